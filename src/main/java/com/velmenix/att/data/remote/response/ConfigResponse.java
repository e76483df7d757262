/*
 * Gson model of the /config payload. The polling delay and device-zip timeout are exposed through
 * ConfigBase, and the rest through plain getters. The payload carries two version strings, error
 * definitions, per-region menus for two sets of keys, lists of device names and MVPD ids, and
 * player entries. Any list stays null when its key is missing.
 */
package com.velmenix.att.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.velmenix.att.data.base.ConfigBase;
import com.velmenix.att.data.base.ConfigErrorBase;

import java.util.List;

public class ConfigResponse implements ConfigBase {
    @SerializedName("androidSportsnetVersion")
    private String androidSportsnetVersion;

    @SerializedName("androidRootsportsVersion")
    private String androidRootsportsVersion;

    @SerializedName("errors")
    private List<ConfigErrorResponse> errors;

    @SerializedName("htmlRootsports")
    private List<ConfigRegionResponse> menuRootsportsRegion;

    @SerializedName("htmlSportsnet")
    private List<ConfigRegionResponse> menuSportsnetRegion;

    @SerializedName("hotAndroidDevices")
    private List<String> hotDeviceList;

    @SerializedName("blacklistedMvpdIds")
    private List<String> blackMvpdIdList;

    /**
     * A missing key leaves 0, which getProgramPollingDelay passes on unchanged.
     */
    @SerializedName("programPollingDelay")
    private int programPollingDelay;

    @SerializedName("players")
    private List<PlayerResponse> playerResponses;

    /**
     * Like programPollingDelay, a missing deviceZipTimeout reads as 0.
     */
    @SerializedName("deviceZipTimeout")
    private int deviceZipTimeout;

    @Override
    public int getProgramPollingDelay() {
        return programPollingDelay;
    }

    @Override
    public int getDeviceZipTimeout() {
        return deviceZipTimeout;
    }

    public String getAndroidSportsnetVersion() {
        return androidSportsnetVersion;
    }

    public String getAndroidRootsportsVersion() {
        return androidRootsportsVersion;
    }

    /**
     * Typed as the ConfigErrorBase view so callers need not depend on ConfigErrorResponse; it
     * hands back the parsed list itself, not a copy.
     */
    public List<? extends ConfigErrorBase> getErrors() {
        return errors;
    }

    public List<ConfigRegionResponse> getMenuRootsportsRegion() {
        return menuRootsportsRegion;
    }

    public List<ConfigRegionResponse> getMenuSportsnetRegion() {
        return menuSportsnetRegion;
    }

    public List<String> getHotDeviceList() {
        return hotDeviceList;
    }

    public List<String> getBlackMvpdIdList() {
        return blackMvpdIdList;
    }

    public List<PlayerResponse> getPlayerResponses() {
        return playerResponses;
    }

}
