/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMGroupInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMGroupInfo {
    public String groupID = "";
    public String groupName = "";
    public String groupAvatarUrl = "";
}
