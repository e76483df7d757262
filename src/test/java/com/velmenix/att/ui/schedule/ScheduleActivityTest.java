/*
 * Exercises the schedule screen after a region is picked. The tests cover its header, the
 * time-slot rows with on-air marking, the day picker, the account menu built from the config, the
 * user agreement shown before playback, and a signed-in schedule in a blacked-out zip followed by
 * logout. Static helpers walk the view tree: shown collects visible views depth-first, texts reads
 * the TextViews among them, and find returns the first visible match or fails. Expected rows come
 * from the ScheduleViewModel's live data rather than fixed text, so the checks follow whatever
 * times the back end returns.
 */
package com.velmenix.att.ui.schedule;

import static com.velmenix.att.TestSteps.loadConfigAndPickRegion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.EmptyResultSetException;

import com.velmenix.att.AppTestBase;
import com.velmenix.att.R;
import com.velmenix.att.TestSteps;
import com.velmenix.att.app.App;
import com.velmenix.att.data.presenter.ScheduleTimePresenter;
import com.velmenix.att.databinding.ActivityScheduleBinding;
import com.velmenix.att.ui.adobelogin.LoginActivity;
import com.velmenix.att.ui.picker.DatePickerDialog;
import com.velmenix.att.util.DateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ScheduleActivityTest extends AppTestBase {

    /**
     * Returns only once at least one schedule row has been laid out, so callers can index into the
     * rows at once.
     */
    static ScheduleActivity openScheduleWithRows() {
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.scheduleRecyclerView);
        waitFor(() -> rows.getChildCount() > 0);
        return activity;
    }

    static List<ScheduleTimePresenter> shownSlots(ScheduleActivity activity) {
        // This is the slot list the row checks index by adapter position; it assumes the live data
        // already holds a value.
        return ViewModelProviders.of(activity).get(ScheduleViewModel.class)
                .getScheduleLiveData().getValue().getProgramWithoutDuplicateList();
    }

    /** The view and what it shows inside, skipping what is hidden. */
    static List<View> shown(View view) {
        List<View> views = new ArrayList<>();
        // A hidden view drops its whole subtree, even children that are VISIBLE themselves.
        // Parents come before their children.
        if (view.getVisibility() == View.VISIBLE) {
            views.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (View shown : shown(view)) {
            if (shown instanceof TextView) {
                texts.add(((TextView) shown).getText().toString());
            }
        }
        return texts;
    }

    static <T extends View> T find(View view, Class<T> type, String text) {
        for (View shown : shown(view)) {
            // A null text matches any view of the type. With a text, the cast needs the type to be
            // a TextView or a subclass, such as Button. When nothing matches, the AssertionError
            // names the type and text.
            if (type.isInstance(shown) && (text == null || text.equals(((TextView) shown).getText().toString()))) {
                return type.cast(shown);
            }
        }
        throw new AssertionError(type + " " + text);
    }

    @Test
    public void scheduleShowsRegionDateAndTimeSlotsWithTheProgramsOnAirMarked() {
        loadConfigAndPickRegion("PIT");
        ScheduleActivity activity = openScheduleWithRows();

        List<String> header = texts(activity.findViewById(R.id.app_bar_layout));
        assertTrue(header.contains("Pittsburgh") && header.contains(DateUtils.getFormatDateScheduleDay(new Date())));
        // The binding is read by reflection through TestSteps.field, since the test only checks
        // that this header view is bound.
        assertNotNull(((ActivityScheduleBinding) TestSteps.field(activity, "binding")).scheduleHeader.textView5);

        RecyclerView rows = activity.findViewById(R.id.scheduleRecyclerView);
        List<ScheduleTimePresenter> slots = shownSlots(activity);
        // Epoch seconds, the same unit getStartTime is compared in.
        long now = System.currentTimeMillis() / 1000;
        TextView firstTime = (TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        // The loop below checks every row once without waiting, so it first waits until the
        // marking has reached the first row.
        waitFor(firstTime::isActivated);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            TextView time = (TextView) row.getChildAt(0);
            // A row's child index can differ from its adapter position, so each slot is looked up
            // by position.
            ScheduleTimePresenter slot = slots.get(rows.getChildAdapterPosition(row));
            assertEquals(DateUtils.getFormatDateScheduleTime(slot.getStartTime()), time.getText().toString());
            // Marked exactly when the slot has started: a slot that began 10 seconds ago is
            // activated, and one starting in an hour is not.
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
        // Running the main looper lays out the picker dialog, so its NumberPicker can be found.
        shadowOf(Looper.getMainLooper()).idle();
        NumberPicker days = find(picker.getWindow().getDecorView(), NumberPicker.class, null);
        days.setValue(3);
        // NumberPicker.setValue does not notify the listener, so the change from 0 to 3, three
        // days ahead, is delivered by hand.
        shadowOf(days).getOnValueChangeListener().onValueChange(days, 0, 3);
        find(picker.getWindow().getDecorView(), Button.class, "Done").performClick();

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        Date dayStart = DateUtils.getDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The expected start of that day in seconds. The first slot must begin there, and the last
        // must begin before from plus SECONDS_IN_DAY.
        long from = dayStart.getTime() / 1000;
        waitFor(() -> shownSlots(activity).get(0).getStartTime() == from);
        assertFalse(picker.isShowing());
        assertTrue(texts(appBar).contains(DateUtils.getFormatDateScheduleDay(dayStart)));
        List<ScheduleTimePresenter> slots = shownSlots(activity);
        assertTrue(slots.get(slots.size() - 1).getStartTime() < from + DateUtils.SECONDS_IN_DAY);
    }

    /** Opens the account menu, once its entries from the config are in. */
    static ListView openMenu(ScheduleActivity activity) {
        activity.findViewById(R.id.scheduleAccountLogin).performClick();
        ListView entries = find(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView(),
                ListView.class, null);
        // The menu is complete only when the config's three entries have loaded.
        waitFor(() -> entries.getAdapter().getCount() == 3);
        return entries;
    }

    static String menuEntryTitle(ListView entries, int position) {
        return ((MenuItem) entries.getAdapter().getItem(position)).getTitle().toString();
    }

    static void tapMenuEntry(ScheduleActivity activity, String title) {
        ListView entries = openMenu(activity);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (title.equals(menuEntryTitle(entries, i))) {
                // The clicked view comes from the adapter. The looper is then run so the click's
                // handling finishes before the caller checks the result.
                entries.performItemClick(entries.getAdapter().getView(i, null, entries), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    @Test
    public void menuOffersLoginAndOpensTheConfigEntriesUrlOrHtml() {
        loadConfigAndPickRegion("PIT");
        ScheduleActivity activity = openScheduleWithRows();

        tapMenuEntry(activity, "FAQ");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.com/faq", page.getDataString());

        tapMenuEntry(activity, "End User Acknowledgement");
        WebView webView = activity.findViewById(R.id.scheduleWebView);
        waitFor(() -> webView.getVisibility() == View.VISIBLE);
        // The acknowledgement is loaded as HTML into the schedule's web view; pressing back hides
        // it again right away.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Streams are for personal use"));
        activity.onBackPressed();
        assertEquals(View.GONE, webView.getVisibility());

        tapMenuEntry(activity, "Log in");
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login activity must be started for a result with the LOGIN_ACTIVITY request code.
        assertEquals(ScheduleActivity.LOGIN_ACTIVITY, login.requestCode);
    }

    static void tapFirstProgram(ScheduleActivity activity) {
        RecyclerView rows = activity.findViewById(R.id.scheduleRecyclerView);
        rows.getChildAt(0).findViewById(R.id.container1).performClick();
    }

    @Test
    public void firstPlaybackAsksTheUserAgreementAndStoresYes() {
        loadConfigAndPickRegion("PIT");
        ScheduleActivity activity = openScheduleWithRows();
        // The agreement panel is the web view's grandparent, and its visibility and position are
        // checked.
        View agreement = (View) activity.findViewById(R.id.scheduleUserAgreementWebView).getParent().getParent();

        tapFirstProgram(activity);
        waitFor(() -> agreement.getVisibility() == View.VISIBLE);
        assertTrue(texts(agreement).contains("End User Acknowledgement"));
        View appBar = activity.findViewById(R.id.app_bar_layout);
        waitFor(() -> agreement.getHeight() > 0);
        // Once the panel has a height, it must sit entirely below the app bar.
        assertTrue(agreement.getTop() >= appBar.getBottom());
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.scheduleUserAgreementWebView))
                .getLastLoadDataWithBaseURL().data.contains("Streams are for personal use"));
        find(agreement, Button.class, "No").performClick();
        waitFor(() -> agreement.getVisibility() == View.GONE);
        // Answering "No" hides the panel and starts no activity.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        tapFirstProgram(activity);
        waitFor(() -> agreement.getVisibility() == View.VISIBLE);
        find(agreement, Button.class, "Yes").performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(View.GONE, agreement.getVisibility());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // -1 tells "not read yet" apart from a stored 0. After "Yes", the preference must read 1.
        AtomicInteger stored = new AtomicInteger(-1);
        App.appComponents().getDataManager().fetchAppPref().subscribe(pref -> stored.set(pref.getIsReadUserAgreement()));
        waitFor(() -> stored.get() == 1);

        tapFirstProgram(activity);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // With the answer stored, a third tap goes straight to login and the panel stays hidden.
        assertEquals(View.GONE, agreement.getVisibility());
    }

    @Test
    public void signedInUserGetsTheZipScheduleAndLogsOutFromTheMenu() {
        loadConfigAndPickRegion("PIT");
        TestSteps.signIn("ProviderA", "Provider A");
        setPurchased(true);
        TestSteps.allowLocationIn("15222");
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.scheduleRecyclerView);
        // 15222 blacks out RSPIT: only the JWT and the zip sent with /schedule tell the back end so.
        waitFor(() -> {
            // A pending location is delivered on each poll until the rows show the blacked-out
            // text.
            TestSteps.deliverLocation();
            return rows.getChildCount() > 0 && texts(rows).contains("Not available in your area");
        });
        // When signed in, the menu's first entry is "Log out".
        assertEquals("Log out", menuEntryTitle(openMenu(activity), 0));

        tapMenuEntry(activity, "Log out");
        AtomicBoolean rowGone = new AtomicBoolean();
        waitFor(() -> {
            // Subscribed again on each poll. Room's RxJava query signals EmptyResultSetException
            // when there is no row, which here means the sign-in row was deleted.
            App.appComponents().getDataManager().getAdobeAuthDb()
                    .subscribe(entity -> { }, error -> rowGone.set(error instanceof EmptyResultSetException));
            return rowGone.get();
        });
        // The menu entries follow the signed-out state, so "Log in" returns as the first entry.
        waitFor(() -> "Log in".equals(menuEntryTitle(openMenu(activity), 0)));
    }
}
