/*
 * When Firebase reports a refreshed instance token, this asks the data manager to send the push
 * token to the server and logs either success or the error.
 */
package com.velmenix.att.data.notification;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.velmenix.att.app.App;

import timber.log.Timber;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        Timber.d(" ");

        App.appComponents().getDataManager().sendPushTokenRemote()
                .subscribe(() -> Timber.d("push token sent"), Timber::e);
    }

    @Override
    public void onDestroy() {
        Timber.d(" ");
        super.onDestroy();
    }
}
