/*
 * Shows the user's exchange center, with a header holding the name, avatar, id and remaining bean
 * balance above a list of exchange records. getData loads the user info and the record list; it
 * runs from initData and again on every onResume, and httpCallBack routes the replies by
 * requestId. The balance parsed from the list reply gates the exchange button. A permitted
 * exchange goes through ExchangeDialog and then DhPwdDialog before getExchangePost is called, and
 * the branch for requestId 40 reloads everything.
 */
package com.android.mt.activity.my

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mt.R
import com.android.mt.adapter.ExchangeDetailAdapter
import com.android.mt.base.BaseActivity
import com.android.mt.bean.ExchangeDetailBean
import com.android.mt.bean.UserInfoBean
import com.android.mt.bean.WDRules
import com.android.mt.utils.jsckson.JsonUtil
import com.android.mt.view.DhPwdDialog
import com.android.mt.view.ExchangeDialog
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.garvalio.baseframe.Constant
import com.garvalio.baseframe.utils.SPHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ExchangeActivity : BaseActivity() {

    val rv: RecyclerView by lazy { findViewById(R.id.rv) }
    val tvName: TextView by lazy { mHeaderView.findViewById(R.id.tvName) }
    val ivAvatar: ImageView by lazy { mHeaderView.findViewById(R.id.ivAvatar) }
    val tvId: TextView by lazy { mHeaderView.findViewById(R.id.tvId) }
    val tvResidueCoinCount: TextView by lazy { mHeaderView.findViewById(R.id.tvResidueCoinCount) }
    val tvExchange: View by lazy { mHeaderView.findViewById(R.id.tvExchange) }
    /**
     * Inflated without a parent, this view becomes the adapter's header row, and the header
     * TextViews and ImageView above are looked up inside it rather than in the activity layout.
     */
    val mHeaderView by lazy { LayoutInflater.from(this).inflate(R.layout.view_header_exchange_layout, null) }
    val adapter by lazy {
        ExchangeDetailAdapter(this).apply {
            addHeaderView(mHeaderView)
        }
    }
    private var mUserInfoBean: UserInfoBean? = null
    val srl: SmartRefreshLayout by lazy { findViewById(R.id.srl) }

    private val mineUserId: String by lazy { SPHelper.getString(this, Constant.id) }
    /**
     * Holds the balance from the last list reply. It stays 0 until that reply arrives, so the
     * exchange button refuses to proceed before the data has loaded.
     */
    private var rabbitCoin = 0

    override fun initView() {
        setContentView(R.layout.activity_exchange_layout)
        rv.adapter = adapter
        tvExchange.setOnClickListener {
            // A zero balance stops here with a toast and sends no request.
            if (rabbitCoin == 0) {
                showToast("暂时没有兔豆可以兑换~")
                return@setOnClickListener
            }
            getWithDrawToExchange(1)
        }
    }

    override fun initData() {
        mBaseTitle.setTitle(getString(R.string.exchange_center))
        mBaseTitle.setLeftView()
        mBaseTitle.setBgColor(R.color.transparent)
        getData()
    }

    private fun getData() {
        userInfoPost("")
        getExchangeListData()
    }
    override fun onResume() {
        super.onResume()
        getData()
    }
    override fun initEvent() {

    }

    private fun getExchangeListData() {
        val actionGetHaoDouIncomeList = Constant.GET_EXCHANGE_CENTER_INCOME_LIST
        val params = mutableMapOf<String, Any>()
        params["userId"] = mineUserId
        // Request id 180 routes the reply to the matching branch in httpCallBack.
        post(180, actionGetHaoDouIncomeList, params)
    }

    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String?, msg: String?) {
        super.httpCallBack(requestId, responseCode, returnStr, msg)
        when (requestId) {
            16 -> {
                if (responseCode == 200) {
                    //解析实体类
                    val userInfoBean = JsonUtil.fromJson<UserInfoBean>(returnStr, UserInfoBean::class.java)
                    //赋值
                    tvName.text = userInfoBean.name
                    tvId.text = getString(R.string.str_id, userInfoBean.unionid)
                    Glide.with(this).load(userInfoBean.head_100).into(ivAvatar)
                    this.mUserInfoBean = userInfoBean
                } else {
                    showToast(msg)
                }
                // This is called on success and failure alike, and it is the only branch that ends
                // the pull-to-refresh on srl.
                srl?.finishRefresh()
            }
            180 -> {
                // responseCode is not checked here. A null bean or a missing result leaves the
                // balance at 0 and the list empty. For example, a surplusScore of 120 shows "120"
                // and lets the exchange button proceed.
                val bean = JsonUtil.fromJson<ExchangeDetailBean>(returnStr, ExchangeDetailBean::class.java)
                rabbitCoin = bean?.result?.surplusScore ?: 0
                tvResidueCoinCount.text = "$rabbitCoin"
                adapter.setNewData(bean?.result?.list ?: arrayListOf())
            }
            124 -> {
                if (responseCode == 200) {
                    val mWDRules = Gson().fromJson(returnStr, WDRules::class.java)
                    mWDRules?.let {
                        // Only the exact string "1" opens the dialog; any other value, including
                        // null, shows the under-review toast.
                        val can = "1" == mWDRules.can_i_withdraw_cash
                        if (can) {
                            showExchangeDialog(mWDRules)
                        } else {
                            showToast("平台审核中~")
                        }
                    }
                } else {
                    showToast(msg)
                }
            }
            // Any reply to id 40, whatever its code, re-runs both loads so that the header and the
            // records are fetched again.
            40 -> {
                getData()
            }
        }
    }

    private fun showExchangeDialog(mWDRules: WDRules) {
        val mExchangeDialog = ExchangeDialog(this)
        mExchangeDialog.show()
        // setInfo is called after show(), and the same value 5 is also passed to DhPwdDialog.
        mExchangeDialog.setInfo(5, mWDRules)
        // The index picked in ExchangeDialog is carried into the password dialog's callback, so
        // getExchangePost receives it together with the pay type and password. The password dialog
        // is dismissed before the request is sent.
        mExchangeDialog.setonSureClickListener { index ->
            val mDhPwdDialog = DhPwdDialog(this, 5)
            mDhPwdDialog.show()
            mDhPwdDialog.setonSureClickListener { payType, pwd ->
                mDhPwdDialog.dismiss()
                getExchangePost(index, payType, pwd)
            }
        }
    }

}
