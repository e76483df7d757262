/* Stand-in for Firebase messaging (push service; not served at versions that have this class):
 * the service that receives push messages. Nothing pushes here; a caller may start it and deliver
 * a RemoteMessage to onMessageReceived. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
