/*
 * Keeps one process-wide floating log button and the content frame it sits in, held only through a
 * weak reference. attach and detach move the button between activities' content frames. add builds
 * the button and puts it in the last remembered frame; remove takes it down and drops it. Layout
 * parameters default to a 150 by 150 box at the bottom end and can be replaced.
 */
package im.zego.zimexample.util.debug.log;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/** Keeps one EnFloatingView and moves it onto whichever screen attaches it. */
public class FloatingView implements IFloatingView {
    private static volatile FloatingView sInstance;
    private EnFloatingView mView;
    private WeakReference<FrameLayout> mContainer;
    private ViewGroup.LayoutParams mParams;

    /**
     * Double-checked locking on the volatile field creates a single instance even when several
     * threads call get first.
     */
    public static FloatingView get() {
        if (sInstance == null) {
            synchronized (FloatingView.class) {
                if (sInstance == null) {
                    sInstance = new FloatingView();
                }
            }
        }
        return sInstance;
    }

    @Override
    public FloatingView attach(Activity activity) {
        return attach((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public FloatingView attach(FrameLayout container) {
        // Before add has run, or for a null container, only the container is remembered, so a
        // later add places the button there.
        if (container == null || mView == null) {
            mContainer = new WeakReference<>(container);
            return this;
        }
        if (mView.getParent() == container) {
            return this;
        }
        // A view can have only one parent, so the button leaves the previous screen before it is
        // added here.
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mContainer = new WeakReference<>(container);
        container.addView(mView, params());
        return this;
    }

    @Override
    public FloatingView detach(Activity activity) {
        return detach((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public FloatingView detach(FrameLayout container) {
        if (mView != null && container != null && mView.getParent() == container) {
            container.removeView(mView);
        }
        // The remembered container is cleared only when it is the one being detached, so detaching
        // an older screen after a newer one attached keeps the newer one.
        if (mContainer != null && mContainer.get() == container) {
            mContainer.clear();
        }
        return this;
    }

    @Override
    public FloatingView add() {
        // A second add does nothing while a button exists; the view is built on the context
        // returned by EnContext.get, not on an activity.
        if (mView == null) {
            mView = new EnFloatingView(EnContext.get());
            FrameLayout container = mContainer == null ? null : mContainer.get();
            if (container != null) {
                container.addView(mView, params());
            }
        }
        return this;
    }

    @Override
    public FloatingView remove() {
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        // With the reference dropped, the next add builds a new view.
        mView = null;
        return this;
    }

    @Override
    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        mParams = params;
        if (mView != null) {
            mView.setLayoutParams(params);
        }
        return this;
    }

    @Override
    public EnFloatingView getView() {
        return mView;
    }

    /**
     * Built on first use and then reused for every attach until layoutParams replaces it.
     */
    private ViewGroup.LayoutParams params() {
        if (mParams == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(150, 150, Gravity.BOTTOM | Gravity.END);
            params.setMargins(0, 0, 20, 300);
            mParams = params;
        }
        return mParams;
    }
}
