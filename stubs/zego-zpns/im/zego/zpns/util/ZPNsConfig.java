/*
 * Stand-in for the ZEGO ZPNs push SDK (im.zego.zpns.util.ZPNsConfig), a host service that no registry serves.
 */
package im.zego.zpns.util;

/** Which vendors' push services to use. */
public class ZPNsConfig {
    public boolean enableFCMPush;
    public boolean enableHWPush;
    public boolean enableMiPush;
    public boolean enableOppoPush;
    public boolean enableVivoPush;
}
