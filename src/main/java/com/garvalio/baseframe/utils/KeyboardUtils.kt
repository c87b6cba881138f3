/*
 * Shows and hides the soft keyboard through InputMethodManager. Keyboard height is found by
 * comparing the decor view's visible frame with its root height on every global layout pass. The
 * listener returned by the register call is the handle the unregister call needs.
 */
package com.garvalio.baseframe.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 软键盘显示/隐藏，以及软键盘高度变化监听
 */
object KeyboardUtils {

    fun showKeyboard(editText: EditText) {
        // showSoftInput acts on the focused view, so the view is made focusable and given focus
        // first.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** 任意 View 都可以（添加主播弹窗传入的是 TextView） */
    fun hideKeyboard(view: View?) {
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any attached view works, because only its window token is used.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** 监听内容区可见高度的变化，把被软键盘遮住的高度报给 listener（0 表示已收起）。 */
    fun registerSoftInputChangedListener(
        activity: Activity,
        listener: OnSoftInputChangedListener
    ): ViewTreeObserver.OnGlobalLayoutListener {
        val decor = activity.window.decorView
        // Starting at -1 makes the first layout pass always report, even a height of 0.
        var last = -1
        var navOffset = 0
        val navBarHeight = getNavBarHeight(activity)
        val globalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            decor.getWindowVisibleDisplayFrame(r)
            val raw = Math.max(0, decor.rootView.height - r.bottom)
            // A gap no taller than the navigation bar is taken as the bar, not the keyboard, and
            // is subtracted from later readings. For example, with a root of 2400 and a bar of
            // 126, a bottom of 2274 reports 0 and a bottom of 1400 reports 1000 − 126 = 874.
            if (raw <= navBarHeight) navOffset = raw
            val height = Math.max(0, raw - navOffset)
            if (height != last) {
                last = height
                listener.onSoftInputChanged(height)
            }
        }
        decor.viewTreeObserver.addOnGlobalLayoutListener(globalListener)
        return globalListener
    }

    fun unregisterSoftInputChangedListener(
        activity: Activity,
        listener: ViewTreeObserver.OnGlobalLayoutListener
    ) {
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    private fun getNavBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    interface OnSoftInputChangedListener {
        fun onSoftInputChanged(height: Int)
    }
}
