/*
 * Shows a paged list of either invited people or income records, switched by a radio group,
 * together with an invite total and a coin total for the level passed in the launching intent.
 * getData records the page, then sends the list request and both count requests. httpCallBack
 * routes each reply by request id to the adapter or to a summary TextView. Both list kinds share
 * one request id, so a single branch handles paging, refresh and load-more completion. listType
 * must be set and handed to the adapter before getData runs, so the matching request and row
 * layout are used.
 */
package com.android.mt.activity.my

import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.mt.R
import com.android.mt.adapter.IncomePageAdapter
import com.android.mt.base.BaseActivity
import com.android.mt.bean.IncomeListBean
import com.android.mt.bean.PromotionCountBean
import com.android.mt.utils.jsckson.JsonUtil
import com.garvalio.baseframe.Constant
import com.garvalio.baseframe.utils.SPHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class IncomeActivity : BaseActivity() {
    companion object {
        //1、一级收 2、二级收 3、三级收
        const val typeKey = "type"
    }

    /**
     * Defaults to 1 when the extra is absent. It is sent as "type" in the list and income-count
     * requests, and it picks which invite count is shown.
     */
    val type by lazy {
        intent.getIntExtra(typeKey, 1)
    }

    val rg by lazy {
        findViewById<RadioGroup>(R.id.rg)
    }

    val rv by lazy {
        findViewById<RecyclerView>(R.id.rv)
    }

    /**
     * Built on first access with the listType of that moment, normally 1; later switches reach it
     * through setMType. An avatar tap opens MyInfoActivity with the row's uid as "user_id", and
     * rows with a null uid do nothing.
     */
    val adapter by lazy {
        IncomePageAdapter(this, listType).apply {
            addItemChildClickListener(R.id.civAvatar) { _, _, data, _ ->
                data.uid?.let {
                    val intent = Intent(context, MyInfoActivity::class.java)
                    intent.putExtra("user_id", it)
                    context.startActivity(intent)
                }
            }
        }
    }

    val tvCountTitle by lazy {
        findViewById<TextView>(R.id.tvCountTitle)
    }

    val tvPeopleCount by lazy {
        findViewById<TextView>(R.id.tvPeopleCount)
    }

    val tvCoinCount by lazy {
        findViewById<TextView>(R.id.tvCoinCount)
    }

    /**
     * Being lazy, the listeners are attached only on first access of srl, and in this class that
     * access happens in the list branch of httpCallBack. Load-more bumps currentPage, then getData
     * stores the same value again.
     */
    val srl by lazy {
        findViewById<SmartRefreshLayout>(R.id.srl)?.apply {
            setOnRefreshListener {
                getData(1)
            }
            setOnLoadMoreListener {
                currentPage++
                getData(currentPage)
            }
        }
    }

    var listType = 1//1为获取邀请，2为获取收益列表
    /**
     * One-based. It is replaced by the server's page number on success and stepped back on
     * failure.
     */
    var currentPage = 1

    //我的userId
    private val mineUserId by lazy {
        // List requests convert this with toInt, while the count requests send the raw string.
        SPHelper.getString(this, Constant.id)
    }

    override fun initView() {
        setContentView(R.layout.activity_income_layout)
        rv.run {
            adapter = this@IncomeActivity.adapter
        }
        // Updates the labels, stores listType and pushes it to the adapter before getData(1), so
        // page one of the new kind replaces the old rows.
        rg.setOnCheckedChangeListener { _, checkedId ->
            tvPeopleCount.visibility = if (checkedId == R.id.rbInvitePeople) View.VISIBLE else View.GONE
            tvCoinCount.visibility = if (checkedId == R.id.rbInvitePeople) View.GONE else View.VISIBLE
            if (checkedId == R.id.rbInvitePeople) {
                tvCountTitle.setText(R.string.all_people)
                listType = 1
            } else {
                tvCountTitle.setText(R.string.all_income)
                tvCoinCount.visibility = View.VISIBLE
                listType = 2
            }
            adapter.setMType(listType)
            getData(1)
        }
        tvPeopleCount.text = getString(R.string.all_people_count, adapter.itemCount)
    }

    override fun initData() {
        mBaseTitle.setTitle(R.string.revenue_details)
        mBaseTitle.setLeftView(R.mipmap.ic_back)
        getData(1)
    }

    /**
     * currentPage is set first because the list request reads it. Every call, including load-more,
     * also refreshes both totals.
     */
    fun getData(page: Int) {
        currentPage = page
        if (listType == 1) {
            getPromotionList()
        } else {
            getPromotionIncomeList()
        }
        getCountPromotionIncome()
        entrepreneursHaveApprenticesAndGrandchildren()
    }

    //获取收益列表
    private fun getPromotionIncomeList() {
        // Page size 10 must match the size check in the 178 branch of httpCallBack.
        post(
            178,
            Constant.GET_PROMOTION_INCOME_LIST,
            mapOf(
                "userId" to mineUserId.toInt(),
                "type" to type,
                "currentPage" to currentPage,
                "perPageSize" to 10
            )
        )
    }

    //获取邀请列表
    private fun getPromotionList() {
        post(
            178,
            Constant.GET_PROMOTION_LIST,
            mapOf(
                "userId" to mineUserId.toInt(),
                "type" to type,
                "currentPage" to currentPage,
                "perPageSize" to 10
            )
        )
    }

    //统计各类金币总收益
    private fun getCountPromotionIncome() {
        post(
            179,
            Constant.GET_COUNT_PROMOTION_INCOME,
            mapOf(
                "userId" to mineUserId,
                "type" to type
            )
        )
    }

    //统计邀请人数
    private fun entrepreneursHaveApprenticesAndGrandchildren() {
        post(
            175,
            Constant.GET_PROMOTION_COUNT,
            mapOf(
                "userId" to mineUserId
            )
        )
    }


    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String, msg: String) {
        super.httpCallBack(requestId, responseCode, returnStr, msg)
        when (requestId) {
            175 -> {
                if (responseCode == 200) {
                    val bean = JsonUtil.fromJson(returnStr, PromotionCountBean::class.java)
                    // Type 1 shows the one-level count; any other type, 3 included, shows the
                    // two-level count.
                    tvPeopleCount.text = getString(
                        R.string.all_people_count,
                        if (type == 1) bean.oneLevelPromotionCount else bean.twoLevelPromotionCount
                    )
                } else {
                    showToast(msg)
                }
            }

            178 -> {
                if (responseCode == 200) {
                    val incomePage = JsonUtil.fromJson(returnStr, IncomeListBean::class.java)
                    val list = incomePage.result
                    // Paging stops when the total is 0 or a page is short; for example, 7 rows on
                    // page 3 means no further load-more.
                    srl?.setNoMoreData(incomePage.total == 0 || list.size < 10)
                    currentPage = incomePage.currentPage
                    // Page 1 replaces the rows and later pages append, so a refresh clears older
                    // pages.
                    if (currentPage == 1) {
                        adapter.setNewData(list)
                    } else {
                        adapter.addDatas(list)
                    }
                } else {
                    // Steps back so the next load-more asks for the same page again; for example,
                    // a failed load of page 3 leaves 2, and the next attempt requests 3.
                    if (currentPage > 1) currentPage--
                    showToast(msg)
                }
                // Both finish calls run whichever gesture started the request, so neither
                // indicator is left spinning.
                srl?.finishRefresh()
                srl?.finishLoadMore()
            }

            179 -> {
                if (responseCode == 200) {
                    // The reply body is parsed as a String and placed into the all_income_count
                    // text as it is.
                    val result = JsonUtil.fromJson(returnStr, String::class.java)
                    tvCoinCount.text = getString(R.string.all_income_count, result)
                } else {
                    showToast(msg)
                }
            }
        }
    }

    override fun initEvent() {
    }

}
