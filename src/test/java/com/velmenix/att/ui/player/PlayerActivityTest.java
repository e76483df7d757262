/*
 * Tests the player screen after loading the PIT region, storing an app preferences row, allowing
 * location in 15213 and marking the purchase. The tests go from a tap on the schedule through
 * sign-in and location to playback, and press the on-screen controls while listening on the video
 * view's event emitter. They also drag and tap the channel list with synthetic touches, and emit
 * DRM errors to see which one posts an ErrorEvent. The controller is kept in a field so teardown
 * can stop and destroy it, and the picked and candidate programs in AppUtils are cleared between
 * tests.
 */
package com.velmenix.att.ui.player;

import static com.velmenix.att.TestSteps.await;
import static com.velmenix.att.TestSteps.deliverLocation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.velmenix.att.AppTestBase;
import com.velmenix.att.R;
import com.velmenix.att.TestSteps;
import com.velmenix.att.app.App;
import com.velmenix.att.data.base.ProgramBase;
import com.velmenix.att.data.db.entity.AppReferences;
import com.velmenix.att.data.remote.response.ProgramMetaResponse;
import com.velmenix.att.event.BusEvent;
import com.velmenix.att.ui.adobelogin.LoginActivity;
import com.velmenix.att.ui.player.controls.CustomMediaControls;
import com.velmenix.att.ui.player.controls.ProgramAdapter;
import com.velmenix.att.ui.schedule.ScheduleActivity;
import com.velmenix.att.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerActivityTest extends AppTestBase {

    private ActivityController<PlayerActivity> player;

    @Before
    public void pickRegionAndAllowLocation() throws Exception {
        TestSteps.loadConfigAndPickRegion("PIT");
        // The insert is awaited, so the preferences row is stored before any screen starts.
        await(App.appComponents().getDataManager().insertAppPrefRaw(new AppReferences(1)));
        TestSteps.allowLocationIn("15213");
        setPurchased(true);
    }

    @After
    public void stopPlayerAndClearThePickedPrograms() {
        // player is still null when a test fails before playback starts, so teardown has to check
        // it.
        if (player != null) {
            player.pause().stop().destroy();
        }
        AppUtils.setSelectedProgram(null);
        AppUtils.setCandidatePrograms(null);
    }

    @Test
    public void tappingAProgramOnAirSignsInAuthorizesLocatesAndPlaysItsVideo() {
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        RecyclerView slots = schedule.findViewById(R.id.scheduleRecyclerView);
        waitFor(() -> slots.getChildCount() > 0);
        slots.getChildAt(0).findViewById(R.id.container1).performClick();
        // The tap on container1 of the first slot fills the candidate list, which is kept here for
        // the check at the end.
        List<ProgramBase> tapped = AppUtils.getCandidatePrograms();

        // peekNextStartedActivity looks without consuming, so getNextStartedActivity below still
        // returns the same intent.
        waitFor(() -> shadowOf(schedule).peekNextStartedActivity() != null);
        Intent login = shadowOf(schedule).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        TestSteps.signIn("ProviderA", "Provider A");
        // Handing RESULT_OK back to the schedule lets the flow that the login screen interrupted
        // carry on.
        shadowOf(schedule).receiveResult(login, Activity.RESULT_OK, new Intent());

        waitFor(() -> {
            // The location is delivered on every check until the schedule starts the player.
            deliverLocation();
            return shadowOf(schedule).peekNextStartedActivity() != null;
        });
        Intent play = shadowOf(schedule).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());

        player = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        BaseVideoView video = player.get().findViewById(R.id.bcExoVideoView);
        waitFor(() -> {
            deliverLocation();
            return video.isPlaying();
        });
        // The program that ends up playing must be one of the programs the tap offered.
        assertTrue(tapped.contains(AppUtils.getSelectedProgram()));
    }

    @Test
    public void playPauseMuteVolumeAndCaptionsControlTheVideo() {
        player = TestSteps.playTheProgramOnAirOnThePrimaryChannel();
        PlayerActivity activity = player.get();
        BaseVideoView video = activity.findViewById(R.id.bcExoVideoView);
        View play = activity.findViewById(R.id.playButton);
        // The media controls must be attached to the video view itself.
        assertSame(video, ((CustomMediaControls) TestSteps.field(activity, "customMediaControls")).getRoot());
        play.performClick();
        assertFalse(video.isPlaying());
        play.performClick();
        assertTrue(video.isPlaying());

        List<Object> volumes = new ArrayList<>();
        video.getEventEmitter().on("setVolume", event -> volumes.add(event.properties.get("volume")));
        activity.findViewById(R.id.soundButton).performClick();
        activity.findViewById(R.id.soundButton).performClick();
        // Two taps on the sound button must mute and then unmute, emitting setVolume with 0 and
        // then 100.
        assertEquals(Arrays.asList(0f, 100f), volumes);

        AudioManager audio = activity.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 3, 0);
        // Notifying the system settings URI lets an observer of that URI re-read the volume, and
        // the idle runs its callback.
        activity.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        // For example, with a maximum of 15 the stream is set to 5, and the expected progress is 5
        // * 100 / 15 = 33 in integer arithmetic.
        assertEquals(max / 3 * 100 / max, ((VolumeSeekBar) activity.findViewById(R.id.volumeSeekBar)).getProgress());

        activity.findViewById(R.id.playerControlCC).performClick();
        AlertDialog captions = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks item 1 of the captions list, passing 1 as both position and id, before confirming.
        captions.getListView().performItemClick(null, 1, 1);
        captions.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(video.getClosedCaptioningController().isCaptioningEnabled());
    }

    @Test
    public void channelListDragsTapsToAnotherChannelOrTheScheduleAndBackLeaves() {
        player = TestSteps.playTheProgramOnAirOnThePrimaryChannel();
        PlayerActivity activity = player.get();
        BaseVideoView video = activity.findViewById(R.id.bcExoVideoView);
        List<Object> videoIds = new ArrayList<>();
        video.getEventEmitter().on("didSetVideo",
                event -> videoIds.add(((Video) event.properties.get("video")).getProperties().get("id")));
        RecyclerView channels = activity.findViewById(R.id.rvCurrentPrograms);
        // The list must show three rows. In the taps below, row 0 opens the schedule and row 2
        // switches channel.
        waitFor(() -> channels.getChildCount() == 3);

        // A 100 px downward drag must move the list to its minimized translation and show the
        // captions control.
        touch(channels, channels.getChildAt(1), 100);
        assertEquals(activity.getResources().getDimension(R.dimen.player_list_transform_minimized),
                channels.getTranslationY(), 0);
        assertTrue(shown(activity.findViewById(R.id.playerControlCC)));
        // An equal upward drag must restore the list, set the control bar's alpha to 0, and leave
        // play and sound shown.
        touch(channels, channels.getChildAt(1), -100);
        assertEquals(0, channels.getTranslationY(), 0);
        assertEquals(0, activity.findViewById(R.id.llPlayerControls).getAlpha(), 0);
        assertTrue(shown(activity.findViewById(R.id.playButton)) && shown(activity.findViewById(R.id.soundButton)));

        View other = channels.getChildAt(2);
        ProgramMetaResponse otherProgram = ((ProgramAdapter.ProgramViewHolder) channels.getChildViewHolder(other)).getItem();
        // A tap with no movement on another channel must set exactly one video, the one belonging
        // to that channel.
        touch(channels, other, 0);
        waitFor(() -> !videoIds.isEmpty() && video.isPlaying());
        assertEquals(Collections.singletonList(otherProgram.getVideoId()), videoIds);
        assertEquals(otherProgram.getChannelCode(), AppUtils.getSelectedProgram().getChannelCode());

        touch(channels, channels.getChildAt(0), 0);
        assertEquals(ScheduleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.playerOverlayBack).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Records the type of each ErrorEvent it receives, in order. The subscriber method is public
     * so EventBus can call it.
     */
    public static class ErrorTypes extends ArrayList<BusEvent.ErrorEvent.Type> {
        @Subscribe
        public void onErrorEvent(BusEvent.ErrorEvent event) {
            add(event.type);
        }
    }

    @Test
    public void drmSessionErrorWith403StopsPlaybackOnceAfterARestartAndOtherMessagesAreLeft() {
        player = TestSteps.playTheProgramOnAirOnThePrimaryChannel();
        BaseVideoView video = player.get().findViewById(R.id.bcExoVideoView);
        // A full stop and restart happens first, so the error check runs against a player that has
        // been restarted.
        player.pause().stop().restart().resume();
        waitFor(() -> {
            deliverLocation();
            return video.isPlaying();
        });
        ErrorTypes posted = new ErrorTypes();
        EventBus.getDefault().register(posted);
        try {
            // Three errors share the same message: none, a generic one, and one whose text carries
            // a 403 response code.
            for (Exception error : Arrays.asList(null, new Exception("DRM failure"), new Exception(
                    "com.google.android.exoplayer2.upstream.HttpDataSource$InvalidResponseCodeException: Response code: 403"))) {
                Map<String, Object> properties = new HashMap<>();
                properties.put("errorMessage", "onDrmSessionManagerError");
                properties.put("error", error);
                video.getEventEmitter().emit("error", properties);
            }
        } finally {
            // Unregistering in finally keeps this collector off the bus even if an emit throws.
            EventBus.getDefault().unregister(posted);
        }
        // Only the 403 case may post anything, and it must post exactly one DRM_ERROR; playback
        // must also stop.
        assertEquals(Collections.singletonList(BusEvent.ErrorEvent.Type.DRM_ERROR), posted);
        assertFalse(video.isPlaying());
    }

    /** Whether no view from this one up has faded out. */
    private static boolean shown(View view) {
        // Walks up the parents while they are Views; the loop ends at the first parent that is not
        // a View.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).getAlpha() == 0) {
                return false;
            }
        }
        return true;
    }

    /** A finger down on the child, moved by dy (0: a tap), and up. */
    private static void touch(RecyclerView list, View child, float dy) {
        // Uses the child's centre in the list's coordinates, since getLeft and getTop are measured
        // from the parent.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dy != 0) {
            // The drag is spread over two moves, first halfway and then the full distance, 20 ms
            // apart.
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Advances the main looper by one second so that work posted or animated by the gesture
        // can finish before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
