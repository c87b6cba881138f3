/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMTokenRenewedCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMTokenRenewedCallback {
    void onTokenRenewed(String token, ZIMError errorInfo);
}
