/*
 * Stand-in for the ZEGO ZPNs push SDK (im.zego.zpns.internal.basic.IntentReceiver), a host service that no registry serves.
 */
package im.zego.zpns.internal.basic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands every broadcast the push SDK sends to the app's receiver subclass. */
public abstract class IntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            onHandleIntent(context, intent);
        }
    }

    protected abstract void onHandleIntent(Context context, Intent intent);
}
