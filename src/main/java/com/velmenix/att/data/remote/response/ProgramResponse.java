/*
 * Gson model of one program inside a ScheduleResponse, carrying the ProgramBase fields plus start,
 * end and duration. Unlike ProgramMetaResponse, it keeps ok as a boxed Boolean and has no error or
 * playback fields.
 */
package com.velmenix.att.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.velmenix.att.data.base.ProgramBase;

/**
 * One program from a schedule; start, end and durationSeconds are 0, and isOk is false, when their
 * keys are missing.
 */
public class ProgramResponse implements ProgramBase {
    @SerializedName("program_code")
    private String programCode;

    /**
     * Primitive, so unlike ok it cannot tell a missing key from false.
     */
    @SerializedName("live")
    private boolean live;

    /**
     * Boxed so that a missing or null ok stays null, kept apart from an explicit false until isOk
     * folds the two together.
     */
    @SerializedName("ok")
    private Boolean isProgramAvailable;

    @SerializedName("duration_seconds")
    private int durationSeconds;

    /**
     * start, end and durationSeconds are read as independent keys; nothing here checks that end
     * minus start equals durationSeconds.
     */
    @SerializedName("start")
    private int start;

    @SerializedName("end")
    private int end;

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

    @Override
    public String getChannelCode() {
        return channelCode;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public boolean isLive() {
        return live;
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

    @Override
    public boolean isOk() {
        // Boolean.TRUE.equals accepts null, so the result is true only for an explicit true; null
        // and false both give false.
        return Boolean.TRUE.equals(isProgramAvailable);
    }

}
