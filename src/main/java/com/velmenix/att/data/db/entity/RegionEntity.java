/*
 * Holds the current region as a string code, an int id and a name, under an id that defaults to 1.
 * The code form is the one fetchChannelList and RegionChannelEntity use.
 */
package com.velmenix.att.data.db.entity;

import com.velmenix.att.data.base.RegionBase;

public class RegionEntity implements RegionBase {

    public int id = 1;

    private String regionCode;
    private int regionId;
    private String regionName;

    public RegionEntity(String regionCode, int regionId, String regionName) {
        this.regionCode = regionCode;
        this.regionId = regionId;
        this.regionName = regionName;
    }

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
}
