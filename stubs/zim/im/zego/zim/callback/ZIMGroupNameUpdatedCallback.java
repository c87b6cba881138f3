/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMGroupNameUpdatedCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMGroupNameUpdatedCallback {
    void onGroupNameUpdated(String groupID, String groupName, ZIMError errorInfo);
}
