/*
 * Handles HeyTap/OPPO data-message callbacks. The whole DataMessage is converted to a field map,
 * serialized to JSON as extras, and dispatched as an OPPO pass-through ZPNsMessage alongside its
 * title and content. The logic matches OppoCompatibleDataService, apart from the TAG value
 * "OppoDataMessageService".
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

public class OppoDataMessage extends DataMessageCallbackService {

    public static final String TAG = "OppoDataMessageService";

    @Override
    public void processMessage(Context context, DataMessage oppoMessage) {
        // Stays "" when Converter.ObjectToMap or the JSONObject constructor throws; dispatch still
        // goes ahead with empty extras.
        String extras = "";
        try {
            Map<String, Object> pushMap = Converter.ObjectToMap(oppoMessage);
            JSONObject jsonObject = new JSONObject(pushMap);
             extras = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Title and content come from the DataMessage getters, independent of whether the map
        // conversion succeeded.
        ZPNsMessage zpNsMessage = ZPNsMessage.builder()
                .pushSource(ZPNsConstants.PushSource.OPPO)
                .title(oppoMessage.getTitle())
                .content(oppoMessage.getContent())
                .extras(extras)
                .pushMessage(oppoMessage)
                .pushType(ZPNsPushType.NOTIFICATION_THROUGH)
                .build();
        // The dispatcher is obtained from the callback's context.
        ZPNsBroadcastDispatcher.create(context).messageDispatch(zpNsMessage);
        ZPNsBridge.zpnsLogInfo(TAG, "onMessageReceived. title: "+ zpNsMessage.getTitle() +
                ",content: "+ zpNsMessage.getContent() +
                ", extras: "+ zpNsMessage.getExtras());
    }
}
