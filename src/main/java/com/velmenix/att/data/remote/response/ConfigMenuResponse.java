/*
 * Gson model for one menu entry of the remote config, read through the ConfigMenuBase getters.
 * Each field is filled from the JSON key in its annotation, and a key missing from the response
 * leaves its getter returning null.
 */
package com.velmenix.att.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.velmenix.att.data.base.ConfigMenuBase;

/**
 * One menu entry of a region; the keys follow the ConfigMenuEntity columns.
 */
public class ConfigMenuResponse implements ConfigMenuBase {
    /**
     * The JSON key is menu_key, while the field and getter are named key.
     */
    @SerializedName("menu_key")
    private String key;

    @SerializedName("type")
    private String type;

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    @SerializedName("caption")
    private String caption;

    @SerializedName("data")
    private String data;

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCaption() {
        return caption;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
