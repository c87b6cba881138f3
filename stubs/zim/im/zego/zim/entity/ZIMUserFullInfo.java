/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMUserFullInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMUserFullInfo {
    public ZIMUserInfo baseInfo = new ZIMUserInfo();
    public String userAvatarUrl = "";
    public String extendedData = "";
}
