/*
 * Shows a vertically paged feed with one item per page, and hands the item fully in view to a
 * shared live, video, picture or text player chosen by its data_type. The type argument picks
 * which list is requested through the base fragment's post. httpCallBack matches each response to
 * its request id, fills the adapter and ends the pending refresh or load-more. Both gestures go
 * through getData, and isRefresh decides whether a response replaces or extends the list. Scroll
 * and attach events drive showType, lifecycle callbacks pause and resume the players, and type 1
 * also loads followed live rooms into a collapsible strip above the feed.
 */
package com.android.mt.activity.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.mt.R
import com.android.mt.activity.recommend.adapter.FocusListAdapter
import com.android.mt.activity.recommend.adapter.RecommendListAdapter
import com.android.mt.activity.recommend.entity.VideoBean2
import com.android.mt.activity.recommend.view.ControllerView
import com.android.mt.activity.recommend.view.FullScreenLivingView
import com.android.mt.activity.recommend.view.FullScreenPictureView
import com.android.mt.activity.recommend.view.FullScreenTextView
import com.android.mt.activity.recommend.viewpagerlayoutmanager.ViewPagerLayoutManager
import com.android.mt.activity.shortplay.OnlyVideoPlayView
import com.android.mt.activity.zb.live.EnterRoomUtils
import com.android.mt.base.BaseFragment
import com.android.mt.bean.BaseMyFansBean
import com.android.mt.bean.HistoryDataBean
import com.android.mt.bean.OpusDataBean
import com.android.mt.eventbus.EventT
import com.android.mt.utils.jsckson.JsonUtil
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.garvalio.baseframe.Constant
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 说明：直播、视频、图片和文字内容的全屏详情列表
 */
class RecommendFragment : BaseFragment() {

