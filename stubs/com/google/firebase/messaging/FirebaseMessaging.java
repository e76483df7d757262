/* Stand-in for Firebase messaging (push service; not served at versions that have this class):
 * topic subscriptions. There is no push server here, so it keeps the set of topics subscribed. */
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new HashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
        Timber.d("topics: %s", topics);
    }

    public synchronized void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        Timber.d("topics: %s", topics);
    }
}
