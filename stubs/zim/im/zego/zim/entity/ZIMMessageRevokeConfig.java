/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMMessageRevokeConfig), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMMessageRevokeConfig {
    public String revokeExtendedData = "";
    public ZIMPushConfig pushConfig;
}
