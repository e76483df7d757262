/*
 * One region from fetchRegionList. Its code, numeric id and name are exposed through RegionBase,
 * alongside the list of channels that belong to it.
 */
package com.velmenix.att.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.velmenix.att.data.base.RegionBase;

import java.util.List;

public class RegionResponse implements RegionBase {
    @SerializedName("region_code")
    private String regionCode;

    /**
     * Primitive int, so a missing region_id reads as 0.
     */
    @SerializedName("region_id")
    private int regionId;

    @SerializedName("region_name")
    private String regionName;

    @SerializedName("channels")
    private List<RegionChannelResponse> regionChannelList;

    @Override
    public String getRegionCode() {
        return regionCode;
    }

    @Override
    public int getRegionId() {
        return regionId;
    }

    @Override
    public String getRegionName() {
        return regionName;
    }

    /**
     * Not part of RegionBase; returns the parsed list itself, which is null when the channels key
     * is absent.
     */
    public List<RegionChannelResponse> getRegionChannelList() {
        return regionChannelList;
    }
}
