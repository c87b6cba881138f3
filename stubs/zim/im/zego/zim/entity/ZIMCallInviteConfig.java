/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMCallInviteConfig), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMCallInviteConfig {
    public int timeout = 90;
    public String extendedData = "";
    public ZIMPushConfig pushConfig;
}
