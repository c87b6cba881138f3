/*
 * Stand-in for the ZEGO ZPNs push SDK (im.zego.zpns.ZPNsManager), a host service that no registry serves.
 */
package im.zego.zpns;

import android.app.Application;

import im.zego.zpns.callback.ZPNsPushEventHandler;
import im.zego.zpns.util.ZPNsConfig;

/** The SDK's public face; the repo's ZPNsManagerInternal does the work. */
public abstract class ZPNsManager {
    public abstract String getVersion();

    public abstract void registerPush(Application application);

    public abstract void unregisterPush();

    public abstract ZPNsConfig getPushConfig();

    public abstract void setEventHandler(ZPNsPushEventHandler handler);
}
