/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMGroupNoticeUpdatedCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMGroupNoticeUpdatedCallback {
    void onGroupNoticeUpdated(String groupID, String groupNotice, ZIMError errorInfo);
}
