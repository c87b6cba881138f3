package com.android.mt.activity.recommend.utils.autolinktextview;

/**
 * Kinds of links AutoLinkTextView picks out of its text.
 */
public enum AutoLinkMode {
    MODE_HASHTAG("#\\S+"),
    MODE_MENTION("@\\S+"),
    MODE_URL("https?://\\S+");

    final String regex;

    AutoLinkMode(String regex) {
        this.regex = regex;
    }
}
