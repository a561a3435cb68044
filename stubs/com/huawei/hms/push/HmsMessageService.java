// Stand-in for the HMS Push SDK's HmsMessageService (see README): the callbacks the receivers
// override, doing nothing. The SDK's delivery of pushes is not rebuilt.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
