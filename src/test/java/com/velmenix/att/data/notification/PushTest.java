/*
 * Covers the push notification wiring. The first test fetches a JWT, refreshes the Firebase
 * instance token through the app's service, and waits until the test back end has recorded that
 * token. The second test starts playback on the primary channel and reads the private topic set of
 * FirebaseMessaging by reflection to check that the channels topic was joined. It then feeds a
 * message naming a channel and waits for the player's program list to be replaced. Finally it
 * checks that the topic is left once the player stops.
 */
package com.velmenix.att.data.notification;

import static com.velmenix.att.TestSteps.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.velmenix.att.AppTestBase;
import com.velmenix.att.TestSteps;
import com.velmenix.att.app.App;
import com.velmenix.att.ui.player.PlayerActivity;
import com.velmenix.att.ui.player.monitoring.BlackoutViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Set;

public class PushTest extends AppTestBase {

    @Test
    public void refreshedTokenIsSubscribedOnTheBackEnd() {
        TestSteps.loadConfigAndPickRegion("PIT");
        await(App.appComponents().getDataManager().getJwtTokenRemote("15222", "smt-RSPIT", "user-ProviderA"));

        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        waitFor(() -> backend.getPushTokens().contains(token));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void playerJoinsTheChannelsTopicReloadsProgramMetaOnAMessageAndLeavesWhenStopped() throws Exception {
        TestSteps.loadConfigAndPickRegion("PIT");
        TestSteps.allowLocationIn("15213");
        setPurchased(true);
        ActivityController<PlayerActivity> player = TestSteps.playTheProgramOnAirOnThePrimaryChannel();
        // topics is a private field reached through TestSteps.field. The unchecked cast to
        // Set<String> is why the method suppresses the warning.
        Set<String> topics = (Set<String>) TestSteps.field(FirebaseMessaging.getInstance(), "topics");
        assertTrue(topics.contains(MyFirebaseMessagingService.TOPIC_NAME_CHANNELS));

        LiveData<?> programMeta = ((BlackoutViewModel) TestSteps.field(player.get(), "blackoutViewModel"))
                .getProgramListLiveData();
        Object shown = programMeta.getValue();
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("channel", "RSPIT")));
        // This compares by identity, so a newly delivered list object counts as a reload even if
        // its content is equal.
        waitFor(() -> programMeta.getValue() != shown);
        assertNotSame(shown, programMeta.getValue());

        player.pause().stop();
        assertFalse(topics.contains(MyFirebaseMessagingService.TOPIC_NAME_CHANNELS));
        player.destroy();
    }
}
