/*
 * Each dispatcher holds one Context. messageDispatch and commandDispatch each copy a built message
 * into an Intent with a fixed action, then pass it to send. send restricts the Intent to the app's
 * package before broadcasting it. Enum fields travel as their constant names, strings as they are,
 * and notifyId as an int extra.
 */
package im.zego.zpns.internal.dispatcher;

import android.content.Context;
import android.content.Intent;

import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;

/**
 * <p>Hands push messages and command results to the app as broadcasts, each field an extra under
 * its own name.</p>
 */
public class ZPNsBroadcastDispatcher {

    /**
     * Receivers tell messages from command results by these two actions; PushExample registers one
     * receiver for both.
     */
    public static final String ACTION_MESSAGE = "im.zego.zpns.action.MESSAGE";
    public static final String ACTION_COMMAND = "im.zego.zpns.action.COMMAND";

    private final Context context;

    private ZPNsBroadcastDispatcher(Context context) {
        this.context = context;
    }

    public static ZPNsBroadcastDispatcher create(Context context) {
        return new ZPNsBroadcastDispatcher(context);
    }

    /**
     * pushSource and pushType must be non-null because name() is called on each; a null title,
     * content or extras is put as a null extra.
     */
    public void messageDispatch(ZPNsMessage message) {
        Intent intent = new Intent(ACTION_MESSAGE)
                .putExtra("pushSource", message.getPushSource().name())
                .putExtra("pushType", message.getPushType().name())
                .putExtra("title", message.getTitle())
                .putExtra("content", message.getContent())
                .putExtra("extras", message.getExtras())
                .putExtra("notifyId", message.getNotifyId());
        send(intent);
    }

    /**
     * pushSource, pushCmdType and errorCode must be non-null; the raw pushMessage is not copied
     * into the Intent.
     */
    public void commandDispatch(ZPNsRegisterMessage message) {
        Intent intent = new Intent(ACTION_COMMAND)
                .putExtra("pushSource", message.getPushSource().name())
                .putExtra("pushCmdType", message.getPushCmdType().name())
                .putExtra("commandResult", message.getCommandResult())
                .putExtra("errorCode", message.getErrorCode().name())
                .putExtra("msg", message.getMsg());
        send(intent);
    }

    // Scoped to the app's own package, so a receiver declared in its manifest gets it.
    private void send(Intent intent) {
        // Broadcasts.sent asserts this package on every Intent the tests see.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
