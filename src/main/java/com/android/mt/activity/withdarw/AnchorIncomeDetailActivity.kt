/*
 * Shows income detail records for a user-chosen date range in a RecyclerView. initData sets the
 * range to the current month, fills the two date labels and sends a first request. Tapping either
 * label records which end is being edited in selectTimeType and opens the one shared picker,
 * seeded with that end's date. The picker callback rejects a start after the end, or an end before
 * the start. Otherwise it stores the date, refreshes the label and requests again with day-bounded
 * timestamps. httpCallBack parses each reply into the adapter, or toasts the message on failure.
 */
package com.android.mt.activity.withdarw

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.mt.R
import com.android.mt.adapter.AnchorIncomeDetailListAdapter
import com.android.mt.base.BaseActivity
import com.android.mt.bean.AnchorIncomeDetailListBean
import com.android.mt.utils.DateUtils
import com.android.mt.utils.jsckson.JsonUtil
import com.bigkoo.pickerview.TimePickerView
import com.fasterxml.jackson.core.type.TypeReference
import com.garvalio.baseframe.Constant
import com.garvalio.baseframe.utils.SPHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class AnchorIncomeDetailActivity : BaseActivity() {
    val rv by lazy { findViewById<RecyclerView>(R.id.rv) }
    val tvStartTime by lazy { findViewById<TextView>(R.id.tvStartTime) }
    val tvEndTime by lazy { findViewById<TextView>(R.id.tvEndTime) }
    val adapter by lazy { AnchorIncomeDetailListAdapter(this@AnchorIncomeDetailActivity) }
    /**
     * Read on first use, when the first request is built.
     */
    private val mineUserId by lazy { SPHelper.getString(this, Constant.id) }
    /**
     * Both dates are overwritten in initData; these values only cover the time before it runs.
     */
    private var startDate = Date(System.currentTimeMillis())
    private var endDate = Date(System.currentTimeMillis())
    /**
     * Stays 0 until a label is tapped; the picker callback treats every value other than 1 as
     * editing the end.
     */
    private var selectTimeType = 0 //1 开始 2结束
    override fun initView() {
        setContentView(R.layout.activity_anchor_income_detail_layout)
        rv.adapter = adapter

        //开始时间
        tvStartTime.setOnClickListener(this)
        //结束时间
        tvEndTime.setOnClickListener(this)

    }


    override fun initEvent() {
    }

    override fun initData() {
        mBaseTitle.setTitle(getString(R.string.income_detail))
        mBaseTitle.setLeftView()
        startDate = DateUtils.getFirstDayOfMonthByDate(Date(System.currentTimeMillis()))
        endDate = DateUtils.getLastDayOfMonthByDate(Date(System.currentTimeMillis()))
        setStartTime(DateUtils.getDateYMDByString(startDate))
        setEndTime(DateUtils.getDateYMDByString(endDate))
        // Called with no arguments, so the first request sends empty start and end strings even
        // though the labels show the month.
        getList()
    }


    private fun getList(startTime: String = "", endTime: String = "") {
        // Request id 0 is the only one sent here, and httpCallBack does not branch on the id.
        post(
            0, Constant.ANCHOR_MONEY_DETAIL2,
            mapOf("userId" to mineUserId, "startTime" to startTime, "endTime" to endTime)
        )

    }
    private fun setStartTime(data: String) {
        tvStartTime.text = data
    }
    private fun setEndTime(data: String) {
        tvEndTime.text = data
    }

    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String?, msg: String?) {
        super.httpCallBack(requestId, responseCode, returnStr, msg)
        if (responseCode == 200) {
            val list=JsonUtil.fromJson(
                returnStr,
                object : TypeReference<List<AnchorIncomeDetailListBean?>?>() {})
            // A null parse result becomes an empty list, so the adapter is cleared instead of
            // keeping earlier rows.
            adapter.setNewData(list ?: ArrayList())
        } else {
            showToast(msg)
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            // The picker's custom buttons are routed to this onClick by the layout callback
            // further down.
            R.id.btnCancel -> {
                pvTime?.dismiss()
            }

            R.id.btnSubmit -> {
                // Hands the wheel's current date to the OnTimeSelectListener before the picker
                // closes.
                pvTime?.returnData()
                pvTime?.dismiss()
            }


            R.id.tvStartTime -> {
                selectTimeType = 1
                val calendar = Calendar.getInstance()
                // Opens the picker on the stored start date rather than today.
                calendar.time = startDate
                pvTime.setDate(calendar)
                pvTime?.show()
            }

            R.id.tvEndTime -> {
                selectTimeType = 2
                val calendar = Calendar.getInstance()
                calendar.time = endDate
                pvTime.setDate(calendar)
                pvTime?.show()
            }
        }
    }

    /**
     * 时间选择器
     */
    val pvTime by lazy {
        TimePickerView.Builder(
            this@AnchorIncomeDetailActivity,
            TimePickerView.OnTimeSelectListener { date, v ->
                if (selectTimeType == 1) {
                    // Date.compareTo gives -1 only when endDate is strictly earlier. With the end
                    // on the 10th, picking the 12th is rejected, while picking the 10th itself is
                    // accepted.
                    if (endDate.compareTo(date) == -1) {
                        showToast(getString(R.string.the_start_time_cannot_be_later_than_the_end_time))
                    } else {
                        startDate=date
                        setStartTime(DateUtils.getDateYMDByString(startDate))
                        // The request spans from the first time of the start day to the last time
                        // of the end day, formatted with time of day. This means a one-day range
                        // still covers that whole day.
                        getList( DateUtils.getDateYMDHMSByString(
                            DateUtils.getFirstTimeOfDayByDate(
                                startDate
                            )
                        ),
                            DateUtils.getDateYMDHMSByString(
                                DateUtils.getLastTimeOfDayByDate(
                                    endDate
                                )
                            ))
                    }
                } else {
                    // The same check applies in the other direction. With the start on the 5th,
                    // picking the 3rd is rejected and nothing is stored.
                    if (date.compareTo(startDate) == -1) {
                        showToast(getString(R.string.the_end_time_cannot_be_earlier_than_the_start_time))
                    } else {
                        endDate=date
                        setEndTime(DateUtils.getDateYMDByString(endDate))
                        getList( DateUtils.getDateYMDHMSByString(
                            DateUtils.getFirstTimeOfDayByDate(
                                startDate
                            )
                        ),
                            DateUtils.getDateYMDHMSByString(
                                DateUtils.getLastTimeOfDayByDate(
                                    endDate
                                )
                            ))
                    }
                }
            }).apply {
            // Shows only the year, month and day wheels; hour, minute and second are hidden.
            setType(booleanArrayOf(true, true, true, false, false, false))
            setTitleText(getString(R.string.choose_time))
           // The custom layout replaces the default header. Its cancel and submit buttons must be
           // wired to this activity, or they would do nothing.
           setLayoutRes(R.layout.pickerview_time) {

                val tvTitle = it.findViewById<TextView>(R.id.tvTitle)
                tvTitle.setText(getString(R.string.choose_time))
                val rv_topbar = it.findViewById<View>(R.id.rv_topbar)
                rv_topbar.setBackgroundResource(R.color.white)
                val btnCancel = it.findViewById<TextView>(R.id.btnCancel)
                btnCancel.setTextColor(ContextCompat.getColor(this@AnchorIncomeDetailActivity, R.color.color_b5b5b5))
                btnCancel.setOnClickListener(this@AnchorIncomeDetailActivity)
                val btnSubmit = it.findViewById<TextView>(R.id.btnSubmit)
                btnSubmit.setTextColor(ContextCompat.getColor(this@AnchorIncomeDetailActivity, R.color.color_795AFF))
                btnSubmit.setOnClickListener(this@AnchorIncomeDetailActivity)
            }
        }.build()
    }
}
