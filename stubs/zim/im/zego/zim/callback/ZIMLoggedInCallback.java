/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMLoggedInCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMLoggedInCallback {
    void onLoggedIn(ZIMError errorInfo);
}
