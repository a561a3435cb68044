/*
 * Receives vivo push callbacks. A notification click becomes a VIVO ZPNsMessage of type
 * NOTIFICATION_CLICK, and a transparent message becomes one of type NOTIFICATION_THROUGH. Both are
 * sent through messageDispatch with the message's params map serialized as JSON extras. A received
 * registration id is passed to the superclass and logged, but no register message is dispatched
 * from this class.
 */
package im.zego.zpns.internal.receiver;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsPushType;
import im.zego.zpns.internal.ZPNsBridge;
import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;

import org.json.JSONObject;

public class VivoMessageReceiver extends OpenClientPushMessageReceiver {

    public static final String TAG = "VivoMessageReceiver";

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        // The click message carries a notify id taken from getMsgId() and narrowed to int by a
        // cast. A value outside the int range keeps only its low 32 bits, so 4294967297 becomes 1.
        JSONObject jsonObject = new JSONObject(upsNotificationMessage.getParams());
        ZPNsMessage zpNsMessage = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.VIVO)
                .content(upsNotificationMessage.getContent())
                .extras(jsonObject.toString())
                .title(upsNotificationMessage.getTitle())
                .pushMessage(upsNotificationMessage)
                .notifyId((int) upsNotificationMessage.getMsgId())
                .pushType(ZPNsPushType.NOTIFICATION_CLICK)
                .build();
        ZPNsBroadcastDispatcher.create(context).messageDispatch(zpNsMessage);
        ZPNsBridge.zpnsLogInfo(TAG, "onNotificationClicked. title: "+ zpNsMessage.getTitle() +
                ",content: "+ zpNsMessage.getContent() +
                ", extras: "+ zpNsMessage.getExtras());


    }



    @Override
    public void onReceiveRegId(Context context, String regId) {
        // The superclass handles the id first; this class only adds a log line.
        super.onReceiveRegId(context, regId);

        ZPNsBridge.zpnsLogInfo(TAG, "onReceiveRegId : " + regId);
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
        // Transparent messages set only source, content, extras and type. Title, pushMessage and
        // notifyId keep whatever defaults ZPNsMessage's builder holds, and the title in the log
        // line is that default.
        JSONObject jsonObject = new JSONObject(msg.getParams());
        ZPNsMessage zpNsMessage = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.VIVO)
                .content(msg.getMessage())
                .extras(jsonObject.toString())
                .pushType(ZPNsPushType.NOTIFICATION_THROUGH)
                .build();
        ZPNsBroadcastDispatcher.create(context).messageDispatch(zpNsMessage);
        ZPNsBridge.zpnsLogInfo(TAG, "onMessageReceived. title: "+ zpNsMessage.getTitle() +
                ",content: "+ zpNsMessage.getContent() +
                ", extras: "+ zpNsMessage.getExtras());

    }
}
