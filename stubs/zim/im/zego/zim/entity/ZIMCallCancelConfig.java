/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMCallCancelConfig), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMCallCancelConfig {
    public String extendedData = "";
}
