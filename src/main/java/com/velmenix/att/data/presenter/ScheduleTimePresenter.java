/*
 * Groups the channel programs that share one start time, with a playing flag the caller toggles,
 * and reports the latest end time among them.
 */
package com.velmenix.att.data.presenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScheduleTimePresenter {

    private final int startTime;
    /**
     * A copy-on-write list lets getMaxEndTime iterate over a snapshot while other code adds or
     * removes entries.
     */
    private final CopyOnWriteArrayList<ScheduleChannelPresenter> scheduleProgramList;

    private boolean isPlaying;

    public ScheduleTimePresenter(int startTime, CopyOnWriteArrayList<ScheduleChannelPresenter> scheduleProgramList) {
        this.startTime = startTime;
        this.scheduleProgramList = scheduleProgramList;
    }

    public int getStartTime() {
        return startTime;
    }

    public List<ScheduleChannelPresenter> getScheduleProgramList() {
        return scheduleProgramList;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Starts from 0, so an empty list or only non-positive end times give 0; end times 1200 and
     * 1500 give 1500.
     */
    public int getMaxEndTime() {
        int max = 0;
        for (ScheduleChannelPresenter s : scheduleProgramList) {
            int e = s.getProgramResponse().getEnd();
            if (e > max) max = e;
        }

        return max;
    }

}
