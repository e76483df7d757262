/*
 * Bundles one schedule view: the current time, the start-time slots, the programs by end time, the
 * slots without duplicates and the region. The lists are stored as given, not copied, so later
 * changes by their owner show through the getters.
 */
package com.velmenix.att.data.presenter;

import com.velmenix.att.data.remote.response.ProgramResponse;

import java.util.List;

public class SchedulePresenter {
    private final String region;

    /**
     * Время в каждом epg
     */
    private final List<ScheduleTimePresenter> scheduleTimeStartList;
    private final List<ProgramResponse> programTimeEndList;
    private final List<ScheduleTimePresenter> programWithoutDuplicateList;
    private final int currentTime;

    public SchedulePresenter(int currentTime,
                             List<ScheduleTimePresenter> scheduleTimeStartList,
                             List<ProgramResponse> programTimeEndList,
                             List<ScheduleTimePresenter> programWithoutDuplicateList,
                             String region
    ) {
        this.currentTime = currentTime;
        this.scheduleTimeStartList = scheduleTimeStartList;
        this.programTimeEndList = programTimeEndList;
        this.programWithoutDuplicateList = programWithoutDuplicateList;
        this.region = region;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    /**
     * Returns scheduleTimeStartList despite the shorter getter name.
     */
    public List<ScheduleTimePresenter> getScheduleTimeList() {
        return scheduleTimeStartList;
    }

    public String getRegion() {
        return region;
    }

    public List<ProgramResponse> getProgramTimeEndList() {
        return programTimeEndList;
    }

    public List<ScheduleTimePresenter> getProgramWithoutDuplicateList() {
        return programWithoutDuplicateList;
    }
}
