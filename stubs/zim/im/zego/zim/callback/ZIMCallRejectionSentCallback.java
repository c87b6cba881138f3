/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMCallRejectionSentCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMCallRejectionSentCallback {
    void onCallRejectionSent(String callID, ZIMError errorInfo);
}
