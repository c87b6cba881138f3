/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMGroupMemberInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMGroupMemberInfo {
    public String userID = "";
    public String userName = "";
    public String memberNickname = "";
    public int memberRole;
    public String memberAvatarUrl = "";
}
