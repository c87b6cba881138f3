/*
 * Detects the soft keyboard opening or closing by watching the visible height of an activity
 * window. The constructor registers the instance as a global layout listener on the decor view.
 * Each layout pass then measures the visible display frame and compares its height with the last
 * recorded one. A drop or rise of more than 200 pixels fires the callback with the size of the
 * change and records the new height. setListener builds and wires an instance in one call;
 * removeOnSoftKeyBoardChangeListener unregisters it and drops the callback.
 */
package com.android.mt.soft;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出
 * */
public class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View rootView;//activity的根View

    private static final String TAG = "SoftKeyBoardListener";

    /**
     * Zero means no sample yet; the field is only updated when a show or hide is reported.
     */
    int rootViewVisibleHeight;//纪录根视图的显示高度

    public SoftKeyBoardListener(Activity activity) {

        //获取activity的根视图
        rootView=activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public void removeOnSoftKeyBoardChangeListener(){
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        onSoftKeyBoardChangeListener=null;
    }

    //当视图树的布局、视图树的焦点或者视图树的可触摸状态发生改变时，所要调用的回调函数的接口类
    @Override
    public void onGlobalLayout() {

        //获取当前根视图在屏幕上显示的大小
        Rect r= new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight=r.height();

        // The first layout pass only records the baseline (for example 1920) and reports nothing.
        if (rootViewVisibleHeight==0){
            rootViewVisibleHeight=visibleHeight;
            return;
        }

        //根视图显示高度没有变化，可以看作软键盘显示/隐藏状态没有改变
        if (rootViewVisibleHeight==visibleHeight){
            // Changes of 200 pixels or less are not reported and do not move the baseline, so
            // later passes still compare against the old height.
            return;
        }
        Log.d(TAG, "onGlobalLayout: rootViewVisibleHeight:"+rootViewVisibleHeight);
        Log.d(TAG, "onGlobalLayout: visibleHeight:"+visibleHeight);
        //根视图显示高度变小超过200，可以看做软键盘显示了
        if (rootViewVisibleHeight-visibleHeight>200){
            if (onSoftKeyBoardChangeListener!=null){
                onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight-visibleHeight);
            }
            rootViewVisibleHeight=visibleHeight;

            return;
        }

        //根视图显示高度变大超过200，可以看做软键盘隐藏了
        if (visibleHeight-rootViewVisibleHeight>200){
            if (onSoftKeyBoardChangeListener!=null){
                onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight-rootViewVisibleHeight);
            }
            rootViewVisibleHeight=visibleHeight;
        }

    }

    //软键盘显示隐藏监听
    public interface OnSoftKeyBoardChangeListener{
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {

        // The constructor already did the registration, so setting the callback is the only step
        // left.
        SoftKeyBoardListener softKeyBoardListener=new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }
}
