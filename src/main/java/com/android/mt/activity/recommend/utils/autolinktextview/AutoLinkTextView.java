/*
 * Turns matches of each registered AutoLinkMode's pattern into colored clickable spans when
 * setText(String) is called. Taps are reported to the listener with the mode and the matched text.
 * Modes must be added before that call, because the list is read only then.
 */
package com.android.mt.activity.recommend.utils.autolinktextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that turns #topics, @mentions and URLs into clickable spans and reports the tapped
 * text with its mode.
 */
public class AutoLinkTextView extends TextView {
    /**
     * Keeps insertion order and holds no duplicates, because addAutoLinkMode skips modes already
     * present.
     */
    private final List<AutoLinkMode> mModes = new ArrayList<>();
    private AutoLinkOnClickListener mListener;

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinkMovementMethod is what lets taps on a ClickableSpan reach its onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void addAutoLinkMode(AutoLinkMode... modes) {
        for (AutoLinkMode m : modes) if (!mModes.contains(m)) mModes.add(m);
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        mListener = listener;
    }

    /**
     * This String overload handles only arguments typed as String. Text set through a
     * CharSequence-typed argument goes to TextView's own setText and gets no links.
     */
    public void setText(String text) {
        SpannableString s = new SpannableString(text);
        for (AutoLinkMode mode : mModes) {
            // Each pattern runs to the next whitespace, so in "#fun, ok" the hashtag span covers
            // "#fun," including the comma.
            Matcher m = Pattern.compile(mode.regex).matcher(text);
            while (m.find()) {
                final String matched = m.group();
                s.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The listener is read at tap time, so one set after setText still
                        // receives the clicks.
                        if (mListener != null) mListener.onAutoLinkTextClick(mode, matched);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#FF795AFF"));
                    }
                }, m.start(), m.end(), 0);
            }
        }
        super.setText(s);
    }
}
