/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMCallInvitationRejectedInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMCallInvitationRejectedInfo {
    public String invitee = "";
    public String extendedData = "";
}
