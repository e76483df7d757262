/*
 * Describes one channel available in a region, with its name, priority and mvpd id, all as
 * strings. The DAO inserts a list and reads back a region's list by region code.
 */
package com.velmenix.att.data.db.entity;

public class RegionChannelEntity {
    public String id;

    private String regionCode;
    private String channelCode;
    private String channelName;
    private String priority;
    private String mvpdId;

    public RegionChannelEntity(String regionCode, String channelCode, String channelName, String priority, String mvpdId) {
        // The id joins the region and channel codes with a dot, so R1 and C7 give R1.C7.
        this.id = regionCode + "." + channelCode;
        this.regionCode = regionCode;
        this.channelCode = channelCode;
        this.channelName = channelName;
        this.priority = priority;
        this.mvpdId = mvpdId;
    }

    public String getRegionCode() {
        return regionCode;
    }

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
