/*
 * Picks one vendor push client for the device and configuration, registers it, and reports
 * failures to an optional event handler. registerPush stores the context, chooses the client via
 * getPushApiClient and keeps it so unregisterPush can reach the same client later. The config
 * object returned by getPushConfig is the one the chooser reads, so its flags must be set before
 * registerPush is called.
 */
package im.zego.zpns.internal;

import android.app.Application;
import android.content.Context;

import im.zego.zpns.ZPNsManager;
import im.zego.zpns.callback.ZPNsPushEventHandler;
import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;
import im.zego.zpns.internal.basic.PushClient;
import im.zego.zpns.internal.client.GooglePushClient;
import im.zego.zpns.internal.client.HuaWeiPushClient;
import im.zego.zpns.internal.client.OppoPushClient;
import im.zego.zpns.internal.client.VivoPushClient;
import im.zego.zpns.internal.client.XiaoMiPushClient;
import im.zego.zpns.internal.util.RomTypeUtil;
import im.zego.zpns.util.ZPNsConfig;

public class ZPNsManagerInternal extends ZPNsManager {
    public boolean debugModel = false;
    public Context mContext;
    /**
     * Created once with the manager; getPushConfig returns this same instance, so caller edits
     * change which client is chosen.
     */
    public ZPNsConfig config = new ZPNsConfig();
    public PushClient client;
    public ZPNsPushEventHandler handler;

    @Override
    public String getVersion() {
        return "2.2.0";
    }

    @Override
    public void registerPush(Application context) {
        // Must be assigned before getPushApiClient, because the Oppo check reads mContext.
        mContext = context;
        client = getPushApiClient();
        if (null != client) {
            ZPNsErrorCode zimPushErrorCode = client.register(mContext);
            // A client's failure is reported as REGISTER_FAILS tagged with that client's source;
            // success is not reported here.
            if (zimPushErrorCode != ZPNsErrorCode.SUCCESS){
                onError(client.getType(), ZPNsErrorCode.REGISTER_FAILS);
            }
        } else {
            // No enabled client matched the device, so the failure is tagged with the ZEGO source
            // instead.
            onError(ZPNsConstants.PushSource.ZEGO, ZPNsErrorCode.REGISTER_FAILS);
        }
    }

    private void onError(ZPNsConstants.PushSource source, ZPNsErrorCode code) {
        // Without a handler set via setEventHandler, errors are silently dropped.
        if (handler != null){
            handler.onError(source, code);
        }
    }

    @Override
    public ZPNsConfig getPushConfig() {
        return config;
    }


    @Override
    public void setEventHandler(ZPNsPushEventHandler handler) {
        this.handler = handler;
    }

    private ZPNsConstants.PushSource getType() {
        if (null != client) {
            return client.getType();
        }
        return null;
    }

    @Override
    public void unregisterPush() {
        // Calling this before registerPush, or after no client was found, does nothing.
        if (client != null){
            client.unRegister(mContext);
        }
    }

    private PushClient getPushApiClient() {
        // Order matters: FCM wins on any ROM, then the ROM-specific vendors, then Mi push as a
        // fallback on any device. Example: on an EMUI device with both enableFCMPush and
        // enableHWPush true, the Google client is returned.
        if (getPushConfig().enableFCMPush) {
            return new GooglePushClient(config);
        } else if (RomTypeUtil.isEMUI() && getPushConfig().enableHWPush) {
            return new HuaWeiPushClient(config);
        } else if (RomTypeUtil.isMIUI() && getPushConfig().enableMiPush) {
            return new XiaoMiPushClient(config);
        } else if (RomTypeUtil.isVivo() && getPushConfig().enableVivoPush) {
            return new VivoPushClient(config);
        } else if (RomTypeUtil.isOppo(mContext) && getPushConfig().enableOppoPush) {
            return new OppoPushClient(config);
        } else if (getPushConfig().enableMiPush) {
            return new XiaoMiPushClient(config);
        }
        return null;
    }
}
