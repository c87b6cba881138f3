/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMCallInvitationSentInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

import java.util.ArrayList;

public class ZIMCallInvitationSentInfo {
    public int timeout;
    public ArrayList<ZIMCallUserInfo> errorInvitees = new ArrayList<>();
}
