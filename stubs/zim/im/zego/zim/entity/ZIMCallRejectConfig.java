/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMCallRejectConfig), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMCallRejectConfig {
    public String extendedData = "";
}
