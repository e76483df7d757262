/*
 * Parsed reply of both schedule calls in ApiB2C: the region, the server's current time and the
 * list of programs.
 */
package com.velmenix.att.data.remote.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleResponse {
    @SerializedName("region")
    private String region;

    /**
     * An int like the start and end of ProgramResponse; a missing key reads as 0.
     */
    @SerializedName("current_time")
    private int currentTime;

    /**
     * Null when the programs key is absent.
     */
    @SerializedName("programs")
    private List<ProgramResponse> programList;

    public int getCurrentTime() {
        return currentTime;
    }

    public List<ProgramResponse> getProgramList() {
        return programList;
    }

    public String getRegion() {
        return region;
    }
}
