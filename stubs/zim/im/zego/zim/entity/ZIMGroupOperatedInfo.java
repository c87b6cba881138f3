/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMGroupOperatedInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMGroupOperatedInfo {
    public ZIMGroupMemberInfo operatedUserInfo = new ZIMGroupMemberInfo();
    public String userID = "";
    public String userName = "";
    public String memberNickname = "";
    public int memberRole;
}
