/*
 * Stand-in for the ZEGO ZPNs push SDK (im.zego.zpns.internal.util.RomTypeUtil), a host service that no registry serves.
 */
package im.zego.zpns.internal.util;

import android.content.Context;
import android.os.Build;

/** Which phone maker's system this is, from the build's manufacturer. */
public class RomTypeUtil {
    public static boolean isEMUI() {
        return is("huawei") || is("honor");
    }

    public static boolean isMIUI() {
        return is("xiaomi") || is("redmi");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isOppo(Context context) {
        return is("oppo") || is("realme") || is("oneplus");
    }

    private static boolean is(String maker) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(maker);
    }
}
