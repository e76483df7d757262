/*
 * Gson model of one entry returned by fetchProgram. It exposes the shared program fields through
 * ProgramBase and adds playback data: video and account ids, a policy key, a token and a Widevine
 * license URL. Success is carried by the ok flag, with errorCode and description beside it. Unlike
 * ProgramResponse, ok is a primitive here, so a missing key reads as false.
 */
package com.velmenix.att.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.velmenix.att.data.base.ProgramBase;

public class ProgramMetaResponse implements ProgramBase {
    /**
     * Named values that error_code may hold; nothing in this class compares against them.
     */
    public static final int ERROR_CODE_6 = 6;
    public static final int ERROR_CODE_7 = 7;
    public static final int ERROR_CODE_8 = 8;
    public static final int ERROR_CODE_81 = 81;
    public static final int ERROR_CODE_404 = 404;
    public static final int ERROR_CODE_424 = 424;

    @SerializedName("program_code")
    private String programCode;

    /**
     * Primitive boolean: a missing live key reads as false.
     */
    @SerializedName("live")
    private boolean isLive;

    @SerializedName("ok")
    private boolean isOk;

    /**
     * A missing error_code reads as 0, which matches none of the named codes above.
     */
    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("description")
    private String description;

    @SerializedName("program_title")
    private String programTitle;

    @SerializedName("program_title_brief")
    private String programTitleBrief;

    @SerializedName("channel_code")
    private String channelCode;

    @SerializedName("mvpd_resource_id")
    private String mvpdResourceId;

    @SerializedName("priority")
    private String priority;

    @SerializedName("policy_key")
    private String policyKey;

    @SerializedName("video_id")
    private String videoId;

    @SerializedName("account_id")
    private String accountId;

    /**
     * The JSON key epa_token is exposed as getBcEpaToken.
     */
    @SerializedName("epa_token")
    private String bcEpaToken;

    /**
     * Like the other playback strings, this stays null when its key is absent.
     */
    @SerializedName("widevine_license_url")
    private String widevineLicenseUrl;

    public String getDescription() {
        return description;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public boolean isOk() {
        return isOk;
    }

    public String getAccountId() {
        return accountId;
    }

    @Override
    public String getChannelCode() {
        return channelCode;
    }

    @Override
    public String getPriority() {
        return priority;
    }

    @Override
    public String getProgramCode() {
        return programCode;
    }

    @Override
    public boolean isLive() {
        return isLive;
    }

    @Override
    public String getProgramTitle() {
        return programTitle;
    }

    @Override
    public String getProgramTitleBrief() {
        return programTitleBrief;
    }

    @Override
    public String getMvpdResourceId() {
        return mvpdResourceId;
    }

    public String getPolicyKey() {
        return policyKey;
    }

    public String getBcEpaToken() {
        return bcEpaToken;
    }

    public String getWidevineLicenseUrl() {
        return widevineLicenseUrl;
    }
}
