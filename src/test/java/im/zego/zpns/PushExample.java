/*
 * Runs one end-to-end pass under Robolectric. It registers a receiver for both dispatcher actions,
 * then drives the FCM service with a notification message and a new token, and drives the Xiaomi
 * receiver with a register result. Last, it idles the main looper so the queued broadcasts are
 * delivered and their extras printed. Nothing is asserted; the printed output is the result.
 */
package im.zego.zpns;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;
import im.zego.zpns.internal.receiver.FCMMessageService;
import im.zego.zpns.internal.receiver.XiaoMiMessageReceiver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the vendor SDKs' part once and prints each broadcast that the app's receiver gets.
 * Run with: mvn test -Dtest=PushExample
 */
@RunWith(RobolectricTestRunner.class)
public class PushExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter(ZPNsBroadcastDispatcher.ACTION_MESSAGE);
        // With one filter holding both actions, message and command broadcasts reach the same
        // receiver.
        filter.addAction(ZPNsBroadcastDispatcher.ACTION_COMMAND);
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app, which the
        // package-scoped Intents satisfy.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("app received " + intent.getAction());
                Bundle extras = intent.getExtras();
                for (String key : extras.keySet()) {
                    System.out.println("    " + key + " = " + extras.get(key));
                }
            }
        }, filter, Context.RECEIVER_NOT_EXPORTED);

        // Building through Robolectric runs onCreate before any callback, as Android would.
        FCMMessageService fcm = Robolectric.buildService(FCMMessageService.class).create().get();
        Bundle push = new Bundle();
        // With "gcm.n.e" set to "1", RemoteMessage reports a notification whose title and body
        // come from the gcm.n. keys; orderId stays a data key and ends up in extras.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Hello");
        push.putString("gcm.n.body", "Your order has shipped");
        push.putString("orderId", "42");
        fcm.onMessageReceived(new RemoteMessage(push));
        // A non-empty token becomes a REGISTER command broadcast with SUCCESS and the token as
        // commandResult.
        fcm.onNewToken("fcm-token-example");

        // Result code 0 means success, so "xiaomi-regid-example" is sent as commandResult of a
        // SUCCESS register result.
        new XiaoMiMessageReceiver().onCommandResult(app,
                new MiPushCommandMessage("register", List.of("xiaomi-regid-example"), 0L, null));

        // Robolectric queues broadcasts to registered receivers on the main looper; without idling
        // it, onReceive would not run before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
