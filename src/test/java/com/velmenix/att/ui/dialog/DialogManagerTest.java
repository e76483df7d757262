/*
 * Tests the dialogs that sticky ErrorEvents raise over a launcher screen. The screen is built only
 * after REGIONS_SUBSCRIPTION_DELAY_MILLIS is set to one hour. One test checks that dialog texts
 * fall back to string resources before the config loads and come from the config after it loads.
 * Another checks where closing the dialog leads for three error types. The last checks that each
 * action in an ActionListData routes by the data attached to it.
 */
package com.velmenix.att.ui.dialog;

import static com.velmenix.att.TestSteps.clickShownDialogButton;
import static com.velmenix.att.TestSteps.closeShownDialog;
import static com.velmenix.att.TestSteps.shownDialogTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.velmenix.att.AppTestBase;
import com.velmenix.att.ProductFlavourApp;
import com.velmenix.att.app.App;
import com.velmenix.att.data.remote.response.ProgramMetaResponse;
import com.velmenix.att.event.BusEvent.ErrorEvent;
import com.velmenix.att.ui.player.PlayerActivity;
import com.velmenix.att.ui.regions.RegionsActivity;
import com.velmenix.att.ui.schedule.ScheduleActivity;
import com.velmenix.att.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class DialogManagerTest extends AppTestBase {

    /** The launcher screen, its own start-up load held back, hosts the dialogs. */
    private RegionsActivity host;

    @Before
    public void startHost() {
        // This is set before the screen is built so that the one-hour value (3,600,000 ms) is in
        // effect when the screen starts.
        ProductFlavourApp.REGIONS_SUBSCRIPTION_DELAY_MILLIS = 3_600_000;
        host = Robolectric.buildActivity(RegionsActivity.class).setup().get();
    }

    @After
    public void clearSelectedProgram() {
        // The action test stores a picked program in AppUtils, and clearing it keeps that program
        // out of later tests.
        AppUtils.setSelectedProgram(null);
    }

    @Test
    public void textsComeFromTheConfigErrorsOrElseTheStringFallbacks() {
        EventBus.getDefault().postSticky(new ErrorEvent(ErrorEvent.Type.NOT_IN_REGION));
        // shownDialogTexts lists the title first and then the message.
        assertEquals(Arrays.asList("Outside your region", "This program is not available in the region you are in."),
                shownDialogTexts());
        closeShownDialog();

        // An AtomicBoolean lets the subscriber's lambda set a flag that waitFor can read.
        AtomicBoolean configLoaded = new AtomicBoolean();
        App.appComponents().getDataManager().getConfigRemote().subscribe(config -> configLoaded.set(true));
        waitFor(configLoaded::get);
        // The same error type posted after the config arrives must show the config's wording
        // instead of the fallback strings.
        EventBus.getDefault().postSticky(new ErrorEvent(ErrorEvent.Type.NOT_IN_REGION));
        assertEquals(Arrays.asList("Not in region", "This program is not available in your region."), shownDialogTexts());
    }

    @Test
    public void closingTakesTheRouteTheErrorTypeNames() {
        // no internet, outside the player: the error is cleared, the screen stays
        EventBus.getDefault().postSticky(new ErrorEvent(ErrorEvent.Type.NO_INTERNET));
        closeShownDialog();
        assertNull(EventBus.getDefault().getStickyEvent(ErrorEvent.class));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(host.isFinishing());

        // permission denied: the schedule
        EventBus.getDefault().postSticky(new ErrorEvent(ErrorEvent.Type.PERMISSION_REQUEST_DENIED));
        closeShownDialog();
        assertEquals(ScheduleActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertFalse(host.isFinishing());

        // unknown error while online: this screen closes
        EventBus.getDefault().postSticky(new ErrorEvent(ErrorEvent.Type.UNKNOWN_ERROR));
        closeShownDialog();
        assertTrue(host.isFinishing());
        assertNull(EventBus.getDefault().getStickyEvent(ErrorEvent.class));
    }

    @Test
    public void actionsTakeTheRouteTheirDataNames() {
        // Only channel_code is set. assertSame below compares the object itself, so no other field
        // matters.
        ProgramMetaResponse alternative = new Gson().fromJson("{\"channel_code\":\"RSPIT2\"}", ProgramMetaResponse.class);
        ErrorEvent billingZip = new ErrorEvent(ErrorEvent.Type.BILLING_ZIP_NOT_AUTHORIZED, ActionListData.builder()
                .withAction("Watch the other channel", alternative)
                .withAction("Back to the schedule", -1)
                .build());

        EventBus.getDefault().postSticky(billingZip);
        clickShownDialogButton("Back to the schedule");
        assertEquals(ScheduleActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The event is posted again so that a fresh dialog is shown for the second button.
        EventBus.getDefault().postSticky(billingZip);
        clickShownDialogButton("Watch the other channel");
        // The exact object attached to the action must become the selected program, and the player
        // must be the screen that starts.
        assertSame(alternative, AppUtils.getSelectedProgram());
        assertEquals(PlayerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertNull(EventBus.getDefault().getStickyEvent(ErrorEvent.class));
    }
}
