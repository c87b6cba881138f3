// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup, JitPack only): a popup whose content is getImplLayoutId(),
// built once (onCreate) and shown beside a view in a PopupWindow.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class AttachPopupView extends FrameLayout {
    private PopupWindow mWindow;
    private boolean mCreated;

    public AttachPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    /** Shows the popup under the given view. */
    public AttachPopupView showAtView(View anchor) {
        if (!mCreated) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            mCreated = true;
            onCreate();
        }
        if (mWindow == null) {
            mWindow = new PopupWindow(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            mWindow.setOutsideTouchable(true);
        }
        mWindow.showAsDropDown(anchor);
        return this;
    }

    public void dismiss() {
        if (mWindow != null) mWindow.dismiss();
    }
}
