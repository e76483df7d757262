/*
 * One region's entry in the config menus: a region code paired with its list of menu resources.
 */
package com.velmenix.att.data.remote.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigRegionResponse {
    @SerializedName("region_code")
    private String regionCode;

    /**
     * Null when menu_resources is absent.
     */
    @SerializedName("menu_resources")
    private List<ConfigMenuResponse> menuRegion;

    public String getRegionCode() {
        return regionCode;
    }

    public List<ConfigMenuResponse> getMenuRegion() {
        return menuRegion;
    }
}
