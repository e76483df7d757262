/*
 * One channel listed under a region in fetchRegionList, holding its code, name, priority and MVPD
 * resource id.
 */
package com.velmenix.att.data.remote.response;

import com.google.gson.annotations.SerializedName;

public class RegionChannelResponse {
    @SerializedName("priority")
    private String priority;

    @SerializedName("channel_code")
    private String channelCode;

    @SerializedName("channel_name")
    private String channelName;

    /**
     * The key mvpd_resource_id is exposed as getMvpdId.
     */
    @SerializedName("mvpd_resource_id")
    private String mvpdId;

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPriority() {
        return priority;
    }

    public String getMvpdId() {
        return mvpdId;
    }
}
