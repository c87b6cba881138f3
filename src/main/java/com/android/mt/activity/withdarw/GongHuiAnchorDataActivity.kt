/*
 * Shows per-month anchor data for the logged-in user in a list. On start it sets the label to the
 * current month and requests the list with empty month bounds. A year/month picker then
 * re-requests with the chosen month's first and last second as strings. Requests go through the
 * base post with id 0, and httpCallBack fills the adapter from the JSON list or shows the message
 * as a toast. The picker's custom layout routes its cancel and submit buttons to this activity's
 * onClick, where submit must call returnData before dismiss to fire the picker callback.
 */
package com.android.mt.activity.withdarw

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.mt.R
import com.android.mt.adapter.GongHuiAnchorDataListAdapter
import com.android.mt.base.BaseActivity
import com.android.mt.bean.GongHuiAnchorDataListBean
import com.android.mt.utils.jsckson.JsonUtil
import com.bigkoo.pickerview.TimePickerView
import com.fasterxml.jackson.core.type.TypeReference
import com.garvalio.baseframe.Constant
import com.garvalio.baseframe.utils.SPHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class GongHuiAnchorDataActivity : BaseActivity(), View.OnClickListener {

    val rv: RecyclerView by lazy { findViewById(R.id.rv) }
    val tvDate: TextView by lazy { findViewById(R.id.tvDate) }
    val adapter by lazy { GongHuiAnchorDataListAdapter(this) }
    /**
     * Read lazily from SPHelper under Constant.id and sent as userId on every request.
     */
    private val mineUserId by lazy { SPHelper.getString(this, Constant.id) }


    override fun initView() {
        setContentView(R.layout.activity_gonghui_anchor_data_layout)
        rv.adapter = adapter

        // The picker is built lazily on the first tap.
        tvDate.setOnClickListener { pvTime.show() }
    }

    override fun initData() {
        mBaseTitle.setTitle(getString(R.string.anchor_data))
        mBaseTitle.setLeftView()
        setDataTitle(Date(System.currentTimeMillis()))
        // No bounds are passed here, so monthStartTime and monthEndTime both go out as empty
        // strings.
        getAnchorDataList()
    }

    private fun setDataTitle(data: Date) {
        // Zero-padded year and month with the Chinese year and month characters as literal text.
        val formatter = SimpleDateFormat("yyyy年MM月")
        tvDate.text = formatter.format(data)
    }

    /**
     * 获取主播数据列表
     * @param monthStartTime 月份开始时间
     * @param monthEndTime 月份结束时间
     */
    private fun getAnchorDataList(monthStartTime: String = "", monthEndTime: String = "") {
        val map = mutableMapOf<String, String>()
        map["userId"] = mineUserId
        map["monthStartTime"] = monthStartTime
        map["monthEndTime"] = monthEndTime
        // Request id 0 is the only one used, and httpCallBack does not check it.
        post(0, Constant.GET_CLUSTER_ANCHOR_LIST, map)
    }

    /**
     * 时间选择器
     */
    val pvTime: TimePickerView by lazy {
        TimePickerView.Builder(this) { date, _ ->
            setDataTitle(date)
            getAnchorDataList(getFirstDayOfMonth(date), getLastDayOfMonth(date))
        }.setType(booleanArrayOf(true, true, false, false, false, false)).setTitleText(getString(R.string.choose_time))
                .setLayoutRes(R.layout.pickerview_time) {
                    it.findViewById<TextView>(R.id.tvTitle).text = getString(R.string.choose_time)
                    it.findViewById<View>(R.id.rv_topbar).setBackgroundResource(R.color.white)
                    it.findViewById<TextView>(R.id.btnCancel).apply {
                        setTextColor(ContextCompat.getColor(this@GongHuiAnchorDataActivity, R.color.color_b5b5b5))
                        // Replaces the buttons' own click handling, so closing and submitting
                        // depend on onClick below.
                        setOnClickListener(this@GongHuiAnchorDataActivity)
                    }
                    it.findViewById<TextView>(R.id.btnSubmit).apply {
                        setTextColor(ContextCompat.getColor(this@GongHuiAnchorDataActivity, R.color.color_795AFF))
                        setOnClickListener(this@GongHuiAnchorDataActivity)
                    }
                }.build()
    }

    override fun initEvent() {
    }


    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String?, msg: String?) {
        super.httpCallBack(requestId, responseCode, returnStr, msg)
        if (responseCode == 200) {
            val list = JsonUtil.fromJson<List<GongHuiAnchorDataListBean>>(
                    returnStr, object : TypeReference<List<GongHuiAnchorDataListBean>>() {}
            )
            // A null parse result becomes an empty list, which clears the rows.
            adapter.setNewData(list ?: mutableListOf())
        } else showToast(msg)
    }


    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.btnCancel -> {
                pvTime.dismiss()
            }
            R.id.btnSubmit -> {
                // returnData makes the picker invoke the builder's callback with the selected
                // date.
                pvTime.returnData()
                pvTime.dismiss()
            }
        }
    }

    /**
     * 所在月份最后一天的最后一秒
     * @param date
     * @return yyyy-MM-dd HH:mm:ss
     */
    private fun getLastDayOfMonth(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date
        // Each field is set to its maximum for that month. For a February in a non-leap year this
        // gives day 28 at 23:59:59. Milliseconds are left as they were, but the pattern does not
        // print them.
        cal[Calendar.DAY_OF_MONTH] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        cal[Calendar.HOUR_OF_DAY] = cal.getActualMaximum(Calendar.HOUR_OF_DAY)
        cal[Calendar.MINUTE] = cal.getActualMaximum(Calendar.MINUTE)
        cal[Calendar.SECOND] = cal.getActualMaximum(Calendar.SECOND)
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.time)
    }

    /**
     * 所在月份第一天的零点
     */
    private fun getFirstDayOfMonth(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date
        // Sets the first day at 00:00:00, so the result always ends in "-01 00:00:00".
        cal[Calendar.DAY_OF_MONTH] = cal.getActualMinimum(Calendar.DAY_OF_MONTH)
        cal[Calendar.HOUR_OF_DAY] = cal.getActualMinimum(Calendar.HOUR_OF_DAY)
        cal[Calendar.MINUTE] = cal.getActualMinimum(Calendar.MINUTE)
        cal[Calendar.SECOND] = cal.getActualMinimum(Calendar.SECOND)
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.time)
    }
}
