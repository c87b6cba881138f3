// Stand-in for cn.carbs.android:ExpandableTextView (JCenter only, not served): a TextView that
// shows a few lines and expands to the full text when tapped, then shrinks on the next tap,
// telling its OnExpandListener each time.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    private static final int SHRINK_LINES = 2;
    private boolean mExpanded;
    private OnExpandListener mListener;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(SHRINK_LINES);
        setOnClickListener(v -> {
            mExpanded = !mExpanded;
            setMaxLines(mExpanded ? Integer.MAX_VALUE : SHRINK_LINES);
            if (mListener != null) {
                if (mExpanded) mListener.onExpand(this); else mListener.onShrink(this);
            }
        });
    }

    public void setExpandListener(OnExpandListener listener) {
        mListener = listener;
    }
}