    /**
     * True makes the next list response replace the adapter data and finish a refresh, while false
     * makes it append and finish a load-more. It starts true so the first load from initData
     * replaces.
     */
    private var isRefresh = true
    /**
     * Inflated once and kept across view recreations; initView detaches it from its old parent
     * before returning it, since a view can have only one parent.
     */
    private var rootView: View? = null
    var identification: String? = null
    private var viewPagerLayoutManager: ViewPagerLayoutManager? = null
    /**
     * Reading type for the first time also copies the identification argument, so identification
     * stays null until something reads type; initMyView reads it on first view creation.
     */
    val type by lazy { identification = requireArguments().getString(identificationKey); requireArguments().getInt(typeKey) }
    /**
     * Sent as user_id only with the own-works request.
     */
    val myUserId by lazy { requireArguments().getInt(userIdKey) }
    companion object {

        const val typeKey = "type"

        const val identificationKey = "identification"
        const val userIdKey = "userId"

        /**
         * Packs the list type, the item to jump to and the user id into the arguments that type
         * and myUserId read lazily.
         */
        fun newInstance(type: Int, identification: String = "", userId: Int = 0): RecommendFragment {
            val args = Bundle()
            args.putInt(typeKey, type)
            args.putString(identificationKey, identification)
            args.putInt(userIdKey, userId)

            val fragment = RecommendFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(inflater: LayoutInflater?): View? {
        // The check keeps repeated view creation from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (null == rootView) {
            rootView = inflater?.inflate(R.layout.fragment_recommend, null)
            initMyView()
        } else {
            if (rootView?.parent is ViewGroup) {
                (rootView?.parent as ViewGroup).removeView(rootView)
            }
        }
        return rootView
    }

    private val srl by lazy {
        rootView?.findViewById<SmartRefreshLayout>(R.id.srl)?.apply {
            // Load-more is enabled only for type 2; both listeners set isRefresh before getData so
            // httpCallBack knows how to merge the response.
            setEnableLoadMore(type == 2)
            setEnableScrollContentWhenLoaded(false)

            setOnRefreshListener {
                isRefresh = true
                getData()
            }
            setOnLoadMoreListener {
                isRefresh = false
                getData()
            }
        }
    }

    private val rvRecommend by lazy {
        // The PagerSnapHelper makes each fling settle on a single page. Attach and scroll events
        // call showType, which plays the page once it is fully visible. Resetting curPlayPos on
        // detach lets the same position play again after its view is reattached.
        val rv = rootView?.findViewById<RecyclerView>(R.id.rvRecommend)!!
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(rv)
        rv.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

                showType()
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                curPlayPos = -1
            }
        })

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                showType()
                // Each scroll event also asks the visible page's controller to reload its work
                // info.
                getRvWorkInfo()
            }
        })
        return@lazy rv
    }

    private val rvLive by lazy { rootView?.findViewById<RecyclerView>(R.id.rvLive)!! }
    private val tvLiveCount by lazy { rootView?.findViewById<TextView>(R.id.tvLiveCount)!! }

    private val abl by lazy { rootView?.findViewById<AppBarLayout>(R.id.abl)!! }

    private val recommendAdapter by lazy {
        RecommendListAdapter(activity, arrayListOf(), childFragmentManager, type)
    }
    /**
     * Holds the last parsed batch of items; every successful list or history response overwrites
     * it, and httpCallBack searches it for identification.
     */
    private var videos: MutableList<VideoBean2>? = arrayListOf()
    /**
     * One player of each kind is created and shared by every page of the feed.
     */
    private val videoView by lazy {
        OnlyVideoPlayView(requireContext())
    }
    private val livingView by lazy {
        FullScreenLivingView(requireContext())
    }
    private val pictureView by lazy {
        FullScreenPictureView(context)
    }
    private val textView by lazy {
        FullScreenTextView(context)
    }
    private val focusListAdapter by lazy {
        val adapter = FocusListAdapter(requireContext())
        // Clicking a followed room enters that live room by its room number.
        adapter.addItemClickListener { _: Int, data: BaseMyFansBean.DataBean, _: View ->
            EnterRoomUtils.getInstance(adapter.context)
                .enterRoom(data.room_number.toString(), null)
        }
        return@lazy adapter
    }

    private fun initMyView() {
        if (type == 1) {
            // Only for type 1, the live count label appears when the app bar has moved from fully
            // expanded and at least one followed room is loaded. For example, offset -120 with 3
            // rooms shows it, and offset 0 hides it.
            abl.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val isClose = verticalOffset != 0
                tvLiveCount.visibility = if (isClose && focusListAdapter.getItemCount() > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                srl?.setBackgroundResource(R.color.color_000000)
            })
        }
        // Touching srl runs its lazy setup, which attaches the refresh and load-more listeners.
        srl
        rvRecommend.adapter = recommendAdapter
        rvLive.adapter = focusListAdapter

        // Tapping the count expands the app bar again to reveal the rooms strip.
        tvLiveCount.setOnClickListener { abl.setExpanded(true) }
    }

    override fun initData() {
        getData()
    }

    override fun initEvent() {
    }

    override fun onResume() {
        super.onResume()
        // Players resume only while a parent fragment exists and is not hidden, so a feed with no
        // visible parent stays paused.
        if (parentFragment != null && !parentFragment!!.isHidden){
            videoView.resume()
            livingView.resume()
            pictureView.resume()
            getRvWorkInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        pause()
    }

    /**
     * Pauses the live, video and picture players; the text view gets no pause call.
     */
    fun pause() {
        videoView.pause()
        livingView.pause()
        pictureView.pause()
    }

    /**
     * Uses the first completely visible position. When no page is fully in view it is -1,
     * findViewByPosition returns null and the null-checked calls stop.
     */
    fun getRvWorkInfo() {
        val lm = rvRecommend.layoutManager as LinearLayoutManager
        val firstPos = lm.findFirstCompletelyVisibleItemPosition()
        lm.findViewByPosition(firstPos)?.findViewById<ControllerView>(R.id.controller)
            ?.getWorkInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(eventT: EventT<*>) {
        // A delete_works_success event carries the adapter position of the removed work as an Int;
        // any other code is ignored.
        when (eventT.code) {
            "delete_works_success" -> {
                val pos = eventT.data as Int
                deleteBean(pos)
            }
            else -> {}
        }
    }

    private fun deleteBean(pos: Int) {
        recommendAdapter.removeDataFromPosition(pos)
    }

    /**
     * Position last handed to a player, or -1 when none; it keeps showType from restarting
     * playback on every scroll event while the same page stays in view.
     */
    var curPlayPos = -1
    /**
     * Finds the fully visible page and, if it changed since the last call, starts the matching
     * player: 1 live, 2 and 4 video, 3 picture, 5 text. For example, scroll events at positions 3,
     * 3, 3 play item 3 once, and while mid-swipe the position is -1 and nothing happens. Other
     * data_type values still update curPlayPos without playing anything.
     */
    fun showType() {
        val lm = rvRecommend.layoutManager as LinearLayoutManager
        val firstPos = lm.findFirstCompletelyVisibleItemPosition()
        val videoBean2 = if (firstPos != -1) recommendAdapter.datas?.get(firstPos) else null
        if (videoBean2 == null || curPlayPos == firstPos) return

        curPlayPos = firstPos
        when (videoBean2.data_type) {
            1 -> PlayLivingUtils.playCurVideo(rvRecommend.layoutManager as LinearLayoutManager, livingView, firstPos, videoBean2)
            2, 4 -> PlayVideoUtils.playCurVideo2GSY(rvRecommend.layoutManager as LinearLayoutManager, videoView, firstPos, videoBean2, childFragmentManager)
            3 -> PlayPictureUtils.playCurVideo(rvRecommend.layoutManager as LinearLayoutManager, pictureView, firstPos, videoBean2, childFragmentManager)
            5 -> PlayTextUtils.playCurVideo(rvRecommend.layoutManager as LinearLayoutManager, textView, firstPos, videoBean2, childFragmentManager)
        }

        // A page attached while the fragment is not resumed is set up but paused at once.
        if (!isResumed) pause()
    }

    private fun releaseType(videoBean2: VideoBean2, position: Int,) {
        when (videoBean2.data_type) {
            1 -> PlayLivingUtils.playCurVideo(
                viewPagerLayoutManager,
                livingView,
                position,
                videoBean2
            )
            2, 4 -> PlayVideoUtils.playCurVideo2GSY(
                viewPagerLayoutManager,
                videoView, position, videoBean2, childFragmentManager
            )
        }
    }

    private  fun getData() {
        // Maps the list type to its request; type 1 sends two requests, the others one each, and
        // unknown types send none.
        when(type) {
            1 -> getFocusData()
            2 -> getRecomendData()
            3 -> getMineOpus()
            4 -> getMinePrivacy()
            5 -> getMineFavor()
            6 -> getVideoHistory()
            else -> {}
        }
    }

    private fun getMineOpus() {
        // The request id is the key httpCallBack switches on. 154 and 155 share an endpoint and
        // differ by dynamic_privacy_type, and only 154 sends the user id.
        post(
            154, Constant.GET_MINE_OR_PRIVACY_LIST, mapOf(
                "dynamic_privacy_type" to 0,
                "user_id" to myUserId
            )
        )
    }

    private fun getMinePrivacy() {
        post(
            155, Constant.GET_MINE_OR_PRIVACY_LIST, mapOf(
                "dynamic_privacy_type" to 1
            )
        )
    }

    private fun getMineFavor() {
        post(156, Constant.GET_FAVOR_LIST, mapOf())
    }

    private fun getVideoHistory() {
        post(22, Constant.GET_LIVE_OR_VIDEO_HISTORY, mapOf(
            "history_type" to 2
        ))
    }

    private fun getRecomendData() {
        post(143, Constant.GET_RECOMMEND_LIST, mutableMapOf())
    }

    private fun getFocusData() {
        // Requests the feed and, separately, the followed live rooms that fill rvLive.
        post(153, Constant.GET_POPULAR_LIST, mapOf(
            "dynamic_list_type" to 3
        ))
        post(59, Constant.MY_ATTENTION, mapOf(
            "attention_type" to 2
        ))
    }

    private fun updateVideoData() {
    }

    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String?, msg: String?) {
        super.httpCallBack(requestId, responseCode, returnStr, msg)
        // The base handler runs first, then each request id is handled by the branch paired with
        // the get function that sent it.
        when (requestId) {
            22 -> {
                if (responseCode == 200) {
                    // History arrives as groups that each hold a list, and the lists are flattened
                    // in order into videos. For example, groups of 2 and 3 items give 5 rows.
                    videos = arrayListOf()
                    val videoHistoryBeans =
                        JsonUtil.fromJson<List<HistoryDataBean>>(
                            returnStr,
                            object : TypeReference<List<HistoryDataBean>>() {})
                    videoHistoryBeans.forEach {
                        videos?.addAll(it.list)
                    }
                    // 定位到 identification 对应的条目
                    val pos = videos?.indexOfFirst {
                        it.identification == identification
                    }
                    if (pos != null && pos != -1) {
                        rvRecommend.scrollToPosition(pos)
                    }
                    recommendAdapter.setNewData(videos ?: arrayListOf())
                }  else{
                    showToast(msg)
                }
                // The refresh ends whether or not the call succeeded.
                srl?.finishRefresh()
            }
            59 -> {
                // The followed-rooms response is parsed only on success.
                if (responseCode != 200) return
                val mBaseMyFansBean = Gson().fromJson(returnStr, BaseMyFansBean::class.java)
                // A null data list ends handling without touching the strip, and an empty one
                // hides rvLive. The count label shows the number of rooms, for example 0 or 3.
                val listBeans = mBaseMyFansBean?.data ?: return
                focusListAdapter.setNewData(listBeans)
                rvLive.visibility = if (listBeans.size == 0) View.GONE else View.VISIBLE
                tvLiveCount.text =
                    getString(R.string.live_count, listBeans.size)
            }
            153, 143, 154, 155, 156 -> if (responseCode == 200) {
                // Own and private works (154, 155) arrive wrapped in an object holding dataList,
                // while the other lists arrive as a bare array.
                videos = when(requestId) {
                    154, 155-> {
                        val opusData =
                            JsonUtil.fromJson<OpusDataBean>(returnStr, OpusDataBean::class.java)
                        opusData.dataList
                    }
                    else -> JsonUtil.fromJson<MutableList<VideoBean2>>(returnStr, object : TypeReference<MutableList<VideoBean2>>() {})
                }
                // A refresh replaces the whole list, and a load-more appends the new batch and
                // reports success.
                if (isRefresh) {
                    srl?.finishRefresh()
                    recommendAdapter.setNewData(videos ?: arrayListOf())
                } else {
                    recommendAdapter.addDatas(videos ?: arrayListOf())
                    srl?.finishLoadMore(true)
                }

                // In the first batch that contains the item matching identification, the feed
                // jumps to it, for example scrollToPosition(4) for index 4. identification is then
                // cleared, so later refreshes and pages keep their position.
                val pos = videos?.indexOfFirst {
                    it.identification == identification
                }
                if (pos != null && pos != -1) {
                    identification = null
                    rvRecommend.scrollToPosition(pos)
                }
            } else {
                // On failure the message is shown and the pending refresh or load-more is ended,
                // with load-more marked as failed.
                showToast(msg)
                if (isRefresh) srl?.finishRefresh() else srl?.finishLoadMore(false)
            }

        }

    }

    override fun isSetLightStatusBar(): Boolean {
        return false
    }


}
