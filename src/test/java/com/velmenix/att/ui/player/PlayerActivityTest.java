package com.velmenix.att.ui.player;

import static com.velmenix.att.TestSteps.await;
import static com.velmenix.att.TestSteps.deliverLocation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.brightcove.player.view.BaseVideoView;
import com.velmenix.att.AppTestBase;
import com.velmenix.att.R;
import com.velmenix.att.TestSteps;
import com.velmenix.att.app.App;
import com.velmenix.att.data.base.ProgramBase;
import com.velmenix.att.data.db.entity.AppReferences;
import com.velmenix.att.ui.adobelogin.LoginActivity;
import com.velmenix.att.ui.schedule.ScheduleActivity;
import com.velmenix.att.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class PlayerActivityTest extends AppTestBase {

    private ActivityController<PlayerActivity> player;

    @Before
    public void pickRegionAndAllowLocation() throws Exception {
        TestSteps.loadConfigAndPickRegion("PIT");
        await(App.appComponents().getDataManager().insertAppPrefRaw(new AppReferences(1)));
        TestSteps.allowLocationIn("15213");
        AccessEnabler.setPurchasedForTests(true);
    }

    @After
    public void stopPlayerAndResetPurchase() {
        if (player != null) {
            player.pause().stop().destroy();
        }
        AccessEnabler.setPurchasedForTests(false);
        AppUtils.setSelectedProgram(null);
        AppUtils.setCandidatePrograms(null);
    }

    @Test
    public void tappingAProgramOnAirSignsInAuthorizesLocatesAndPlaysItsVideo() {
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        RecyclerView slots = schedule.findViewById(R.id.scheduleRecyclerView);
        waitFor(() -> slots.getChildCount() > 0);
        slots.getChildAt(0).findViewById(R.id.container1).performClick();
        List<ProgramBase> tapped = AppUtils.getCandidatePrograms();

        waitFor(() -> shadowOf(schedule).peekNextStartedActivity() != null);
        Intent login = shadowOf(schedule).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        TestSteps.signIn("ProviderA", "Provider A");
        shadowOf(schedule).receiveResult(login, Activity.RESULT_OK, new Intent());

        waitFor(() -> {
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
        assertTrue(tapped.contains(AppUtils.getSelectedProgram()));
    }
}
