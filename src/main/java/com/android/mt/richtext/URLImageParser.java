/*
 * getDrawable returns a square holder at once and starts a Glide load into it. When the image
 * arrives, it is sized and stored inside the holder, and the TextView's text is set again so the
 * holder is drawn with it.
 */
package com.android.mt.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 富文本中的网络图片：先返回一个 size x size 的空 Drawable，Glide 加载完成后画上图片并让 TextView 重绘
 */
public class URLImageParser {
    private final TextView mTextView;
    private final Context mContext;
    private final int mSize;

    public URLImageParser(TextView textView, Context context, int size) {
        mTextView = textView;
        mContext = context;
        mSize = size;
    }

    public Drawable getDrawable(String url) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        // Bounds are set before returning, so the text reserves an mSize square while the image is
        // still loading.
        urlDrawable.setBounds(0, 0, mSize, mSize);
        // Glide is asked for exactly mSize by mSize; a failed load leaves the square blank, since
        // no failure callback is overridden.
        Glide.with(mContext).load(url).into(new CustomTarget<Drawable>(mSize, mSize) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                resource.setBounds(0, 0, mSize, mSize);
                urlDrawable.mDrawable = resource;
                mTextView.invalidate();
                // Setting the same text again makes the TextView lay it out anew with the loaded
                // image inside the holder.
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    private static class UrlDrawable extends android.graphics.drawable.ColorDrawable {
        Drawable mDrawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Draws nothing until the load finishes, so the reserved square stays empty; the
            // ColorDrawable's own colour is never painted.
            if (mDrawable != null) mDrawable.draw(canvas);
        }
    }
}
