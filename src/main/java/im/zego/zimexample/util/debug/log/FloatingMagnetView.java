/*
 * A FrameLayout that follows a finger and reports taps. On down, onTouchEvent records the raw
 * touch point and the view's position. Each move shifts the view by the finger's offset. On up,
 * the view either animates to the nearer side of its parent or passes a click to the listener.
 * onRemove takes the view out of its parent and tells the listener.
 */
package im.zego.zimexample.util.debug.log;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A floating view the user can drag; on release it snaps to the nearer side edge, and a tap
 * without movement counts as a click.
 */
public class FloatingMagnetView extends FrameLayout {
    /**
     * Distance in pixels, on either axis, that the finger must cross from the down point before
     * the gesture counts as a drag rather than a click.
     */
    private static final int TOUCH_SLOP = 10;
    private MagnetViewListener mListener;
    private float mDownX, mDownY, mStartX, mStartY;
    private boolean mMoved;

    public FloatingMagnetView(Context context) {
        super(context);
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartX = getX();
                mStartY = getY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Once the slop is crossed, the flag stays set, so moving back to the start still
                // ends as a drag; the view follows the finger even inside the slop.
                mMoved |= Math.abs(dx) > TOUCH_SLOP || Math.abs(dy) > TOUCH_SLOP;
                setX(mStartX + dx);
                setY(mStartY + dy);
                break;
            case MotionEvent.ACTION_UP:
                if (mMoved) {
                    moveToEdge();
                } else if (mListener != null) {
                    mListener.onClick(this);
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the later move and up events coming to this view.
        return true;
    }

    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Compares the view's centre with the parent's centre: a 150-wide view at x 400 in a
        // 1080-wide parent has its centre at 475, which is less than 540, so it slides to x 0.
        boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
        animate().x(left ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
    }

    /** Removes the view from its parent and tells the listener. */
    public void onRemove() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        if (mListener != null) {
            mListener.onRemove(this);
        }
    }
}
