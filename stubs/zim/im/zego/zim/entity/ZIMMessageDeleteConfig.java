/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMMessageDeleteConfig), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMMessageDeleteConfig {
    public boolean isAlsoDeleteServerMessage;
}
