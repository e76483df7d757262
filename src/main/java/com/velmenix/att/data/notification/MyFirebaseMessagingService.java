/*
 * Turns every incoming push message into a ProgramWasChangedEvent on the default EventBus, so that
 * subscribers learn of it without reading the payload.
 */
package com.velmenix.att.data.notification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velmenix.att.event.BusEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TOPIC_NAME_CHANNELS = "channels";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Timber.d("remoteMessage:%s", remoteMessage);

        handleData(remoteMessage.getData());
    }

    private void handleData(Map<String, String> data) {
        Timber.d("data:%s", data);
        // The data map is only logged, and the same event is posted whatever the message holds,
        // including an empty map.
        EventBus.getDefault().post(new BusEvent.ProgramWasChangedEvent());
    }
}
