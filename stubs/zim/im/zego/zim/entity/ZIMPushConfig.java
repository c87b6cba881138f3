/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMPushConfig), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMPushConfig {
    public String title = "";
    public String content = "";
    public String payload = "";
    public String resourcesID = "";
}
