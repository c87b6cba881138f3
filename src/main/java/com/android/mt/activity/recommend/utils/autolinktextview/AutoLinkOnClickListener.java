/*
 * Single-method callback receiving an AutoLinkMode and the matched text string.
 */
package com.android.mt.activity.recommend.utils.autolinktextview;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
