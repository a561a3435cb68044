/*
 * Calls the Xiaomi and vivo receiver callbacks directly with SDK message objects built in the
 * test. It then reads back, through Broadcasts.sent, every broadcast the dispatcher sent, in
 * order. Robolectric gives each test a fresh application, so each test starts with an empty
 * broadcast list and its counts cover only that test. The tests fix which callbacks broadcast and
 * which stay silent, and how each vendor field maps to a ZPNs extra.
 */
package im.zego.zpns.internal.receiver;

import static im.zego.zpns.internal.receiver.Broadcasts.assertCommand;
import static im.zego.zpns.internal.receiver.Broadcasts.assertMessage;
import static im.zego.zpns.internal.receiver.Broadcasts.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Xiaomi and vivo receivers, called with the application context.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * The dispatcher scopes broadcasts to this context's package, which is the package
     * Broadcasts.sent checks.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void xiaomiRegisterAndUnregisterResultsAreSent() {
        XiaoMiMessageReceiver receiver = new XiaoMiMessageReceiver();
        receiver.onCommandResult(context, new MiPushCommandMessage("register", List.of("reg-1"), 0L, null));
        // "Registration" counts as a register command as well as "register".
        receiver.onCommandResult(context, new MiPushCommandMessage("Registration", List.of("reg-2"), 0L, null));
        // A nonzero result code gives OBTAIN_PUSH_ID_FAILS with the reason as msg, while the first
        // argument still becomes commandResult.
        receiver.onCommandResult(context, new MiPushCommandMessage("register", List.of("reg-3"), 70000001L, "bad app id"));
        // Unregister with no arguments still reports SUCCESS; only its command type and error code
        // are checked.
        receiver.onCommandResult(context, new MiPushCommandMessage("unregister", List.of(), 0L, null));

        List<Intent> intents = sent();
        assertEquals(4, intents.size());
        assertCommand(intents.get(0), "XIAOMI", "SUCCESS", "reg-1", null);
        assertCommand(intents.get(1), "XIAOMI", "SUCCESS", "reg-2", null);
        assertCommand(intents.get(2), "XIAOMI", "OBTAIN_PUSH_ID_FAILS", "reg-3", "bad app id");
        assertEquals("UNREGISTER", intents.get(3).getStringExtra("pushCmdType"));
        assertEquals("SUCCESS", intents.get(3).getStringExtra("errorCode"));
    }

    @Test
    public void xiaomiOtherCommandsSendNothing() {
        // A command other than register or unregister sends no broadcast.
        new XiaoMiMessageReceiver().onCommandResult(context, new MiPushCommandMessage("set-alias", List.of("alias"), 0L, null));
        assertTrue(sent().isEmpty());
    }

    @Test
    public void xiaomiMessagesAreSent() throws Exception {
        XiaoMiMessageReceiver receiver = new XiaoMiMessageReceiver();
        MiPushMessage message = new MiPushMessage(Map.of("k", "v"), "x title", "x content", "x description", 7);
        receiver.onNotificationMessageArrived(context, message);
        receiver.onNotificationMessageClicked(context, message);
        receiver.onReceivePassThroughMessage(context, message);

        List<Intent> intents = sent();
        assertEquals(3, intents.size());
        // Arrived sends the description as content with notifyId 7, clicked sends content instead,
        // and pass-through sends content but leaves notifyId at 0.
        assertMessage(intents.get(0), "XIAOMI", "NOTIFICATION_THROUGH", "x title", "x description", 7);
        assertMessage(intents.get(1), "XIAOMI", "NOTIFICATION_CLICK", "x title", "x content", 7);
        assertMessage(intents.get(2), "XIAOMI", "NOTIFICATION_THROUGH", "x title", "x content", 0);
        for (Intent intent : intents) {
            // In all three broadcasts the extra map arrives as a JSON string under "extras".
            assertEquals("v", new JSONObject(intent.getStringExtra("extras")).getString("k"));
        }
    }

    @Test
    public void vivoClickAndTransmissionAreSent() throws Exception {
        VivoMessageReceiver receiver = new VivoMessageReceiver();
        // msgId 4294967297 is 2^32 + 1; the expected notifyId of 1 is its low 32 bits, what an int
        // cast keeps.
        receiver.onNotificationMessageClicked(context,
                new UPSNotificationMessage(Map.of("k", "v"), "v title", "v content", 4294967297L));
        receiver.onTransmissionMessage(context, new UnvarnishedMessage(Map.of("t", "u"), "v message"));
        // A registration id from vivo sends nothing, so only the two message broadcasts follow.
        receiver.onReceiveRegId(context, "vivo-reg");

        List<Intent> intents = sent();
        assertEquals(2, intents.size());
        assertMessage(intents.get(0), "VIVO", "NOTIFICATION_CLICK", "v title", "v content", 1);
        assertEquals("v", new JSONObject(intents.get(0).getStringExtra("extras")).getString("k"));
        // A transmission message has no title: its text becomes content, its params become extras,
        // and notifyId stays 0.
        assertMessage(intents.get(1), "VIVO", "NOTIFICATION_THROUGH", null, "v message", 0);
        assertEquals("u", new JSONObject(intents.get(1).getStringExtra("extras")).getString("t"));
    }

    @Test
    public void arrayToStringPadsEachItemWithSpaces() {
        XiaoMiMessageReceiver receiver = new XiaoMiMessageReceiver();
        // The expected format is a leading space with each item followed by a space: {"a","b"}
        // gives " a b ", an empty array gives " ", and null throws NullPointerException.
        assertEquals(" a b ", receiver.arrayToString(new String[]{"a", "b"}));
        assertEquals(" ", receiver.arrayToString(new String[0]));
        assertThrows(NullPointerException.class, () -> receiver.arrayToString(null));
    }
}
