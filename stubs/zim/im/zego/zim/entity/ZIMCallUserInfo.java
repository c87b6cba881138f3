/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMCallUserInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMCallUserState;

public class ZIMCallUserInfo {
    public String userID = "";
    public ZIMCallUserState state;
}
