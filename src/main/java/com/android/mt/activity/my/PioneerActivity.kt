/*
 * Shows the user's promotion earnings screen: profile, income totals, income ratios, and counts
 * and scores of first- and second-level invitees, with buttons to withdraw, exchange, invite and
 * read rules. getData sends three requests, and it runs on every onResume and on pull-to-refresh.
 * Each reply reaches httpCallBack, which routes on the request id to fill views. Replies store
 * rabbitCoin and mUserInfoBean, which the click handlers later read to decide whether withdrawal
 * or exchange may start. Replies with ids 70 and 124 are gated on the server's can_i_withdraw_cash
 * flag before navigating or opening the exchange dialog.
 */
package com.android.mt.activity.my

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.android.mt.R
import com.android.mt.activity.login.LoginActivity
import com.android.mt.activity.share.ShareActivity
import com.android.mt.activity.share.ShareTextNomalWebViewActivity
import com.android.mt.activity.withdarw.GoToWithdrawActivity
import com.android.mt.activity.withdarw.TrueNameActivity
import com.android.mt.base.BaseActivity
import com.android.mt.bean.PromotionCountBean
import com.android.mt.bean.PromotionIncomeSumBean
import com.android.mt.bean.UserInfoBean
import com.android.mt.bean.WDRules
import com.android.mt.utils.SpannableStringBuilderUtils
import com.android.mt.utils.jsckson.JsonUtil
import com.android.mt.view.ConfirmDialog2
import com.android.mt.view.DhPwdDialog
import com.android.mt.view.ExchangeDialog
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.garvalio.baseframe.Constant
import com.garvalio.baseframe.utils.SPHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class PioneerActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created on first read, and only then is the refresh listener attached; in this class that
     * first read is srl?.finishRefresh() in the id-16 branch. If findViewById returns null, apply
     * is skipped and every later refresh call on it does nothing.
     */
    val srl: SmartRefreshLayout? by lazy {
        findViewById<SmartRefreshLayout>(R.id.srl)?.apply {
            setOnRefreshListener {
                getData()
            }
        }
    }

    val tvName: TextView by lazy {
        findViewById(R.id.tvName)
    }

    val ivAvatar: ImageView by lazy {
        findViewById(R.id.ivAvatar)
    }

    val tvId: TextView by lazy {
        findViewById(R.id.tvId)
    }

    val tvIncomeSameWeek: TextView by lazy {
        findViewById(R.id.tvIncomeSameWeek)
    }

    val tvIncomeSameMonth: TextView by lazy {
        findViewById(R.id.tvIncomeSameMonth)
    }

    val tvResidue: TextView by lazy {
        findViewById(R.id.tvResidue)
    }

    /**
     * The only nullable income view, so its write in the id-177 branch is skipped when the view is
     * absent.
     */
    val tvShortPlayIncome1: TextView? by lazy {
        findViewById(R.id.tvShortPlayIncome1)
    }

    val tvShortPlayIncome2: TextView by lazy {
        findViewById(R.id.tvShortPlayIncome2)
    }

    val tvPlayIncome1: TextView by lazy {
        findViewById(R.id.tvPlayIncome1)
    }

    val tvPlayIncome2: TextView by lazy {
        findViewById(R.id.tvPlayIncome2)
    }

    val tvApprenticeTip: TextView by lazy {
        findViewById(R.id.tvApprenticeTip)
    }

    val tvApprenticeCount: TextView by lazy {
        findViewById(R.id.tvApprenticeCount)
    }

    val tvAcceptingApprentice: View by lazy {
        findViewById(R.id.tvAcceptingApprentice)
    }

    val tvApprenticeContribute: TextView by lazy {
        findViewById(R.id.tvApprenticeContribute)
    }

    val tvApprenticeCount2: TextView by lazy {
        findViewById(R.id.tvApprenticeCount2)
    }

    val tvApprenticeContribute2: TextView by lazy {
        findViewById(R.id.tvApprenticeContribute2)
    }

    private val tvDetail: TextView by lazy {
        findViewById(R.id.tvDetail)
    }

    private val tvDetail2: TextView by lazy {
        findViewById(R.id.tvDetail2)
    }

    private val tvBack: ImageView by lazy {
        findViewById(R.id.tvBack)
    }

    /**
     * Read on each use, so a sign-in made while this screen is open counts. Both promotion
     * requests send this value.
     */
    private val mineUserId: String
        get() = SPHelper.getString(this, Constant.id)

    private val tvWithdrawal: View by lazy {
        findViewById(R.id.tvWithdrawal)
    }

    private val tvExchange: View by lazy {
        findViewById(R.id.tvExchange)
    }

    /**
     * Total income from the last id-177 reply. It stays 0 until that reply arrives, and the
     * exchange button refuses while it is 0.
     */
    private var rabbitCoin = 0

    /**
     * Set only on a successful id-16 reply and never cleared. Withdrawal and exchange checks read
     * it and treat null as missing user data.
     */
    private var mUserInfoBean: UserInfoBean? = null

    override fun initView() {
        // The layout must be set before any lazy view property is first read, because each
        // property runs findViewById once and caches what it gets.
        setContentView(R.layout.activity_pioneer_layout)
        tvDetail.setOnClickListener(this)
        tvDetail2.setOnClickListener(this)
        tvBack.setOnClickListener(this)
        tvWithdrawal.setOnClickListener(this)
        tvExchange.setOnClickListener(this)
        findViewById<View>(R.id.tvAcceptingApprentice).setOnClickListener(this)
        findViewById<View>(R.id.ivInviteMore).setOnClickListener(this)
        findViewById<View>(R.id.tvRuleIllustrate).setOnClickListener(this)
    }

    /**
     * Left empty; loading is driven from onResume, so nothing is fetched at creation time.
     */
    override fun initData() {

    }

    /**
     * Fires the user-info, income-sum and invitee-count requests back to back. Each reply is
     * handled on its own, so any of them may fill its views before the others.
     */
    fun getData() {
        userInfoPost("")
        getPromotionIncomeSum()
        entrepreneursHaveApprenticesAndGrandchildren()
    }

    /**
     * Reloads on every return to the foreground, so balances shown after coming back from
     * withdrawal, exchange or password screens are refetched.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun getPromotionIncomeSum() {
        // Request id 177 is what routes the reply to the income-sum branch of httpCallBack.
        post(
            177,
            Constant.GET_PROMOTION_INCOME_SUM,
            mapOf(
                "userId" to mineUserId
            )
        )
    }

    private fun entrepreneursHaveApprenticesAndGrandchildren() {
        // Request id 175 routes the reply to the invitee-count branch of httpCallBack.
        post(
            175,
            Constant.GET_PROMOTION_COUNT,
            mapOf(
                "userId" to mineUserId
            )
        )

    }

    override fun initEvent() {

    }

    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String?, msg: String?) {
        super.httpCallBack(requestId, responseCode, returnStr, msg)
        when (requestId) {
            16 -> {
                if (responseCode == 200) {
                    // This local val shadows the field, and the field is only assigned once the
                    // views are filled.
                    val mUserInfoBean =
                        JsonUtil.fromJson(returnStr, UserInfoBean::class.java)
                    tvName.text = mUserInfoBean.name
                    tvId.text = getString(R.string.str_id, mUserInfoBean.unionid)
                    Glide.with(this).load(mUserInfoBean.head_100).into(ivAvatar)

                    this.mUserInfoBean = mUserInfoBean
                } else {
                    showToast(msg)
                }
                // Ends the refresh animation whether the user-info call succeeded or failed.
                srl?.finishRefresh()
            }
            // Any id-40 reply, successful or not, reloads all three data sets.
            40 -> getData()
            70 -> if (responseCode == 200) {
                val mWDRules = Gson().fromJson(returnStr, WDRules::class.java)
                if (mWDRules != null) {
                    // Only the exact string "1" allows withdrawal. Any other value shows the
                    // under-review toast, and the return leaves httpCallBack entirely.
                    val canWithDraw = "1" == mWDRules.can_i_withdraw_cash
                    if (!canWithDraw) {
                        showToast("平台审核中~")
                        return
                    }
                    // The raw reply JSON is forwarded so the withdrawal screen gets the same rules
                    // object; exchange_type 4 matches the 4 used for the exchange dialog below.
                    startActivity(
                        Intent(this, GoToWithdrawActivity::class.java)
                            .putExtra("GetWithDraw", returnStr)
                            .putExtra("exchange_title", "创作中心提现")
                            .putExtra("exchange_type", 4)
                    )
                }
            } else {
                showToast(msg)
            }
            124 -> if (responseCode == 200) {
                var mWDRules: WDRules? = null
                val gson = Gson()
                // A null result, such as from an empty body, skips both the toast and the dialog
                // silently.
                mWDRules = gson.fromJson(returnStr, WDRules::class.java)
                if (mWDRules != null) {
                    val canWithDraw = "1" == mWDRules.can_i_withdraw_cash
                    if (!canWithDraw) {
                        showToast("平台审核中~")
                        return
                    }
                    showExchangeDialog(mWDRules)
                }

            } else {
                showToast(msg)
            }
            175 -> {
                if (responseCode == 200) {
                    val promotionCountBean =
                        JsonUtil.fromJson(returnStr, PromotionCountBean::class.java)
                    // The first-level count decides which pair is shown: with 0, the tip and the
                    // accept button are visible; with 3, the count and the contribution are
                    // visible instead. Second-level views are never hidden here.
                    tvApprenticeTip.isVisible = promotionCountBean.oneLevelPromotionCount <= 0
                    tvApprenticeCount.isVisible = promotionCountBean.oneLevelPromotionCount > 0
                    tvAcceptingApprentice.isVisible = promotionCountBean.oneLevelPromotionCount <= 0
                    tvApprenticeContribute.isVisible = promotionCountBean.oneLevelPromotionCount > 0
                    tvApprenticeContribute.text = SpannableStringBuilderUtils.getColorStr(
                        getString(
                            R.string.contribute_count,
                            promotionCountBean.oneLevelPromotionSumScore
                        ),
                        promotionCountBean.oneLevelPromotionSumScore.toString(),
                        ContextCompat.getColor(this, R.color.color_5f61f1)
                    )
                    // The formatted sentence, the count's own text and 20f are passed together;
                    // the second-level views below use the same pattern.
                    tvApprenticeCount.text = SpannableStringBuilderUtils.getSizeAndColorString(
                        this, getString(
                            R.string.apprentice_count,
                            promotionCountBean.oneLevelPromotionCount
                        ),
                        promotionCountBean.oneLevelPromotionCount.toString(),
                        20f,
                        ContextCompat.getColor(this, R.color.color_5f61f1)
                    )

                    tvApprenticeContribute2.text = SpannableStringBuilderUtils.getColorStr(
                        getString(
                            R.string.contribute_count,
                            promotionCountBean.twoLevelPromotionSumScore
                        ),
                        promotionCountBean.twoLevelPromotionSumScore.toString(),
                        ContextCompat.getColor(this, R.color.color_5f61f1)
                    )
                    tvApprenticeCount2.text = SpannableStringBuilderUtils.getSizeAndColorString(
                        this,
                        getString(
                            R.string.apprentice_count,
                            promotionCountBean.twoLevelPromotionCount
                        ),
                        promotionCountBean.twoLevelPromotionCount.toString(),
                        20f,
                        ContextCompat.getColor(this, R.color.color_5f61f1)
                    )
                } else {
                    showToast(msg)
                }
            }
            177 -> {
                if (responseCode == 200) {
                    val promotionIncomeSumBean =
                        JsonUtil.fromJson(returnStr, PromotionIncomeSumBean::class.java)
                    tvIncomeSameWeek.text = promotionIncomeSumBean.thisWeekIncomeSum.toString()
                    tvIncomeSameMonth.text = promotionIncomeSumBean.thisMonthIncomeSum.toString()
                    tvResidue.text = promotionIncomeSumBean.incomeSum.toString()
                    // Cached for the exchange button's zero check.
                    rabbitCoin = promotionIncomeSumBean.incomeSum
                    // Each ratio is scaled by 100 and truncated to an int, so 0.5 gives "50%" and
                    // 0.257 gives "25%". A null ratioList leaves all four ratio views unchanged.
                    promotionIncomeSumBean.ratioList?.forEachIndexed { index, it ->
                        val flag = run {
                            (100 * it).toInt().toString() + "%"
                        }
                        val ratioStr = SpannableStringBuilderUtils.getSizeString(
                            this,
                            getString(R.string.get_income, flag),
                            flag,
                            22f
                        )

                        // Index 0 to 3 map to the four income views in order. Entries past index 3
                        // are ignored, and a shorter list leaves the remaining views with their
                        // old text.
                        when (index) {
                            0 -> {
                                tvShortPlayIncome1?.text = ratioStr
                            }
                            1 -> {
                                tvShortPlayIncome2.text = ratioStr
                            }
                            2 -> {
                                tvPlayIncome1.text = ratioStr
                            }
                            3 -> {
                                tvPlayIncome2.text = ratioStr
                            }
                        }
                    }

                } else {
                    showToast(msg)
                }
            }
        }
    }

    /**
     * The exchange dialog's confirm leads to one of two flows: setting an exchange password first,
     * or entering the existing one before the exchange request is sent.
     */
    private fun showExchangeDialog(mWidthDraw: WDRules) {
        val mExchangeDialog = ExchangeDialog(this)
        mExchangeDialog.show()
        mExchangeDialog.setInfo(4, mWidthDraw)
        mExchangeDialog.setonSureClickListener {
            // Guards against confirming before the id-16 reply has arrived or after it failed.
            if (mUserInfoBean == null) {
                showToast("用户信息获取失败，请重试")
                return@setonSureClickListener
            }
            // An empty or null youth_mode_password means no exchange password exists yet, so the
            // user is offered the screen that sets one instead of the entry dialog.
            if (TextUtils.isEmpty(mUserInfoBean?.youth_mode_password)) {
                val mConfirmDialog = ConfirmDialog2(this)
                mConfirmDialog.show()
                mConfirmDialog.setOnConfirmItemClickListener {
                    startActivity(
                        Intent(this, DhPwdActivity::class.java)
                            .putExtra(
                                "title",
                                "设置兑换密码"
                            )
                    )
                }
            } else {
                val mDhPwdDialog = DhPwdDialog(this, 4)
                mDhPwdDialog.show()
                // it is the value the exchange dialog passed to its own confirm listener, and it
                // is forwarded with the entered type and password.
                mDhPwdDialog.setonSureClickListener { type, pwd ->
                    mDhPwdDialog.dismiss()
                    getExchangePost(it, type, pwd)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tvDetail -> {
                val intent = Intent(this, IncomeActivity::class.java)
                intent.putExtra("type", 1)
                startActivity(intent)
            }
            R.id.tvDetail2 -> {
                val intent = Intent(this, IncomeActivity::class.java)
                intent.putExtra("type", 2)
                startActivity(intent)
            }
            R.id.tvBack -> {
                finish()
            }
            R.id.tvWithdrawal -> {
                tiXian()
            }
            R.id.tvExchange -> {
                // Also triggers before the first id-177 reply, because rabbitCoin starts at 0.
                if (rabbitCoin == 0) {
                    showToast("暂时没有兔豆可以兑换~")
                    return
                }
                getWithDrawToExchange(1)
            }
            R.id.tvAcceptingApprentice, R.id.ivInviteMore -> {
                // An empty stored token sends the user to log in instead of the share screen.
                if (TextUtils.isEmpty(SPHelper.getString(this, Constant.TOKEN))) {
                    startActivity(Intent(this, LoginActivity::class.java))
                } else {
                    startActivity(Intent(this, ShareActivity::class.java))
                }
            }
            R.id.tvRuleIllustrate -> {
                // The rules page URL comes from shared preferences rather than a request made
                // here.
                val url = SPHelper.getString(this, Constant.rules)
                val mIntent = Intent(this, ShareTextNomalWebViewActivity::class.java)
                mIntent.putExtra("title", "分享规则")
                mIntent.putExtra("url", url)
                startActivity(mIntent)
            }
            else -> {}
        }
    }

    private fun tiXian() {

        // A null mUserInfoBean also lands here, since the safe call yields null and
        // TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(mUserInfoBean?.anchor_income_rabbit_bean)) {
            showToast("暂时没有兔豆可以提现~")
            return
        }
        // Withdrawal requires a real name on record; without one the user is sent to the
        // verification screen and no request is made.
        if (TextUtils.isEmpty(mUserInfoBean?.real_name)) {
            showToast("请先进行实名认证~")
            startActivity(Intent(this, TrueNameActivity::class.java))
            return
        }
        getWithDraw(4)

    }
}
