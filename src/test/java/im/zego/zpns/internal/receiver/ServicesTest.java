/*
 * Builds the FCM, HMS and OPPO services through Robolectric, feeds each a message or token, and
 * checks the broadcasts the dispatcher sent. For FCM and HMS, title and content come from the
 * notification part when there is one. Otherwise they come from the data keys "title" and
 * "content", while extras always carry the whole data map. An empty token sends nothing, and a
 * non-empty one becomes a REGISTER result. Both OPPO service classes turn a DataMessage into the
 * same broadcast.
 */
package im.zego.zpns.internal.receiver;

import static im.zego.zpns.internal.receiver.Broadcasts.assertCommand;
import static im.zego.zpns.internal.receiver.Broadcasts.assertMessage;
import static im.zego.zpns.internal.receiver.Broadcasts.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.huawei.hms.push.RemoteMessage;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * FCM, HMS and OPPO services, created as Android creates them.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * These three keys give the extras count checked below; "title" and "content" also serve as
     * the fallback when a message has no notification.
     */
    private static final Map<String, String> DATA = Map.of("title", "data title", "content", "data content", "k", "v");

    private static void assertDataExtras(Intent intent) throws Exception {
        JSONObject extras = new JSONObject(intent.getStringExtra("extras"));
        // Exactly three entries shows that extras hold the data map alone, with no notification
        // fields merged in.
        assertEquals(3, extras.length());
        assertEquals("data title", extras.getString("title"));
        assertEquals("v", extras.getString("k"));
    }

    @Test
    public void fcmMessageTakesNotificationFirstThenDataKeys() throws Exception {
        FCMMessageService service = Robolectric.buildService(FCMMessageService.class).create().get();
        Bundle notification = new Bundle();
        notification.putString("gcm.n.e", "1");
        notification.putString("gcm.n.title", "n title");
        notification.putString("gcm.n.body", "n body");
        // The same Bundle also carries the data keys, so this message has both a notification and
        // data, and the notification wins for title and content.
        DATA.forEach(notification::putString);
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(notification));
        // Built with data only and no gcm.n. keys, it has no notification, so title and content
        // fall back to the data values.
        service.onMessageReceived(
                new com.google.firebase.messaging.RemoteMessage.Builder("to").setData(DATA).build());

        List<Intent> intents = sent();
        assertEquals(2, intents.size());
        assertMessage(intents.get(0), "FCM", "NOTIFICATION_THROUGH", "n title", "n body", 0);
        assertMessage(intents.get(1), "FCM", "NOTIFICATION_THROUGH", "data title", "data content", 0);
        assertDataExtras(intents.get(0));
        assertDataExtras(intents.get(1));
    }

    @Test
    public void fcmTokenIsSentAsRegisterResultUnlessEmpty() {
        FCMMessageService service = Robolectric.buildService(FCMMessageService.class).create().get();
        // An empty token is dropped before dispatch.
        service.onNewToken("");
        assertTrue(sent().isEmpty());

        service.onNewToken("fcm-token");
        assertEquals(1, sent().size());
        // sent() is read again and still holds every broadcast so far, so the single register
        // result sits at index 0.
        assertCommand(sent().get(0), "FCM", "SUCCESS", "fcm-token", null);
    }

    @Test
    public void hmsMessageTakesNotificationFirstThenDataKeys() throws Exception {
        HuaWeiMessageService service = Robolectric.buildService(HuaWeiMessageService.class).create().get();
        // After the data map come from, to, message id, sent time, message type, ttl and collapse
        // key, none of which the expected broadcast contains.
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("n title", "n body"), DATA,
                "from", "to", "id", 1L, 0, 60, "key"));
        // A null notification makes the service take title and content from the data map.
        service.onMessageReceived(new RemoteMessage(null, DATA, "from", "to", "id", 1L, 0, 60, "key"));

        List<Intent> intents = sent();
        assertEquals(2, intents.size());
        assertMessage(intents.get(0), "HUAWEI", "NOTIFICATION_THROUGH", "n title", "n body", 0);
        assertMessage(intents.get(1), "HUAWEI", "NOTIFICATION_THROUGH", "data title", "data content", 0);
        assertDataExtras(intents.get(0));
        assertDataExtras(intents.get(1));
    }

    @Test
    public void hmsTokenIsSentAsRegisterResultUnlessEmpty() {
        HuaWeiMessageService service = Robolectric.buildService(HuaWeiMessageService.class).create().get();
        service.onNewToken("");
        assertTrue(sent().isEmpty());

        service.onNewToken("hms-token");
        assertEquals(1, sent().size());
        assertCommand(sent().get(0), "HUAWEI", "SUCCESS", "hms-token", null);
    }

    @Test
    public void oppoDataMessageBecomesMessageWithItsFieldsAsExtras() throws Exception {
        // Both service classes get the same DataMessage and must produce identical broadcasts.
        List<Class<? extends DataMessageCallbackService>> services =
                List.of(OppoDataMessage.class, OppoCompatibleDataService.class);
        for (Class<? extends DataMessageCallbackService> serviceClass : services) {
            DataMessageCallbackService service = Robolectric.buildService(serviceClass).create().get();
            // processMessage is called directly with the application context, as the push SDK
            // would call it on delivery.
            service.processMessage(RuntimeEnvironment.getApplication(), new DataMessage("o title", "o content"));
        }

        List<Intent> intents = sent();
        assertEquals(2, intents.size());
        for (Intent intent : intents) {
            assertMessage(intent, "OPPO", "NOTIFICATION_THROUGH", "o title", "o content", 0);
            JSONObject extras = new JSONObject(intent.getStringExtra("extras"));
            // Two entries: the OPPO extras are built from the DataMessage's own title and content,
            // not from a separate data map.
            assertEquals(2, extras.length());
            assertEquals("o title", extras.getString("title"));
            assertEquals("o content", extras.getString("content"));
        }
    }
}
