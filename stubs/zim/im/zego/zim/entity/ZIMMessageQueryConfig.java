/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMMessageQueryConfig), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMMessageQueryConfig {
    public ZIMMessage nextMessage;
    public int count;
    public boolean reverse;
}
