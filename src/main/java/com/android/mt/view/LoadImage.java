/*
 * Loads an image from a URL into an ImageView with Glide, cropped to a circle with circle_bg as
 * placeholder and error image. On success it also puts the same drawable into a
 * SpannableStringBuilder as a CenterSpaceImageSpan over a given range. That change happens in
 * Glide's callback after getDrawable has returned, so the caller gets the updated text through
 * OnLoadClickListener.onLoad.
 */
package com.android.mt.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.android.mt.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class LoadImage {

    private Context mContext;


    public LoadImage(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The span covers start inclusive to end exclusive of ssb; on a failed load ssb stays
     * unchanged and onLoad is not called.
     */
    public void getDrawable(String url, ImageView view, SpannableStringBuilder ssb, final int start, final int end) {

        RequestOptions requestOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.circle_bg).
                error(R.drawable.circle_bg);

        Glide.with(mContext).load(url).apply(requestOptions).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {

                // Gives the drawable a size before it goes into the span, since a drawable's
                // bounds are an empty rect until set.
                resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                ssb.setSpan(new CenterSpaceImageSpan(resource, 10, 10),
                start, end, 1);
                if (mOnLoadClickListener != null)
                    mOnLoadClickListener.onLoad(ssb);
                // Returning false lets Glide still put the image into view, so the view and the
                // span show the same picture.
                return false;
            }
        }).into(view);
    }

    private OnLoadClickListener mOnLoadClickListener;


    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnLoadClickListener mOnLoadClickListener) {
        this.mOnLoadClickListener = mOnLoadClickListener;
    }


    public interface OnLoadClickListener {
        void onLoad(SpannableStringBuilder ssb);
    }
}
