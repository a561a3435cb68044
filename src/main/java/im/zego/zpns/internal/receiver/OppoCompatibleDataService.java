/*
 * Handles HeyTap/OPPO data-message callbacks. Each DataMessage is turned into a map of its fields
 * by Converter.ObjectToMap and serialized to JSON as extras. It is then dispatched as an OPPO
 * pass-through ZPNsMessage that also carries the message's own title and content. The behaviour
 * matches OppoDataMessage; only the TAG differs.
 */
package im.zego.zpns.internal.receiver;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsPushType;
import im.zego.zpns.internal.ZPNsBridge;
import im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher;
import im.zego.zpns.internal.util.Converter;

import java.util.Map;

import org.json.JSONObject;

public class OppoCompatibleDataService extends DataMessageCallbackService{
    public static final String TAG = "OppoCompatibleDataService";

    @Override
    public void processMessage(Context context, DataMessage oppoMessage) {
        // If conversion or JSON building throws, extras stays "" and the message is still
        // dispatched; the failure shows up only as a printed stack trace.
        String extras = "";
        try {
            Map<String, Object> pushMap = Converter.ObjectToMap(oppoMessage);
            JSONObject jsonObject = new JSONObject(pushMap);
             extras = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Title and content are read straight from the DataMessage, not from the converted map, so
        // they are set even when conversion failed.
        ZPNsMessage zpNsMessage = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.OPPO)
                .title(oppoMessage.getTitle())
                .content(oppoMessage.getContent())
                .extras(extras)
                .pushMessage(oppoMessage)
                .pushType(ZPNsPushType.NOTIFICATION_THROUGH)
                .build();
        // Uses the context passed to the callback to get the dispatcher.
        ZPNsBroadcastDispatcher.create(context).messageDispatch(zpNsMessage);
        ZPNsBridge.zpnsLogInfo(TAG, "onMessageReceived. title: "+ zpNsMessage.getTitle() +
                ",content: "+ zpNsMessage.getContent() +
                ", extras: "+ zpNsMessage.getExtras());
    }
}
