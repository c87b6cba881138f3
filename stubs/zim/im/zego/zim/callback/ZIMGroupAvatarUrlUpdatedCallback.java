/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMGroupAvatarUrlUpdatedCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMGroupAvatarUrlUpdatedCallback {
    void onGroupAvatarUrlUpdated(String groupID, String groupAvatarUrl, ZIMError errorInfo);
}
