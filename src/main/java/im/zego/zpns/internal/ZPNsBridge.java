/*
 * Writes an info line to the Android log under the tag.
 */
package im.zego.zpns.internal;

import android.util.Log;

public class ZPNsBridge {

    public static void zpnsLogInfo(String tag, String msg) {
        Log.i(tag, msg);
    }
}
