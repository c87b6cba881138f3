/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMCallInvitationReceivedInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMCallInvitationReceivedInfo {
    public int timeout;
    public String inviter = "";
    public String extendedData = "";
}
