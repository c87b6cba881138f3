/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMCallInvitationAcceptedInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMCallInvitationAcceptedInfo {
    public String invitee = "";
    public String extendedData = "";
}
