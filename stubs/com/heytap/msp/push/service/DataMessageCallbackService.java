// Stand-in for the OPPO push SDK's DataMessageCallbackService (see README): the callback the
// services override, doing nothing. The SDK's delivery of pushes is not rebuilt.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
