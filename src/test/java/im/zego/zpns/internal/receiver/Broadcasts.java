package im.zego.zpns.internal.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Reads the broadcasts that the dispatcher has sent to the app.
 */
final class Broadcasts {

    /** Every broadcast sent so far, each checked to be scoped to the app's package. */
    static List<Intent> sent() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        for (Intent intent : intents) {
            assertEquals(app.getPackageName(), intent.getPackage());
        }
        return intents;
    }

    /** Checks a message broadcast's action and extras, extras JSON aside. */
    static void assertMessage(Intent intent, String pushSource, String pushType, String title,
                              String content, int notifyId) {
        assertEquals(ZPNsBroadcastDispatcher.ACTION_MESSAGE, intent.getAction());
        assertEquals(pushSource, intent.getStringExtra("pushSource"));
        assertEquals(pushType, intent.getStringExtra("pushType"));
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(content, intent.getStringExtra("content"));
        assertEquals(notifyId, intent.getIntExtra("notifyId", -1));
    }

    /** Checks a command broadcast's action and extras. */
    static void assertCommand(Intent intent, String pushSource, String errorCode, String commandResult, String msg) {
        assertEquals(ZPNsBroadcastDispatcher.ACTION_COMMAND, intent.getAction());
        assertEquals(pushSource, intent.getStringExtra("pushSource"));
        assertEquals("REGISTER", intent.getStringExtra("pushCmdType"));
        assertEquals(errorCode, intent.getStringExtra("errorCode"));
        assertEquals(commandResult, intent.getStringExtra("commandResult"));
        assertEquals(msg, intent.getStringExtra("msg"));
    }
}
