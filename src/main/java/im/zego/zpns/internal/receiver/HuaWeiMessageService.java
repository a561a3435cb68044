/*
 * Receives Huawei HMS push callbacks and forwards them into the push layer through
 * ZPNsBroadcastDispatcher. The flow is the same as the FCM service. A received message becomes a
 * HUAWEI pass-through ZPNsMessage whose title and content come from the notification part or from
 * the parsed data map, with that map serialized as JSON extras. A non-empty new token becomes a
 * successful ZPNsRegisterMessage sent through commandDispatch. No state is kept between callbacks.
 */
package im.zego.zpns.internal.receiver;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;
import im.zego.zpns.enums.ZPNsPushType;
import im.zego.zpns.internal.ZPNsBridge;
import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;

import org.json.JSONObject;

/**
 * <p>华为 HMS 消息处理</p>
 */

public class HuaWeiMessageService extends HmsMessageService {

    public static final String TAG = "HmsMessageService";

    /**
     * Same as the FCM token path but tagged with the HUAWEI source; reached only through
     * onNewToken with a non-empty token.
     */
    private void refreshedTokenToServer(String token) {
        ZPNsRegisterMessage.Builder builder = ZPNsRegisterMessage.builder()
                .errorCode(ZPNsErrorCode.SUCCESS)
                .pushSource(ZPNsConstants.PushSource.HUAWEI)
                .commandResult(token);
        ZPNsBroadcastDispatcher.create(getApplication()).commandDispatch(builder.build());
    }

    /**
     * Pure pass-through: returns whatever start mode HmsMessageService chooses.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String title = "";
        String content = "";
        // Notification fields win. Otherwise "title" and "content" are read from getDataOfMap(),
        // and each stays "" when its key is absent.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            content = remoteMessage.getNotification().getBody();
        } else {
            if (remoteMessage.getDataOfMap().containsKey("title")) {
                title = remoteMessage.getDataOfMap().get("title");
            }
            if (remoteMessage.getDataOfMap().containsKey("content")) {
                content = remoteMessage.getDataOfMap().get("content");
            }
        }

        // The log prints getData() under both the "get Data" and "getDataMap" labels, while title,
        // content and extras are read from getDataOfMap().
        String log = "get Data: " + remoteMessage.getData()
                + " getFrom: " + remoteMessage.getFrom() + " getTo: " + remoteMessage.getTo()
                + " getMessageId: " + remoteMessage.getMessageId() + " getSendTime: " + remoteMessage.getSentTime() + " getDataMap: " + remoteMessage.getData()
                + " getMessageType: " + remoteMessage.getMessageType() + " getTtl: " + remoteMessage.getTtl() + " getCollapseKey: " + remoteMessage.getCollapseKey();


        Log.i(TAG, "onMessageReceived is called. title: " + title + " content: " + content + " " + log);

        // Extras come from the map form, so every data key, including title and content, ends up
        // in the JSON.
        JSONObject jsonObject = new JSONObject(remoteMessage.getDataOfMap());
        ZPNsMessage zpNsMessage = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.HUAWEI)
                .pushMessage(remoteMessage)
                .title(title)
                .content(content)
                .extras(jsonObject.toString())
                .pushType(ZPNsPushType.NOTIFICATION_THROUGH)
                .build();
        // Uses the application object, not the service itself, to get the dispatcher.
        ZPNsBroadcastDispatcher.create(getApplication()).messageDispatch(zpNsMessage);
        ZPNsBridge.zpnsLogInfo(TAG, "onMessageReceived. title: "+ title +
                ",content: "+ content +
                ", extras: "+ zpNsMessage.getExtras() + ", src remote msg params: " + log);
    }

    @Override
    public void onNewToken(String token) {
        // Null or empty tokens are ignored, so nothing is dispatched or logged for them.
        if (!TextUtils.isEmpty(token)) {
            refreshedTokenToServer(token);
            ZPNsBridge.zpnsLogInfo(TAG, "onNewToken: " + token);
        }
    }

}
