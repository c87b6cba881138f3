/*
 * Shows the invite rules from dialog_invite_rule; tapping tv_know dismisses the dialog.
 */
package com.android.mt.activity.recommend.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.android.mt.R

/**
 * 邀请规则弹窗，点“我知道了”关闭。
 */
class InviteRuleDialog : DialogFragment() {

    companion object {
        /** 建好并显示弹窗 */
        fun newInstance(fragmentManager: FragmentManager): InviteRuleDialog {
            // Creating and showing happen together, so the caller gets an instance already handed
            // to fragmentManager under the tag InviteRuleDialog.
            return InviteRuleDialog().apply { show(fragmentManager, "InviteRuleDialog") }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_invite_rule, container, false)
        // tv_know must exist in the layout, because this lookup is not null-checked.
        view.findViewById<View>(R.id.tv_know).setOnClickListener { dismiss() }
        return view
    }
}
