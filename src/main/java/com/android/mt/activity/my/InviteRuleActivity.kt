/*
 * Shows the invite rules by setting activity_invite_rule_layout as the content view in initView.
 */
package com.android.mt.activity.my

import com.android.mt.R
import com.android.mt.base.BaseActivity

//邀请规则
class InviteRuleActivity : BaseActivity() {
    override fun initView() {
        setContentView(R.layout.activity_invite_rule_layout)
    }

    override fun initData() {
        TODO("Not yet implemented")
    }

    override fun initEvent() {
        TODO("Not yet implemented")
    }

}
