/*
 * Shows one kind of viewing history in a RecyclerView. The type argument from newInstance picks
 * the kind and is mapped to the server's history_type value. initData posts request 22.
 * httpCallBack then loads the parsed list into the adapter when the code is 200, or shows the
 * message as a toast otherwise. Tapping an item opens a live room, VideoPlayerActivity or
 * ShortVideoPlayActivity, depending on the adapter's type.
 */
package com.android.mt.fragment.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mt.R
import com.android.mt.activity.my.ShortVideoPlayActivity
import com.android.mt.activity.shortplay.VideoPlayerActivity
import com.android.mt.activity.zb.live.EnterRoomUtils
import com.android.mt.adapter.HistoryListAdapter
import com.android.mt.base.BaseFragment
import com.android.mt.bean.HistoryDataBean
import com.android.mt.utils.jsckson.JsonUtil
import com.fasterxml.jackson.core.type.TypeReference
import com.garvalio.baseframe.Constant

class HistoryListFragment : BaseFragment() {

    companion object {
        const val typeKey = "type"
        /**
         * @param type 0 是直播 1是长视频
         */
        fun newInstance(type: Int): HistoryListFragment {
            return HistoryListFragment().apply {
                arguments = Bundle().apply { putInt(typeKey, type) }
            }
        }
    }

    var rootView: View? = null

    val type by lazy {
        // requireArguments throws if the fragment was built without arguments, so instances should
        // come from newInstance.
        requireArguments().getInt(typeKey)
    }

    /**
     * Converts the screen type to the server's code, for example type 1 gives 3 and type 2 gives
     * 2.
     */
    val historyType by lazy {
        // 0 看直播的历史记录 1 是长视频的 2 是短视频的浏览历史记录
        when(type) {
            0 -> 1
            1 -> 3
            else -> 2
        }
    }

    val rv by lazy {
        rootView?.findViewById<RecyclerView>(R.id.rv)
    }

    val adapter by lazy {
        HistoryListAdapter(requireContext(), type).apply {
            childItemClickListener = { _, data ->
                when(this@apply.type) {
                    0 -> EnterRoomUtils.getInstance(activity).enterRoom(data.room_number.toString(), arrayListOf())
                    1 -> {
                        val mIntent = Intent()
                        mIntent.setClass(context, VideoPlayerActivity::class.java)
                        mIntent.putExtra("title", data.title)
                        mIntent.putExtra("identification", data.identification)
                        mIntent.putExtra("hasGetHistory", false)
                        startActivity(mIntent)
                    }
                    2 -> {
                        val mIntent = Intent()
                        mIntent.setClass(context, ShortVideoPlayActivity::class.java)
                        // A type extra of 6 and the item's identification are passed to
                        // ShortVideoPlayActivity.
                        mIntent.putExtra("type", 6)
                        mIntent.putExtra("identification", data.identification)
                        context.startActivity(mIntent)
                    }
                }
            }
        }
    }
    override fun initView(inflater: LayoutInflater?): View? {
        if (rootView == null) {
            rootView = inflater?.inflate(R.layout.fragment_history_list_layout, null)
            initMyView()
        } else {
            if (rootView?.parent is ViewGroup) {
                (rootView?.parent as ViewGroup).removeView(rootView)
            }
        }
        return rootView
    }

    private fun initMyView() {
        rv?.adapter = adapter
    }

    override fun initData() {
        getVideoOrLiveHistory()
    }

    override fun initEvent() {

    }

    fun getVideoOrLiveHistory() {
        post(22, Constant.GET_LIVE_OR_VIDEO_HISTORY, mapOf("history_type" to historyType))
    }

    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String?, msg: String?) {
        super.httpCallBack(requestId, responseCode, returnStr, msg)
        // requestId is not checked, so any response with code 200 is parsed as a list of
        // HistoryDataBean.
        if (responseCode == 200) {
            val videos =
                JsonUtil.fromJson(returnStr, object : TypeReference<MutableList<HistoryDataBean>>() {})
            // setNewData puts the fetched list into the adapter in place of the rows it held
            // before.
            adapter.setNewData(videos)

        } else {
            showToast(msg)
        }
    }
}
