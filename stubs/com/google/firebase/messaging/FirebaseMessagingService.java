// Stand-in for the FCM SDK's FirebaseMessagingService (see README): the callbacks the receivers
// override, doing nothing. The SDK's delivery of pushes is not rebuilt.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(t0_2 message) {
    }

    public void onNewToken(String token) {
    }
}
