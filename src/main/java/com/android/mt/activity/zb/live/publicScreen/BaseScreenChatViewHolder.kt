/*
 * Base holder for chat rows: subclasses override bindData, which does nothing here, and use
 * getView to look up child views by id.
 */
package com.android.mt.activity.zb.live.publicScreen

import android.view.View
import androidx.annotation.IdRes
import com.bytedance.tiktok.base.BaseRvViewHolder

open class BaseScreenChatViewHolder(val mView: View) : BaseRvViewHolder(mView) {
    protected fun <T : View> getView(@IdRes viewId: Int): T {
        return mView.findViewById(viewId) as T
    }

    open fun bindData(data: Any?, position: Int) {

    }
}
