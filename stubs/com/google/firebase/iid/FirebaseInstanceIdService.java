/* Stand-in for Firebase instance id (push service; not served at versions that have this class):
 * the service that hears of a new token. Nothing pushes here; a caller may start it and call
 * onTokenRefresh. */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
