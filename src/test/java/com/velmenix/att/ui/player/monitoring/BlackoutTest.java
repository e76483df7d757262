/*
 * Drives the player from a normal zip into a blacked-out one and checks that it switches to the
 * other channel it offers. RxJava's computation scheduler is replaced by a TestScheduler, so the
 * device-zip interval and the heartbeats only run when a waitFor loop triggers or advances the
 * clock while sending fixed locations. The player first plays once a program metadata request
 * carries the expected zip part. A five-minute jump with zip 15222 then raises the blackout
 * dialog, and its single action recreates the activity on channel RSPIT2.
 */
package com.velmenix.att.ui.player.monitoring;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.view.BaseVideoView;
import com.velmenix.att.AppTestBase;
import com.velmenix.att.R;
import com.velmenix.att.TestSteps;
import com.velmenix.att.ui.player.PlayerActivity;
import com.velmenix.att.util.AppUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BlackoutTest extends AppTestBase {

    /** Runs the device-zip interval and the heartbeats. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void signIn() {
        // Every request for a computation scheduler gets the test clock, so interval work runs
        // only when the test moves it. resetClock clears the handler so later tests get the normal
        // schedulers again.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        TestSteps.signInAndPickProgramOnRspit();
        // Sessions in the shared back end are counted per subject, so each test has its own.
        AppUtils.setAdobeMvpdId("user-" + UUID.randomUUID());
    }

    @After
    public void resetClock() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void newDeviceZipBlackingOutTheChannelOffersTheOtherChannel() {
        ActivityController<PlayerActivity> player =
                Robolectric.buildActivity(PlayerActivity.class, new Intent()).setup();
        // Each poll runs the due actions and sends zip 15213 again. It stops once a program
        // metadata request contains the expected zip part and the video view reports that it is
        // playing.
        waitFor(() -> {
            clock.triggerActions();
            TestSteps.sendLocation("15213", false);
            return requests("device_zip=MTUyMTM=") > 0 && playing(player.get());
        });

        // The device moves into 15222, where RSPIT is blacked out.
        waitFor(() -> {
            // Each poll jumps five minutes, so every interval tick that falls due runs with zip
            // 15222. It stops once the latest dialog exists and is showing.
            clock.advanceTimeBy(5, TimeUnit.MINUTES);
            TestSteps.sendLocation("15222", false);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Blacked out", TestSteps.texts(dialog).get(0));
        assertEquals("This program is blacked out where you are. You can watch another channel instead.",
                TestSteps.texts(dialog).get(1));
        // The actions list fills asynchronously, so the test waits for exactly one action, the
        // alternative channel, before clicking it.
        RecyclerView actions = dialog.findViewById(R.id.dialogActions);
        waitFor(() -> actions.getChildCount() == 1);
        // The blacked-out instance is kept so the next wait can tell that player.get() now returns
        // a different, recreated activity.
        PlayerActivity blackedOut = player.get();
        ((Button) actions.getChildAt(0)).performClick();

        // The player is recreated on the offered program, and plays it.
        waitFor(() -> {
            clock.triggerActions();
            TestSteps.sendLocation("15222", false);
            return player.get() != blackedOut && playing(player.get());
        });
        assertEquals("RSPIT2", AppUtils.getSelectedProgram().getChannelCode());
    }

    private static boolean playing(PlayerActivity player) {
        return player.<BaseVideoView>findViewById(R.id.bcExoVideoView).isPlaying();
    }

    private static int requests(String part) {
        // Counts the recorded back-end lines for GET /programMeta that contain the fragment
        // anywhere, including in the query string.
        return (int) backend.getRequests().stream().filter(r -> r.startsWith("GET /programMeta") && r.contains(part)).count();
    }
}
