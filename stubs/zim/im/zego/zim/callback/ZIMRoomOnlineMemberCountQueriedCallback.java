/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMRoomOnlineMemberCountQueriedCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMRoomOnlineMemberCountQueriedCallback {
    void onRoomOnlineMemberCountQueried(String roomID, int count, ZIMError errorInfo);
}
