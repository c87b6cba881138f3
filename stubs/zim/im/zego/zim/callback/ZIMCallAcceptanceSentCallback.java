/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMCallAcceptanceSentCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMCallAcceptanceSentCallback {
    void onCallAcceptanceSent(String callID, ZIMError errorInfo);
}
