/*
 * Tests Converter.getSchedulePresenter, which sorts a ScheduleResponse's programs into time slots.
 * One test saves a region, fetches a live day's schedule through DataManager and inspects the
 * 18:00 slot. The other parses a fixed JSON day and checks the slots, the rows shown, a cell's
 * availability and the list of end times. The slots helper renders slots as strings for
 * comparison, and program builds one program's JSON; ScheduleAdapterTest also uses program.
 */
package com.velmenix.att.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.velmenix.att.AppTestBase;
import com.velmenix.att.app.App;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.db.entity.RegionEntity;
import com.velmenix.att.data.presenter.ScheduleChannelPresenter;
import com.velmenix.att.data.presenter.SchedulePresenter;
import com.velmenix.att.data.presenter.ScheduleTimePresenter;
import com.velmenix.att.data.remote.response.ProgramResponse;
import com.velmenix.att.data.remote.response.ScheduleResponse;
import com.velmenix.att.ui.schedule.ItemScheduleProgramViewModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ConverterTest extends AppTestBase {

    /** Each slot as "start:code@channel code@channel", starts in minutes after the day's midnight. */
    private static List<String> slots(List<ScheduleTimePresenter> slots, long dayStart) {
        List<String> described = new ArrayList<>();
        for (ScheduleTimePresenter slot : slots) {
            // Start minus dayStart is in seconds, so dividing by 60 gives minutes, and 720 means a
            // slot at 12:00.
            StringBuilder line = new StringBuilder().append((slot.getStartTime() - dayStart) / 60).append(':');
            for (ScheduleChannelPresenter cell : slot.getScheduleProgramList()) {
                line.append(' ').append(cell.getProgramResponse().getProgramCode())
                        .append('@').append(cell.getProgramResponse().getChannelCode());
            }
            described.add(line.toString());
        }
        return described;
    }

    @Test
    public void programOnTwoChannelsGivesItsScheduleCellBothChannelsAsCandidates() {
        DataManager dataManager = App.appComponents().getDataManager();
        // The subscriber stores the schedule here, and waitFor blocks until it is set before the
        // slots are read.
        AtomicReference<SchedulePresenter> schedule = new AtomicReference<>();
        // The back end shows "Pittsburgh vs Chicago" on RSPIT and RSPIT2 at 18:00 on these days.
        Calendar day = Calendar.getInstance();
        // The do-while always moves at least one day, so today is skipped even if it qualifies;
        // starting on a Monday, it passes Tuesday and stops on Wednesday.
        do {
            day.add(Calendar.DAY_OF_MONTH, 1);
        } while (!Arrays.asList(Calendar.MONDAY, Calendar.WEDNESDAY, Calendar.FRIDAY, Calendar.SUNDAY)
                .contains(day.get(Calendar.DAY_OF_WEEK)));
        // getTime is divided by 1000 to get the day's start in seconds, the unit the schedule
        // times use.
        long dayStart = DateUtils.getDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH)).getTime() / 1000;
        // flatMap makes the schedule request only after the region save emits, so the request runs
        // with PIT stored.
        dataManager.saveRegionDb(new RegionEntity("PIT", 1, "Pittsburgh"))
                .flatMap(region -> dataManager.getScheduleRemote(dayStart, null))
                .subscribe(schedule::set);
        waitFor(() -> schedule.get() != null);

        // Only the slot starting 18 * 3600 seconds after dayStart matters here. The return ends
        // the test on the first match, and the throw below fails it if no slot has that start.
        for (ScheduleTimePresenter slot : schedule.get().getProgramWithoutDuplicateList()) {
            if (slot.getStartTime() == dayStart + 18 * 3600) {
                ScheduleChannelPresenter cell = slot.getScheduleProgramList().get(0);
                // The program on two channels gives one cell, not two, and that cell lists both
                // channels' programs as candidates, with RSPIT first.
                assertEquals(1, slot.getScheduleProgramList().size());
                assertEquals("Pittsburgh vs Chicago", cell.getProgramResponse().getProgramTitle());
                List<ProgramResponse> candidates = cell.getPrograms();
                assertEquals(2, candidates.size());
                assertEquals("RSPIT", candidates.get(0).getChannelCode());
                assertEquals("RSPIT2", candidates.get(1).getChannelCode());
                return;
            }
        }
        throw new AssertionError("no 18:00 slot");
    }

    @Test
    public void conversionSortsDropsPassedProgramsAndGroupsEqualStartsIntoSlots() {
        // d is the day's start in seconds, and now is d plus 630 minutes.
        long d = DateUtils.getDate(2026, Calendar.MARCH, 2).getTime() / 1000;
        // The programs are deliberately out of order, and game appears on both RSPIT2 and RSPIT at
        // minute 720, which exercises both sorting and the grouping of equal starts.
        String json = "{\"region\":\"PIT\",\"current_time\":" + (d + 630 * 60) + ",\"programs\":["
                + program("game", "RSPIT2", "Alternate", d, 720, 900) + ","
                + program("news", "RSPIT2", "Alternate", d, 630, 720) + ","
                + program("extra", "RSPIT3", "Alternate (2nd)", d, 720, 780).replace("\"ok\":true,", "") + ","
                + program("gone", "RSPIT", "Primary", d, 480, 600) + ","
                + program("game", "RSPIT", "Primary", d, 720, 900) + ","
                + program("show", "RSPIT", "Primary", d, 600, 720) + ","
                + program("edge", "RSPIT2", "Alternate", d, 570, 630) + "]}";
        SchedulePresenter presenter = Converter.getSchedulePresenter(new Gson().fromJson(json, ScheduleResponse.class), d);

        // "gone" ended before now; "edge" ends right now and stays. Equal starts share a slot,
        // Primary before Alternate before Alternate (2nd).
        assertEquals(Arrays.asList("570: edge@RSPIT2", "600: show@RSPIT", "630: news@RSPIT2",
                "720: game@RSPIT game@RSPIT2 extra@RSPIT3"), slots(presenter.getScheduleTimeList(), d));
        // The rows shown: one cell per program.
        assertEquals(Arrays.asList("570: edge@RSPIT2", "600: show@RSPIT", "630: news@RSPIT2",
                "720: game@RSPIT extra@RSPIT3"), slots(presenter.getProgramWithoutDuplicateList(), d));
        // "extra" has no ok key, so its cell shows it as unavailable.
        ScheduleChannelPresenter extra = presenter.getProgramWithoutDuplicateList().get(3).getScheduleProgramList().get(1);
        // get(3) is the 12:00 row, and index 1 in it is extra. That row holds only game@RSPIT and
        // extra@RSPIT3, because the RSPIT2 copy of game is left out.
        assertFalse(new ItemScheduleProgramViewModel(extra).programIsAvailable.get());
        // One stopwatch end per distinct end time, in order.
        List<Integer> ends = new ArrayList<>();
        for (ProgramResponse program : presenter.getProgramTimeEndList()) {
            ends.add((int) ((program.getEnd() - d) / 60));
        }
        // The end times are edge 630, show and news 720, extra 780, and both game entries 900,
        // which collapse to four values. gone's 600 is absent because gone was dropped.
        assertEquals(Arrays.asList(630, 720, 780, 900), ends);
    }

    /** A /schedule program as JSON, its start and end in minutes after day. */
    public static String program(String code, String channel, String priority, long day, int startMinute, int endMinute) {
        // The JSON is built by concatenation, so codes must not contain quotes. Multiplying by 60L
        // keeps the arithmetic in long: day 0 with minute 600 gives 36000. The ok flag is always
        // true, and callers remove it with replace when they need it missing.
        return "{\"program_code\":\"" + code + "\",\"program_title_brief\":\"" + code + "\",\"channel_code\":\"" + channel
                + "\",\"priority\":\"" + priority + "\",\"ok\":true,\"start\":" + (day + startMinute * 60L)
                + ",\"end\":" + (day + endMinute * 60L) + "}";
    }
}
