/*
 * Checks two DataManager error paths. One test opens the schedule screen with location off and
 * then with location on. Each time it waits for the matching dialog title, and at the end it
 * checks that nothing reached RxJava's global handler as OnErrorNotImplementedException, which
 * RxJava raises when a subscriber has no error callback. The other test feeds
 * handleProgramMetaError one error per case and reads back the sticky ErrorEvent it posts. The
 * global handler set during a test is reset after every test.
 */
package com.velmenix.att.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.velmenix.att.AppTestBase;
import com.velmenix.att.TestSteps;
import com.velmenix.att.app.App;
import com.velmenix.att.event.BusEvent.ErrorEvent;
import com.velmenix.att.exception.LocationDisabledException;
import com.velmenix.att.exception.LocationMockedException;
import com.velmenix.att.exception.ProgramException;
import com.velmenix.att.ui.schedule.ScheduleActivity;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataManagerTest extends AppTestBase {

    @After
    public void resetErrorHandler() {
        // Passing null restores RxJava's default handling, so one test's collecting list never
        // receives errors from later tests.
        RxJavaPlugins.setErrorHandler(null);
    }

    @Test
    public void switchedOffLocationAsksToAllowItAndMockedLocationShowsLocationError() {
        List<Throwable> unhandled = new ArrayList<>();
        // With a handler set, RxJava passes undeliverable errors to this list instead of
        // rethrowing them, so the loop at the end can inspect them.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        TestSteps.signInAndPickProgramOnRspit();
        TestSteps.setLocationOn(false);
        Robolectric.buildActivity(ScheduleActivity.class).setup();
        waitFor(() -> dialogTitle().equals("Allow location"));
        // Cancelling hides this dialog, so dialogTitle reads empty until the next screen shows its
        // own dialog.
        ShadowDialog.getLatestDialog().cancel();

        TestSteps.setLocationOn(true);
        Robolectric.buildActivity(ScheduleActivity.class).setup();
        waitFor(() -> {
            // The location is sent inside the condition, so it is repeated on every check until
            // the error dialog shows.
            TestSteps.sendLocation("15213", true);
            return dialogTitle().equals("Location error");
        });
        for (Throwable error : unhandled) {
            assertTrue(String.valueOf(error), !(error instanceof OnErrorNotImplementedException));
        }
    }

    @Test
    public void programMetaErrorsMapToTheirErrorEvents() {
        DataManager dataManager = App.appComponents().getDataManager();
        assertEquals(ErrorEvent.Type.NOT_IN_REGION, eventFor(dataManager, new ProgramException(ProgramException.Type.ERROR_6)));
        assertEquals(ErrorEvent.Type.BILLING_ZIP_NOT_AUTHORIZED, eventFor(dataManager, new ProgramException(ProgramException.Type.ERROR_7)));
        assertEquals(ErrorEvent.Type.DEVICE_ZIP_NOT_ALLOWED, eventFor(dataManager, new ProgramException(ProgramException.Type.ERROR_8)));
        assertEquals(ErrorEvent.Type.TYPE81, eventFor(dataManager, new ProgramException(ProgramException.Type.ERROR_81)));
        assertEquals(ErrorEvent.Type.PROGRAM_META_NO_PROGRAMS, eventFor(dataManager, new ProgramException(ProgramException.Type.ERROR_404)));
        assertEquals(ErrorEvent.Type.PROGRAM_META_SERVICE_ERROR, eventFor(dataManager, new ProgramException(ProgramException.Type.ERROR_424)));
        assertEquals(ErrorEvent.Type.UNKNOWN_ERROR, eventFor(dataManager, new ProgramException(ProgramException.Type.UNKNOWN)));
        assertEquals(ErrorEvent.Type.ALLOWING_LOCATION, eventFor(dataManager, new LocationDisabledException("off")));
        assertEquals(ErrorEvent.Type.LOCATION_ERROR, eventFor(dataManager, new LocationMockedException()));
        assertEquals(ErrorEvent.Type.UNKNOWN_ERROR, eventFor(dataManager, new IllegalStateException()));
    }

    private static ErrorEvent.Type eventFor(DataManager dataManager, Throwable error) {
        // Removing the old sticky event first means the lookup below sees only what this call
        // posted. If nothing is posted, getStickyEvent returns null and reading .type throws.
        EventBus.getDefault().removeStickyEvent(ErrorEvent.class);
        dataManager.handleProgramMetaError(error);
        return EventBus.getDefault().getStickyEvent(ErrorEvent.class).type;
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing dialog or a hidden one counts as having no text, so the title is the empty
        // string in that case.
        List<String> texts = dialog == null || !dialog.isShowing() ? Collections.emptyList() : TestSteps.texts(dialog);
        return texts.isEmpty() ? "" : texts.get(0);
    }
}
