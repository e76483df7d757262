package com.velmenix.att.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenix.att.AppTestBase;
import com.velmenix.att.R;
import com.velmenix.att.app.App;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.base.RegionBase;
import com.velmenix.att.data.presenter.ScheduleTimePresenter;
import com.velmenix.att.ui.picker.DatePickerDialog;
import com.velmenix.att.util.DateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScheduleActivityTest extends AppTestBase {

    /** What the start-up load leaves behind: the config, the regions' channels and the picked region. */
    static void loadConfigAndPickRegion(String regionCode) {
        DataManager dataManager = App.appComponents().getDataManager();
        AtomicBoolean saved = new AtomicBoolean();
        dataManager.getConfigRemount()
                .flatMap(config -> dataManager.getRegionListRemount())
                .flatMap(regions -> {
                    for (RegionBase region : regions) {
                        if (region.getRegionCode().equals(regionCode)) {
                            return dataManager.saveRegionDb(region);
                        }
                    }
                    throw new AssertionError(regionCode);
                })
                .subscribe(region -> saved.set(true));
        waitFor(saved::get);
    }

    static ScheduleActivity openScheduleWithRows() {
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.scheduleRecyclerView);
        waitFor(() -> rows.getChildCount() > 0);
        return activity;
    }

    static List<ScheduleTimePresenter> shownSlots(ScheduleActivity activity) {
        return ViewModelProviders.of(activity).get(ScheduleViewModel.class)
                .getScheduleLiveData().getValue().getProgramWithoutDuplicateList();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || !(view instanceof TextView)
                || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void scheduleShowsRegionDateAndTimeSlotsWithTheProgramsOnAirMarked() {
        loadConfigAndPickRegion("PIT");
        ScheduleActivity activity = openScheduleWithRows();

        List<String> header = texts(activity.findViewById(R.id.app_bar_layout));
        assertTrue(header.toString(), header.contains("Pittsburgh"));
        assertTrue(header.toString(), header.contains(DateUtils.getFormatDateScheduleDay(new Date())));

        RecyclerView rows = activity.findViewById(R.id.scheduleRecyclerView);
        List<ScheduleTimePresenter> slots = shownSlots(activity);
        long now = System.currentTimeMillis() / 1000;
        TextView firstTime = (TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        waitFor(firstTime::isActivated);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            TextView time = (TextView) row.getChildAt(0);
            ScheduleTimePresenter slot = slots.get(rows.getChildAdapterPosition(row));
            assertEquals(DateUtils.getFormatDateScheduleTime(slot.getStartTime()), time.getText().toString());
            assertEquals(slot.getStartTime() <= now, time.isActivated());
            assertTrue(texts(row).contains(slot.getScheduleProgramList().get(0).getProgramResponse().getProgramTitleBrief()));
        }
    }

    @Test
    public void pickingADayFromTheHeaderDateLoadsThatDaysSchedule() {
        loadConfigAndPickRegion("PIT");
        ScheduleActivity activity = openScheduleWithRows();
        View appBar = activity.findViewById(R.id.app_bar_layout);
        find(appBar, TextView.class, DateUtils.getFormatDateScheduleDay(new Date())).performClick();

        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof DatePickerDialog && picker.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        NumberPicker days = find(picker.getWindow().getDecorView(), NumberPicker.class, null);
        days.setValue(3);
        shadowOf(days).getOnValueChangeListener().onValueChange(days, 0, 3);
        find(picker.getWindow().getDecorView(), Button.class, "Done").performClick();

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        Date dayStart = DateUtils.getDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        long from = dayStart.getTime() / 1000;
        waitFor(() -> shownSlots(activity).get(0).getStartTime() == from);
        assertFalse(picker.isShowing());
        assertTrue(texts(appBar).contains(DateUtils.getFormatDateScheduleDay(dayStart)));
        List<ScheduleTimePresenter> slots = shownSlots(activity);
        assertTrue(slots.get(slots.size() - 1).getStartTime() < from + DateUtils.SECONDS_IN_DAY);
    }
}
