/*
 * Stand-in for the ZEGO ZPNs push SDK (im.zego.zpns.internal.util.PushIDGenerateTools), a host service that no registry serves.
 */
package im.zego.zpns.internal.util;

import im.zego.zpns.enums.ZPNsConstants;

/** Builds the push ID ZEGO's server stores: vendor, SDK version and the vendor's token. */
public class PushIDGenerateTools {
    public static String getPushID(String token, boolean isProduction, ZPNsConstants.PushSource source, String version) {
        if (token == null || token.isEmpty()) {
            return "";
        }
        return source.name().toLowerCase() + "_" + (isProduction ? "p" : "d") + "_" + version + "_" + token;
    }
}
