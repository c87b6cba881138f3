/*
 * Stand-in for Umeng U-Link (com.umeng.umlink), a host service that no registry serves.
 * A deep link's query is handed to onLink on the main thread, once per link; deferred install
 * parameters come from the U-Link cloud, which is not here, so onInstall gets none.
 */
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class MobclickLink {
    private static Uri sHandled;

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri == null || uri == sHandled) {
            return;
        }
        sHandled = uri;
        HashMap<String, String> query = new HashMap<>();
        for (String key : uri.getQueryParameterNames()) {
            query.put(key, uri.getQueryParameter(key));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onLink(uri.getPath(), query));
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstall(new HashMap<>(), Uri.EMPTY));
    }
}
