/*
 * Wraps one schedule program with its duplicates and the current day-of-year value, and tells
 * whether the program began on an earlier day and ends today. The check always reads whichever
 * program the setter last stored.
 */
package com.velmenix.att.data.presenter;

import com.velmenix.att.data.remote.response.ProgramResponse;
import com.velmenix.att.util.DateUtils;

import java.util.List;

public class ScheduleChannelPresenter {

    private final int currentDayOfY;
    private final List<ProgramResponse> duplicates;
    private ProgramResponse programResponse;

    public ScheduleChannelPresenter(
            ProgramResponse programResponse,
            List<ProgramResponse> duplicates,
            int currentDayOfY
    ) {
        this.programResponse = programResponse;
        this.duplicates = duplicates;
        this.currentDayOfY = currentDayOfY;
    }

    public ProgramResponse getProgramResponse() {
        return programResponse;
    }

    public void setProgramResponse(ProgramResponse programResponse) {
        this.programResponse = programResponse;
    }

    public List<ProgramResponse> getPrograms() {
        return duplicates;
    }

    public boolean isProgramContinued() {
        ProgramResponse program = getProgramResponse();
        int dayOfYStart = DateUtils.getTimeDayOfYear(program.getStart());
        int dayOfY = DateUtils.getTimeDayOfYear(program.getEnd());

        // The first branch needs a start day before the end day, an end day other than 1, and
        // today equal to the end day: 120, 121 with today 121 gives true. The second branch covers
        // a year wrap: 365, 1 with today 1 gives true. A program that starts and ends on the same
        // day gives false.
        return (dayOfYStart < dayOfY && dayOfY != 1 && currentDayOfY == dayOfY)
                        || (dayOfYStart > dayOfY && dayOfY == 1 && currentDayOfY == dayOfY);
    }
}
