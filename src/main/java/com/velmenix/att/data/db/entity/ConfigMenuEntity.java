/*
 * Holds one menu entry of the remote config for an app and region, with its type, name, url,
 * caption and data strings. The constructor derives the string id from app name, region and key.
 */
package com.velmenix.att.data.db.entity;

import com.velmenix.att.data.base.ConfigMenuBase;

public class ConfigMenuEntity implements ConfigMenuBase {
    public String id;

    private String appName;
    private String region;
    private String key;
    private String type;
    private String name;
    private String url;
    private String caption;
    private String data;

    public ConfigMenuEntity(String appName, String region, String key, String type, String name, String url, String caption, String data) {
        // Parts are joined with dots and no escaping, so tv, east and guide give tv.east.guide. A
        // null part becomes the text null, and a dot inside a part can make two entries share an
        // id.
        this.id = appName + "." + region + "." + key;
        this.appName = appName;
        this.region = region;
        this.key = key;
        this.type = type;
        this.name = name;
        this.url = url;
        this.caption = caption;
        this.data = data;
    }

    public String getAppName() {
        return appName;
    }

    public String getRegion() {
        return region;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getCaption() {
        return caption;
    }

    @Override
    public String getData() {
        return data;
    }
}
