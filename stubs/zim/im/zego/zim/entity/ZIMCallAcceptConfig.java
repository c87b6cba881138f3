/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMCallAcceptConfig), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMCallAcceptConfig {
    public String extendedData = "";
}
