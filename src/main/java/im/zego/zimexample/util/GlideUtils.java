/*
 * Loads an image URL into an ImageView with Glide, showing the same mipmap resource while loading
 * and when loading fails.
 */
package im.zego.zimexample.util;

import android.widget.ImageView;

import com.android.mt.R;
import com.bumptech.glide.Glide;

/** Image loading for the chat rows. */
public class GlideUtils {
    public static void loadUrl(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).placeholder(R.mipmap.moren).error(R.mipmap.moren).into(imageView);
    }
}
