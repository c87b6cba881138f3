/*
 * Loads the user's violation records once at startup by posting type_id "1" to the violation query
 * endpoint. httpCallBack parses the JSON array into the list adapter, or shows the message as a
 * toast when the code is not 200.
 */
package com.android.mt.activity.withdarw

import androidx.recyclerview.widget.RecyclerView

import com.android.mt.R
import com.android.mt.adapter.ViolationListAdapter
import com.android.mt.base.BaseActivity
import com.android.mt.bean.ViolationListBean
import com.android.mt.utils.jsckson.JsonUtil
import com.fasterxml.jackson.core.type.TypeReference
import com.garvalio.baseframe.Constant

class ViolationActivity : BaseActivity() {
    val rv: RecyclerView by lazy { findViewById(R.id.rv) }
    val adapter by lazy { ViolationListAdapter(this) }
    override fun initView() {
        setContentView(R.layout.activity_violation_layout)
        rv.adapter = adapter
    }

    override fun initData() {
        mBaseTitle.setTitle(getString(R.string.query_violation))
        mBaseTitle.setLeftView()
        getData()
    }


    private fun getData() {
        val map = mutableMapOf<String, String?>()
        // Fixed at "1". The map allows null values, though none are put here.
        map["type_id"] = "1"
        post(0, Constant.MY_VIOLATION_QUERY, map)
    }

    override fun initEvent() {
    }


    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String?, msg: String?) {
        super.httpCallBack(requestId, responseCode, returnStr, msg)
        // getData issues the only request, so any response here is taken as the violation list.
        if (responseCode == 200) {
            val violationListBean = JsonUtil.fromJson<List<ViolationListBean>>(
                    returnStr, object : TypeReference<List<ViolationListBean>>() {}
            )
            adapter.setNewData(violationListBean)
        } else showToast(msg)
    }

}
