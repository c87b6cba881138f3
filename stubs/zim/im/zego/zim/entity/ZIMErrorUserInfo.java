/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMErrorUserInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMErrorUserInfo {
    public String userID = "";
    public int reason;
}
