/*
 * Receives Xiaomi MiPush callbacks. Register and unregister command results become XIAOMI
 * ZPNsRegisterMessages sent with commandDispatch. Arrived, clicked and pass-through messages
 * become XIAOMI ZPNsMessages sent with messageDispatch, each carrying the message's extra map as
 * JSON. Other successful command results only update this object's alias, account, topic and
 * accept-time fields, and onReceiveRegisterResult records the reg id. These fields live on the
 * receiver instance and are not dispatched.
 */
package im.zego.zpns.internal.receiver;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;
import im.zego.zpns.enums.ZPNsPushType;
import im.zego.zpns.internal.ZPNsBridge;
import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class XiaoMiMessageReceiver extends PushMessageReceiver {

    /**
     * An instance field, unlike the public static TAG of the other receivers.
     */
    final String TAG = "XiaoMiMessageReceiver";

    /**
     * Each of these fields is written only in onCommandResult or onReceiveRegisterResult, and only
     * when the result code is 0.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;

    /**
     * Formats the current time in the default locale and time zone as month-day
     * hour:minute:second; hh is the 1–12 hour field, and the pattern has no AM/PM marker.
     */
    private static String getSimpleDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd hh:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * Puts a space before the first element and after every element: {"a","b"} gives " a b ", and
     * an empty array gives " ". A null array throws NullPointerException in the loop.
     */
    public String arrayToString(String[] array) {
        String result = " ";
        for (String str : array) {
            result += str + " ";
        }
        return result;
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        Log.v(TAG, "onCommandResult is called. " + message.toString());
        List<String> arguments = message.getCommandArguments();
        // Missing or short argument lists yield null instead of throwing; for example, ["rid"]
        // gives cmdArg1 "rid" and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);


        // The builder starts with only the source and raw message; command type, result and error
        // code are added in the register or unregister branch.
        ZPNsRegisterMessage.Builder builder = ZPNsRegisterMessage.builder()
                .pushSource(ZPNsConstants.PushSource.XIAOMI)
                .pushMessage(message);
        // Both "register" and "Registration" count as a registration result. Only this branch and
        // the unregister branch dispatch the built message.
        if ("register".equals(command) || "Registration".equals(command)) {
            builder.pushCmdType(ZPNsConstants.PushCmdType.REGISTER);
            builder.commandResult(cmdArg1);
            // A result code of 0 means success; any other code maps to OBTAIN_PUSH_ID_FAILS, with
            // the SDK's reason as msg.
            if (message.getResultCode() == 0L) {
                builder.errorCode(ZPNsErrorCode.SUCCESS);
            } else{
                builder.errorCode(ZPNsErrorCode.OBTAIN_PUSH_ID_FAILS).msg(message.getReason());
            }

            //指令返回参数，比如regid
            ZPNsBroadcastDispatcher.create(context).commandDispatch(builder.build());

        } else if ("unregister".equals(command)) {
            builder.pushCmdType(ZPNsConstants.PushCmdType.UNREGISTER);
            // The first argument is passed as the command result, as in the register branch.
            builder.commandResult(cmdArg1);
            if (message.getResultCode() == 0L) {
                builder.errorCode(ZPNsErrorCode.SUCCESS);
            } else {
                // Unregister failures use the same OBTAIN_PUSH_ID_FAILS code as registration
                // failures.
                builder.errorCode(ZPNsErrorCode.OBTAIN_PUSH_ID_FAILS);
                builder.msg(message.getReason());
            }
            ZPNsBroadcastDispatcher.create(context).commandDispatch(builder.build());
        } else if ("set-alias".equals(command)) {
            // From here on, each branch only stores the first argument on success and dispatches
            // nothing.
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // Accept-time results carry two arguments, start and end, so both slots are stored.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        } else {
            // The reason is read and discarded, so unrecognized commands have no effect.
            message.getReason();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Arrived notifications take content from getDescription(), while the click and
        // pass-through handlers use getContent().
        JSONObject jsonObject = new JSONObject(message.getExtra());
        ZPNsMessage zpNsMessage = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.XIAOMI)
                .content(message.getDescription())
                .extras(jsonObject.toString())
                .pushMessage(message)
                .title(message.getTitle())
                .notifyId(message.getNotifyId())
                .pushType(ZPNsPushType.NOTIFICATION_THROUGH)
                .build();
        // Arrived notifications carry notifyId and are typed NOTIFICATION_THROUGH, so the
        // receiving side tells them apart from clicks only by push type.
        ZPNsBroadcastDispatcher.create(context).messageDispatch(zpNsMessage);

        ZPNsBridge.zpnsLogInfo(TAG, "onNotificationArrived. title: "+ zpNsMessage.getTitle() +
                ",content: "+ zpNsMessage.getContent() +
                ", extras: "+ zpNsMessage.getExtras());
    }


    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Clicked notifications are built like arrived ones, but with NOTIFICATION_CLICK and
        // content taken from getContent().
        JSONObject jsonObject = new JSONObject(message.getExtra());
        ZPNsMessage zpNsMessage = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.XIAOMI)
                .content(message.getContent())
                .extras(jsonObject.toString())
                .pushMessage(message)
                .title(message.getTitle())
                .notifyId(message.getNotifyId())
                .pushType(ZPNsPushType.NOTIFICATION_CLICK)
                .build();
        ZPNsBroadcastDispatcher.create(context).messageDispatch(zpNsMessage);
        ZPNsBridge.zpnsLogInfo(TAG, "onNotificationClicked. title: " + zpNsMessage.getTitle()
                + ",content: " + zpNsMessage.getContent() + ", extras: " + zpNsMessage.getExtras());
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Pass-through messages set no notifyId, so it keeps the builder's default.
        JSONObject jsonObject = new JSONObject(message.getExtra());
        ZPNsMessage zpNsMessage = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.XIAOMI)
                .title(message.getTitle())
                .content(message.getContent())
                .extras(jsonObject.toString())
                .pushMessage(message)
                .pushType(ZPNsPushType.NOTIFICATION_THROUGH)
                .build();
        ZPNsBroadcastDispatcher.create(context).messageDispatch(zpNsMessage);
        ZPNsBridge.zpnsLogInfo(TAG, "onMessageReceived. title: "+ zpNsMessage.getTitle() +
                ",content: "+ zpNsMessage.getContent() +
                ", extras: "+ zpNsMessage.getExtras());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Only a successful "register" result stores the first argument as mRegId, and nothing is
        // dispatched here; the register message is dispatched from onCommandResult's register
        // branch.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // No extra handling: the permission request is left entirely to the superclass.
        super.onRequirePermissions(context, permissions);
    }
}
