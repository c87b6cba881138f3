/*
 * Lists income detail records for the signed-in user between a start and an end date, both set
 * with one shared date picker. initView wires the list adapter and the two date fields, and
 * initData sets the range to the current month, shows it, and sends the first request. A tap on
 * either date field records which bound is being edited in selectTimeType, then opens the picker.
 * A confirmed pick updates startDate or endDate and requests the list again. httpCallBack fills
 * the adapter from the JSON reply.
 */
package com.android.mt.activity.gonghui

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.mt.R
import com.android.mt.adapter.GongHuiIncomeDetailListAdapter
import com.android.mt.base.BaseActivity
import com.android.mt.bean.GonHuiIncomeDetailListBean
import com.android.mt.utils.DateUtils
import com.android.mt.utils.jsckson.JsonUtil
import com.bigkoo.pickerview.TimePickerView
import com.fasterxml.jackson.core.type.TypeReference
import com.garvalio.baseframe.Constant
import com.garvalio.baseframe.utils.SPHelper

import java.util.Calendar
import java.util.Date

class GongHuiIncomeDetailActivity : BaseActivity() {

    val rv by lazy { findViewById<RecyclerView>(R.id.rv) }
    val tvStartTime by lazy { findViewById<TextView>(R.id.tvStartTime) }
    val tvEndTime by lazy { findViewById<TextView>(R.id.tvEndTime) }

    val adapter by lazy { GongHuiIncomeDetailListAdapter(this) }
    /**
     * Read from shared preferences on first use, which is the first getList call.
     */
    private val mineUserId by lazy { SPHelper.getString(this@GongHuiIncomeDetailActivity, Constant.id) }
    /**
     * Stays 0 until a date field is tapped. After that, 1 means the start field and 2 the end
     * field. The picker callback treats any value other than 1 as the end field.
     */
    private var selectTimeType = 0
    /**
     * Both dates are replaced in initData with the month's first and last days, so these initial
     * values only matter before then.
     */
    private var startDate = Date(System.currentTimeMillis())
    private var endDate = Date(System.currentTimeMillis())

    override fun initView() {
        setContentView(R.layout.activity_gonghui_center_income_detail_layout)
        rv.adapter = adapter
        tvStartTime.setOnClickListener(this)
        tvEndTime.setOnClickListener(this)
    }


    override fun initData() {
        mBaseTitle.setTitle(getString(R.string.income_detail))
        mBaseTitle.setLeftView()
        startDate = DateUtils.getFirstDayOfMonthByDate(Date(System.currentTimeMillis()))
        endDate = DateUtils.getLastDayOfMonthByDate(Date(System.currentTimeMillis()))
        setStartTime(DateUtils.getDateYMDByString(startDate))
        setEndTime(DateUtils.getDateYMDByString(endDate))
        // No arguments are passed, so this first request sends empty startTime and endTime
        // strings, not the month bounds shown in the fields.
        getList()
    }


    /**
     * Every request uses id 0, and httpCallBack handles replies without checking the id.
     */
    private fun getList(startTime: String = "", endTime: String = "") {

        post(
            0,
            Constant.GH_TUDOU,
            mapOf(
                "userId" to mineUserId,
                "startTime" to startTime,
                "endTime" to endTime
            )
        )
    }

    private fun setStartTime(data: String) {
        tvStartTime.text = data
    }


    private fun setEndTime(data: String) {
        tvEndTime.text = data
    }

    /**
     * 日期选择器
     */
    val pvTime by lazy {
        TimePickerView.Builder(this, TimePickerView.OnTimeSelectListener { date, _ ->
            if (selectTimeType == 1) {
                // Date.compareTo gives -1 only when endDate is strictly earlier than the picked
                // date. A start equal to the end is accepted.
                if (endDate.compareTo(date) == -1) {
                    showToast(getString(R.string.the_start_time_cannot_be_later_than_the_end_time))
                } else {
                    startDate = date
                    setStartTime(DateUtils.getDateYMDByString(date))
                    // The start bound is widened to the first moment of its day and the end bound
                    // to the last moment of its day. For example, a range from the 3rd to the 3rd
                    // still covers that whole day.
                    getList(
                        DateUtils.getDateYMDHMSByString(DateUtils.getFirstTimeOfDayByDate(startDate)),
                        DateUtils.getDateYMDHMSByString(DateUtils.getLastTimeOfDayByDate(endDate))
                    )
                }
            } else {
                // A picked end date earlier than startDate is refused, and both dates stay
                // unchanged.
                if (date.compareTo(startDate) == -1) {
                    showToast(getString(R.string.the_end_time_cannot_be_earlier_than_the_start_time))
                } else {
                    endDate = date
                    setEndTime(DateUtils.getDateYMDByString(date))
                    getList(
                        DateUtils.getDateYMDHMSByString(DateUtils.getFirstTimeOfDayByDate(startDate)),
                        DateUtils.getDateYMDHMSByString(DateUtils.getLastTimeOfDayByDate(endDate))
                    )
                }
            }
        })
            // 年月日时分秒 的显示与否
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTitleText(getString(R.string.choose_time))
            .setLayoutRes(R.layout.pickerview_time) { v ->
                val tvTitle: TextView = v.findViewById(R.id.tvTitle)
                // The custom layout gives cancel and submit the activity as click listener, so
                // onClick must handle those two ids for the picker to close or confirm.
                tvTitle.text = getString(R.string.choose_time)
                val rv_topbar: View = v.findViewById(R.id.rv_topbar)
                rv_topbar.setBackgroundResource(R.color.white)
                val btnCancel = v.findViewById<TextView>(R.id.btnCancel)
                btnCancel.setTextColor(ContextCompat.getColor(this@GongHuiIncomeDetailActivity, R.color.color_b5b5b5))
                btnCancel.setOnClickListener(this)
                val btnSubmit = v.findViewById<TextView>(R.id.btnSubmit)
                btnSubmit.setTextColor(ContextCompat.getColor(this@GongHuiIncomeDetailActivity, R.color.color_795AFF))
                btnSubmit.setOnClickListener(this)
            }.build()
    }

    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String?, msg: String?) {
        super.httpCallBack(requestId, responseCode, returnStr, msg)
        if (responseCode == 200) {
            val list = JsonUtil.fromJson<List<GonHuiIncomeDetailListBean>>(
                returnStr,
                object : TypeReference<List<GonHuiIncomeDetailListBean>>() {})
            // A null parse result becomes an empty list, which clears the displayed rows.
            adapter.setNewData(list ?: ArrayList())
        } else {
            showToast(msg)
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.btnCancel -> {
                pvTime.dismiss()
            }
            R.id.btnSubmit -> {
                // returnData passes the wheel's current date to the OnTimeSelectListener. That
                // runs the range check and the new request before the picker is dismissed.
                pvTime.returnData()
                pvTime.dismiss()
            }
            R.id.tvStartTime -> {
                // This is set before show so the picker callback knows which bound the selected
                // date replaces.
                selectTimeType = 1
                val time = Calendar.getInstance()
                time.time = startDate
                // The picker opens on the date currently held for this bound.
                pvTime.setDate(time)
                pvTime.show()
            }
            R.id.tvEndTime -> {
                selectTimeType = 2
                val time = Calendar.getInstance()
                time.time = endDate
                pvTime.setDate(time)
                pvTime.show()
            }
        }

    }

    override fun initEvent() {

    }
}
