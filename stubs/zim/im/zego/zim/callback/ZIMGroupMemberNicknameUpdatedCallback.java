/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMGroupMemberNicknameUpdatedCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

public interface ZIMGroupMemberNicknameUpdatedCallback {
    void onGroupMemberNicknameUpdated(String groupID, String forUserID, String nickname, ZIMError errorInfo);
}
