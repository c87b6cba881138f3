/*
 * Thin wrappers that start a Glide request for a url or a resource id into an ImageView,
 * optionally with a circular crop. The avatar variant adds a default head image.
 */
package com.android.mt.utils;

import android.content.Context;
import android.widget.ImageView;

import com.android.mt.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads network pictures into image views.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Avatar: round, with the default head while loading or when the url is empty. */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        // The same mipmap serves as the placeholder while loading and as the error image when the
        // load fails.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.moren).error(R.mipmap.moren)).into(imageView);
    }

    /** 圆形裁剪的网络图 */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // circleCropTransform centre-crops to a circle; no placeholder, so the view stays as it
        // was until the load finishes.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** 加载本地资源图（mipmap/drawable/color，可为 gif） */
    public static void loadLocalImage(Context context, int resId, ImageView imageView) {
        // A resource id goes through Glide too, so animated gifs play as well.
        Glide.with(context).load(resId).into(imageView);
    }

    /** 加载本地资源头像（圆形） */
    public static void loadLocalHeadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
