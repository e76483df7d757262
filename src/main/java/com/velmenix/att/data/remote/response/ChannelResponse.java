/*
 * Gson model of one channel: a numeric id, a code, a name, a priority, a web domain, and two
 * stream URLs, one HLS and one DASH. Fields are only set by parsing.
 */
package com.velmenix.att.data.remote.response;

import com.google.gson.annotations.SerializedName;

public class ChannelResponse {

    /**
     * Primitive int, so a missing channel_id reads as 0 rather than null.
     */
    @SerializedName("channel_id")
    private int channelId;

    /**
     * The priority arrives as a string, so any numeric ordering by it is up to the caller.
     */
    @SerializedName("priority")
    private String priority;

    @SerializedName("channel_code")
    private String channelCode;

    @SerializedName("channel_name")
    private String channelName;

    @SerializedName("url_hls")
    private String urlHls;

    @SerializedName("url_dash")
    private String urlDash;

    @SerializedName("web_domain")
    private String webDomain;

    public String getChannelCode() {
        return channelCode;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPriority() {
        return priority;
    }

    public String getUrlDash() {
        return urlDash;
    }

    public String getUrlHls() {
        return urlHls;
    }

    public String getWebDomain() {
        return webDomain;
    }
}
