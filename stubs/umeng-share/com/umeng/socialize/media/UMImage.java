/*
 * Stand-in for Umeng share (com.umeng.socialize.media): an image given by URL or resource id.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Object mSource;

    public UMImage(Context context, String url) {
        mSource = url;
    }

    public UMImage(Context context, int resId) {
        mSource = resId;
    }
}
