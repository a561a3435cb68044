/*
 * Receives Firebase Cloud Messaging callbacks and forwards them into the push layer through
 * ZPNsBroadcastDispatcher. Each incoming message becomes a ZPNsMessage tagged as FCM pass-through.
 * Its title and content come from the notification part when present, otherwise from the data map,
 * and the whole data map is serialized as JSON extras. A non-empty new registration token becomes
 * a successful ZPNsRegisterMessage sent through commandDispatch. The service holds no fields
 * besides TAG, and each callback obtains its dispatcher from ZPNsBroadcastDispatcher.create with
 * the application object.
 */
package im.zego.zpns.internal.receiver;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;
import im.zego.zpns.enums.ZPNsPushType;
import im.zego.zpns.internal.ZPNsBridge;
import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;

import org.json.JSONObject;

/**
 * <p>Google FCM 消息消息处理</p>
 */

public class FCMMessageService extends FirebaseMessagingService {

    public static final String TAG = "FCMMessageService";


    /**
     * Wraps the token in a register message with SUCCESS and the FCM source; no command type is
     * set here, unlike the Xiaomi register path. It is called only from onNewToken, after the
     * empty check.
     */
    private void refreshedTokenToServer(String token) {

        ZPNsRegisterMessage.Builder builder = ZPNsRegisterMessage.builder()
                .errorCode(ZPNsErrorCode.SUCCESS)
                .pushSource(ZPNsConstants.PushSource.FCM)
                .commandResult(token);

        ZPNsBroadcastDispatcher.create(getApplication()).commandDispatch(builder.build());
    }

    /**
     * <p>Called when message is received.</p>
     *
     * @param remoteMessage message 数据
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // These empty defaults survive only on the data branch when a key is absent; if the
        // notification branch runs, whatever the notification getters return replaces them.
        String title = "";
        String content = "";
        // Values from getNotification() take precedence. The "title" and "content" keys of
        // getData() are read only when getNotification() returns null.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            content = remoteMessage.getNotification().getBody();
        } else {
            if (remoteMessage.getData().containsKey("title")) {
                title = remoteMessage.getData().get("title");
            }
            if (remoteMessage.getData().containsKey("content")) {
                content = remoteMessage.getData().get("content");
            }
        }


        // Built once and reused by both the Android log line and the ZPNs log line; getData()
        // appears twice under two different labels.
        String log = "get Data: " + remoteMessage.getData()
                + " getFrom: " + remoteMessage.getFrom()
                + " getTo: " + remoteMessage.getTo()
                + " getMessageId: " + remoteMessage.getMessageId()
                + " getSendTime: " + remoteMessage.getSentTime()
                + " getDataMap: " + remoteMessage.getData()
                + " getMessageType: " + remoteMessage.getMessageType()
                + " getTtl: " + remoteMessage.getTtl()
                + " getCollapseKey: " + remoteMessage.getCollapseKey();


        Log.i(TAG,  "onMessageReceived is called. title: " + title + " content: " + content + " " + log);

        // Every entry of getData() goes into extras, including any "title" and "content" keys
        // already used above.
        JSONObject jsonObject = new JSONObject(remoteMessage.getData());


        // Example: a data-only message {"title":"Hi","content":"x","k":"1"} gives title "Hi",
        // content "x", and all three keys in extras. The push type is NOTIFICATION_THROUGH whether
        // or not a notification part was present.
        ZPNsMessage zpNsMessage = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.FCM)
                .pushMessage(remoteMessage)
                .title(title)
                .content(content)
                .extras(jsonObject.toString())
                .pushType(ZPNsPushType.NOTIFICATION_THROUGH)
                .build();
        // Dispatch runs before the ZPNs log line, so the logged extras are read back from the
        // built message.
        ZPNsBroadcastDispatcher.create(getApplication()).messageDispatch(zpNsMessage);
        ZPNsBridge.zpnsLogInfo(TAG, "onMessageReceived. title: "+ title +
                ",content: "+ content +
                ", extras: "+ zpNsMessage.getExtras() + ", src remote msg params: " + log);
    }

    /**
     * Called when a new registration token is available; forwards a non-empty token.
     */
    @Override
    public void onNewToken(String registrationId) {
        // TextUtils.isEmpty treats both null and "" as empty, so such tokens are dropped with
        // nothing dispatched or logged.
        if (!TextUtils.isEmpty(registrationId)) {
            refreshedTokenToServer(registrationId);
            ZPNsBridge.zpnsLogInfo(TAG, "onNewToken: " + registrationId);
        }
    }

}
