/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMGroupOwnerTransferredCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMGroupOwnerTransferredCallback {
    void onGroupOwnerTransferred(String groupID, String toUserID, ZIMError errorInfo);
}
