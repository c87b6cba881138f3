/*
 * Lists a user's video works in a RecyclerView and uses the type argument from newInstance to pick
 * which list to request. initData posts one of three requests, and httpCallBack decodes the reply
 * and hands the items to the adapter. onResume repeats the request whenever the fragment is
 * visible, so the list reloads when the user returns. Tapping an item's image opens
 * ShortVideoPlayActivity for that video.
 */
package com.android.mt.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mt.R
import com.android.mt.activity.my.ShortVideoPlayActivity
import com.android.mt.activity.recommend.entity.VideoBean2
import com.android.mt.adapter.OpusListAdapter
import com.android.mt.base.BaseFragment
import com.android.mt.bean.OpusDataBean
import com.android.mt.utils.jsckson.JsonUtil
import com.fasterxml.jackson.core.type.TypeReference
import com.garvalio.baseframe.Constant
import com.garvalio.baseframe.utils.SPHelper

class OpusFragment : BaseFragment() {
    private var rootView: View? = null
    /**
     * Looked up on first access in the cached root view, so it must not be read before inflation.
     */
    private val rv by lazy { rootView?.findViewById<RecyclerView>(R.id.rv) }
    private val mineUserId by lazy { SPHelper.getString(context, Constant.id) }
    /**
     * Created lazily with requireContext. The click handler passes the item's identification and
     * user_id and adds two to type, so type 1 becomes 3 and type 3 becomes 5.
     */
    private val adapter by lazy {
        OpusListAdapter(requireContext()).apply {
            addItemChildClickListener(R.id.iv) { _, _, data: VideoBean2, _ ->
                val mIntent = Intent()
                mIntent.setClass(context, ShortVideoPlayActivity::class.java)
                mIntent.putExtra("type", type + 2)
                mIntent.putExtra("identification", data.identification)
                mIntent.putExtra("userId", data.user_id)
                context.startActivity(mIntent)
            }
        }
    }
    /**
     * Both read the fragment arguments, so the fragment must be created through newInstance or
     * requireArguments throws.
     */
    val type by lazy { requireArguments().getInt(typeKey) }
    val userId by lazy { requireArguments().getString(typeUserId) }

    /**
     * Inflates once and reuses the view, detaching it from any earlier parent before returning it.
     */
    override fun initView(inflater: LayoutInflater?): View? {
        if (rootView == null) {
            rootView = inflater?.inflate(R.layout.fragment_opus_layout, null)
            initMyView()
        } else {
            val parent = rootView?.parent
            if (parent is ViewGroup)
                parent.removeView(rootView)
        }
        return rootView
    }

    private fun initMyView() {
        rv?.adapter = adapter
    }

    override fun initData() {
        // Type 1 requests one user's list with privacy type 0, type 2 requests the privacy type 1
        // list without a user id, and type 3 requests the favour list; any other type sends
        // nothing.
        when (type) {
            1 -> post(154, Constant.GET_MINE_OR_PRIVACY_LIST, mapOf("dynamic_privacy_type" to 0, "user_id" to userId))
            2 -> post(155, Constant.GET_MINE_OR_PRIVACY_LIST, mapOf("dynamic_privacy_type" to 1))
            3 -> post(156, Constant.GET_FAVOR_LIST, emptyMap())
        }
    }

    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String, msg: String) {
        super.httpCallBack(requestId, responseCode, returnStr, msg)
        if (responseCode == 200) {
            val dataList: List<VideoBean2>
            // Request 156 returns a bare JSON array, while 154 and 155 wrap the items in an
            // OpusDataBean.
            if (requestId == 156) {
                dataList = JsonUtil.fromJson(returnStr, object : TypeReference<List<VideoBean2>>() {})
            } else {
                val dataBean = JsonUtil.fromJson(returnStr, OpusDataBean::class.java)
                dataList = dataBean.dataList
            }
            adapter.setNewData(dataList)
        } else {
            // A failed reply leaves the current list unchanged and only shows the message.
            showToast(msg)
        }
    }

    override fun initEvent() {}

    override fun onResume() {
        super.onResume()
        // The isVisible check skips the reload while the fragment is hidden.
        if (isVisible) {
            initData()
        }
    }

    companion object {
        const val typeKey = "type"
        const val typeUserId = "userId"
        fun newInstance(type: Int, userId: String?) = OpusFragment().apply {
            arguments = Bundle().apply {
                putInt(typeKey, type)
                putString(typeUserId, userId)
            }
        }
    }
}
