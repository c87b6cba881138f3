/*
 * Stand-in for the ZEGO ZPNs push SDK (im.zego.zpns.internal.dispatcher.ZPNsBroadcastDispatcher), a host service that no registry serves.
 */
package im.zego.zpns.internal.dispatcher;

import android.content.Context;
import android.content.Intent;

import im.zego.zpns.entity.ZPNsRegisterMessage;

/** Tells the app's ZPNsMessageReceiver about a registration, by a broadcast inside the app. */
public class ZPNsBroadcastDispatcher {
    public static final String ACTION = "im.zego.zim.zpns.intent.action.MESSAGE";
    private final Context mContext;

    private ZPNsBroadcastDispatcher(Context context) {
        mContext = context;
    }

    public static ZPNsBroadcastDispatcher create(Context context) {
        return new ZPNsBroadcastDispatcher(context);
    }

    public void commandDispatch(ZPNsRegisterMessage message) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("method", "on_registered");
        intent.putExtra("zego_push_message", message);
        mContext.sendBroadcast(intent);
    }
}
