/*
 * Stand-in for the ZEGO ZPNs push SDK (im.zego.zpns.internal.client.OppoPushClient), a host service that no registry serves.
 */
package im.zego.zpns.internal.client;

import android.content.Context;

import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;
import im.zego.zpns.internal.basic.PushClient;
import im.zego.zpns.util.ZPNsConfig;

/** The vendor's push service is not on this device, so registering fails. */
public class OppoPushClient extends PushClient {
    public OppoPushClient(ZPNsConfig config) {
        super(config);
    }

    @Override
    public ZPNsErrorCode register(Context context) {
        return ZPNsErrorCode.REGISTER_FAILS;
    }

    @Override
    public ZPNsErrorCode unRegister(Context context) {
        return ZPNsErrorCode.SUCCESS;
    }

    @Override
    public ZPNsConstants.PushSource getType() {
        return ZPNsConstants.PushSource.OPPO;
    }
}
