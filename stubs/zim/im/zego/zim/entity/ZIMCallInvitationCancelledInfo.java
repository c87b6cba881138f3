/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMCallInvitationCancelledInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMCallInvitationCancelledInfo {
    public String inviter = "";
    public String extendedData = "";
}
