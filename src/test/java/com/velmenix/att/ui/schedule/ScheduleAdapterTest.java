/*
 * Drives ScheduleAdapter.activateTime with stopwatch updates and checks the slot list the adapter
 * was given after each one. A STARTED update for an hour marks that slot as playing. A FINISHED
 * update removes ended programs and drops any slot left with no programs. The slots are built by
 * Converter from a small JSON schedule, and rows turns them into strings so each whole-list state
 * is checked in one assertion.
 */
package com.velmenix.att.ui.schedule;

import static com.velmenix.att.util.ConverterTest.program;
import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.velmenix.att.AppTestBase;
import com.velmenix.att.data.presenter.ScheduleChannelPresenter;
import com.velmenix.att.data.presenter.ScheduleTimePresenter;
import com.velmenix.att.data.remote.response.ScheduleResponse;
import com.velmenix.att.util.Converter;
import com.velmenix.att.util.DataContainerUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScheduleAdapterTest extends AppTestBase {
    /**
     * Seconds per hour, because slot start times are in seconds.
     */
    private static final int HOUR = 3600;

    /** Each row as "playing? hour: codes". */
    private static List<String> rows(List<ScheduleTimePresenter> slots) {
        List<String> rows = new ArrayList<>();
        for (ScheduleTimePresenter slot : slots) {
            // Integer division gives the whole hour, so a start of 39600 prints as 11, and a
            // playing slot gets a leading star.
            StringBuilder row = new StringBuilder(slot.isPlaying() ? "* " : "  ").append(slot.getStartTime() / HOUR).append(':');
            for (ScheduleChannelPresenter cell : slot.getScheduleProgramList()) {
                row.append(' ').append(cell.getProgramResponse().getProgramCode());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /**
     * The hour is converted to seconds and placed in the container next to the update and a 0, and
     * the fourth element stays null.
     */
    private static void fire(ScheduleAdapter adapter, ScheduleViewModel.ScheduleUpdate update, int hour) {
        adapter.activateTime(new DataContainerUtils.Four<>(update, 0, hour * HOUR, null));
    }

    @Test
    public void stopwatchMarksStartedSlotsAndDropsFinishedProgramsOrTheirSlots() {
        // The day starts at 0 and now is 10:00, so starts of 600, 660 and 720 minutes make slots
        // at hours 10, 11 and 12, and show and news share the first slot.
        String json = "{\"current_time\":" + 10 * HOUR + ",\"programs\":["
                + program("show", "RSPIT", "Primary", 0, 600, 720) + "," + program("news", "RSPIT2", "Alternate", 0, 600, 660) + ","
                + program("classic", "RSPIT2", "Alternate", 0, 660, 720) + "," + program("late", "RSPIT", "Primary", 0, 720, 840) + "]}";
        // The assertions below read this same list after each update, so the adapter's changes
        // must land in it for the test to pass.
        CopyOnWriteArrayList<ScheduleTimePresenter> slots = new CopyOnWriteArrayList<>(Converter.getSchedulePresenter(
                new Gson().fromJson(json, ScheduleResponse.class), 10 * HOUR).getProgramWithoutDuplicateList());
        ScheduleAdapter adapter = new ScheduleAdapter(cell -> { });
        adapter.setList(slots);

        // Only the 11:00 slot gets marked, and no program is removed yet.
        fire(adapter, ScheduleViewModel.ScheduleUpdate.STARTED, 11);
        assertEquals(Arrays.asList("  10: show news", "* 11: classic", "  12: late"), rows(slots));

        // A slot keeps the programs still on air; one whose only program ended goes.
        fire(adapter, ScheduleViewModel.ScheduleUpdate.FINISHED, 11);
        assertEquals(Arrays.asList("  10: show", "* 11: classic", "  12: late"), rows(slots));
        // By 12:00 show and classic have both ended at minute 720, so the 10:00 and 11:00 slots
        // are emptied and removed.
        fire(adapter, ScheduleViewModel.ScheduleUpdate.FINISHED, 12);
        assertEquals(Arrays.asList("  12: late"), rows(slots));
        // The adapter's item count follows the list it shares with the test.
        assertEquals(1, adapter.getItemCount());
    }
}
