/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMGroupMemberCountQueriedCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMGroupMemberCountQueriedCallback {
    void onGroupMemberCountQueried(String groupID, int count, ZIMError errorInfo);
}
