/*
 * Base for bottom sheets that open fully expanded at a height a subclass picks through getHeight.
 * The height is applied each time the dialog starts.
 */
package com.android.mt.activity.recommend.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 底部弹窗基类：弹出时高度固定为 getHeight()，并直接完全展开。
 */
open class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    /** 弹窗高度（px），默认包裹内容 */
    protected open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onStart() {
        super.onStart()
        // Without a BottomSheetDialog or its design_bottom_sheet container, nothing is resized.
        val sheet = (dialog as? BottomSheetDialog)?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.layoutParams = sheet.layoutParams.apply { height = getHeight() }
        BottomSheetBehavior.from(sheet).apply {
            // WRAP_CONTENT is negative, so only a real pixel height also becomes the peek height.
            if (getHeight() > 0) peekHeight = getHeight()
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
     */
    protected fun dp2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
