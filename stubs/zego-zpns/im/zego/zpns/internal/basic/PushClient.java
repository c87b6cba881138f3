/*
 * Stand-in for the ZEGO ZPNs push SDK (im.zego.zpns.internal.basic.PushClient), a host service that no registry serves.
 */
package im.zego.zpns.internal.basic;

import android.content.Context;

import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;
import im.zego.zpns.util.ZPNsConfig;

/** One push vendor's client. */
public abstract class PushClient {
    protected final ZPNsConfig config;

    public PushClient(ZPNsConfig config) {
        this.config = config;
    }

    public abstract ZPNsErrorCode register(Context context);

    public abstract ZPNsErrorCode unRegister(Context context);

    public abstract ZPNsConstants.PushSource getType();
}
