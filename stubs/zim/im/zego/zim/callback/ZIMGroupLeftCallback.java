/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMGroupLeftCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMGroupLeftCallback {
    void onGroupLeft(String groupID, ZIMError errorInfo);
}
