/*
 * Shows a list of feed posts (VideoBean2) in a RecyclerView with pull-to-refresh, and lets the
 * user like, comment on, share, follow, block, report or message the author of each post. Requests
 * go out through post(requestId, url, params), and replies come back through httpCallBack, which
 * switches on the numeric id: 153 for the list, 144 for comments, 145 for a sent comment, 89 for
 * an unfollow and 115 for a block. The views are looked up lazily from rootView, so initView must
 * set rootView before rv, srl or tvEmpty is first read. Counters and flags on a row are changed
 * locally as soon as the user taps, without waiting for the server's reply.
 */
package com.android.mt.fragment.dynamic

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.mt.R
import com.android.mt.activity.dynamic.MediaPreviewActivity
import com.android.mt.activity.my.MyInfoActivity
import com.android.mt.activity.recommend.dialog.CommentDialog
import com.android.mt.activity.recommend.dialog.ShareDialog
import com.android.mt.activity.recommend.entity.CommentBean
import com.android.mt.activity.recommend.entity.CommentParentBean
import com.android.mt.activity.recommend.entity.VideoBean2
import com.android.mt.activity.zb.ReportActivity
import com.android.mt.activity.zb.ZIMPersonChatActivity
import com.android.mt.adapter.DynamicListAdapter
import com.android.mt.base.BaseFragment
import com.android.mt.utils.jsckson.JsonUtil
import com.android.mt.view.ConfirmDialog
import com.android.mt.widget.CustomDialog
import com.fasterxml.jackson.core.type.TypeReference
import com.garvalio.baseframe.Constant
import com.garvalio.baseframe.utils.SPHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class DynamicListFragment : BaseFragment() {

    companion object{
        const val typeKey = "type"
        const val userIdKey = "userId"
        /**
         * Puts type and toUserId into the arguments; the lazy type and toUserId below read them
         * back through requireArguments(), which throws if the fragment was built without
         * arguments.
         */
        fun newInstance(type: Int, toUserId: String = "") = DynamicListFragment().also {
            it.arguments = Bundle().also {b ->
                b.putInt(typeKey,type)
                b.putString(userIdKey,toUserId)
            }
        }

    }

    /**
     * Kept across view recreation so that initView can hand back the same inflated tree instead of
     * inflating it again.
     */
    private var rootView: View? = null

    private val tvEmpty: View? by lazy {
        rootView?.findViewById(R.id.tvEmpty)
    }

    /**
     * The cast works with RecyclerView's default DefaultItemAnimator, which is a
     * SimpleItemAnimator; setting itemAnimator to null afterwards turns off all item animations
     * for the notifyItemChanged calls below.
     */
    private val rv: RecyclerView? by lazy {
        rootView?.findViewById<RecyclerView>(R.id.rv)?.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            itemAnimator = null
        }
    }

    /**
     * Pull-to-refresh is turned off when type is 3; a refresh calls getData, and both the success
     * and the error branch for request 153 call finishRefresh to stop the spinner.
     */
    private val srl: SmartRefreshLayout? by lazy {
        rootView?.findViewById<SmartRefreshLayout?>(R.id.srl)?.apply {
            run {
                // 自己的动态屏蔽刷新
                setEnableRefresh(type != 3)
            }
            setOnRefreshListener {
                getData()
            }
        }
    }

    /**
     * Uses requireContext(), so the adapter must first be read while the fragment is attached;
     * initMyView does that.
     */
    private val adapter: DynamicListAdapter by lazy {
        DynamicListAdapter(requireContext(), type).apply {

            setMediaClickListener { position: Int, data: VideoBean2 ->
                Intent(context, MediaPreviewActivity::class.java).apply{
                        putExtra("location",position)
                        putExtra("data",data)
                }.run {
                    startActivity(this)
                }
            }

            // One listener serves all the listed child views; porition is the row's adapter
            // position, used to redraw just that row.
            addItemChildClickListener(R.id.ivAvatar, R.id.tvFocus, R.id.ivMore,R.id.tvAccost,R.id.rvIcon,R.id.ivLike,R.id.tvComment,R.id.tvShare){
                id: Int, porition: Int, data: VideoBean2, _ ->
                when(id){
                    R.id.ivAvatar -> {
                        Intent(context,MyInfoActivity::class.java).apply {
                            putExtra("user_id",data.user_id.toString())
                        }.run {
                            context.startActivity(this)
                        }
                    }
                    // Toggles the like before the server answers: with is_like_or_not 1 and
                    // fabulous 10, the row becomes 0 and 9, is redrawn, and then changeLike sends
                    // the request.
                    R.id.ivLike -> {
                        data.apply {
                            if(is_like_or_not==1){
                                fabulous--
                                is_like_or_not=0
                            }else{
                                fabulous++
                                is_like_or_not=1
                            }
                        }
                        notifyItemChanged(porition)
                        changeLike(data)
                    }
                    R.id.ivMore -> { //更多
                        val view = LayoutInflater.from(context).inflate(R.layout.dialog_dynamic_more_layout,null)
                        CustomDialog.Builder(context, view)
                            .setStyle(R.style.MyDialog)
                            .setGravity(Gravity.BOTTOM)
                            .setCancelOnOutside(true)
                            .setText(R.id.tvFocus,if(data.is_follow==1) getString(R.string.focus_cancel) else getString(R.string.focus))
                            .setClick(object : CustomDialog.DialogClickListener2{
                                override fun onDialogClick(dialog:Dialog?, contentView: View?, v: View?) {
                                    when(v?.id){
                                        // Flips is_follow and sends either the follow or the
                                        // unfollow request; when type is 2 the row is not redrawn,
                                        // and a successful unfollow (89) reloads the whole list in
                                        // httpCallBack instead.
                                        R.id.tvFocus -> {
                                            //关注用户
                                            if(data.is_follow==1){
                                                data.is_follow=0
                                                followCancel(data.user_id)
                                            }else{
                                                data.is_follow=1
                                                follow(data.user_id)
                                            }
                                            if(type!=2){
                                                notifyItemChanged(porition,0)
                                            }
                                        }
                                        R.id.tvToBlack -> {
                                            //拉黑
                                            toBlack(data.user_id,data.room_number)
                                        }
                                        R.id.tvReport -> {
                                            //举报信息页面
                                            startActivity(Intent(context, ReportActivity::class.java).putExtra("user_id",data.user_id.toString()))
                                        }
                                    }
                                    dialog?.dismiss()
                                }

                                // Only the three-argument overload above acts on the dialog's
                                // clicks.
                                override fun onDialogClick(contentView: View?, v: View?) {
                                }
                            }, R.id.tvFocus,R.id.tvReport,R.id.tvToBlack)
                            .create().show()
                    }

                    R.id.tvAccost -> {
                           //密聊
                        ZIMPersonChatActivity.actionStart(activity,data.user_id.toString(),data.name,data.room_number,false)
                    }

                    // Opens the dialog with an empty CommentParentBean; the reply to request 144
                    // then fills it through updateData.
                    R.id.tvComment -> { //评论
                        showComment(porition,data)
                        getCommentList(data.id, data.data_type)
                    }

                    // The button on the row can only follow, never unfollow; that is done from the
                    // more dialog.
                    R.id.tvFocus -> { //关注
                        follow(data.user_id)
                        data.is_follow=1
                        notifyItemChanged(porition)
                    }
                    R.id.tvShare -> { //分享
                        // The share count goes up only when the dialog's callback reports true.
                        ShareDialog.newInstance(childFragmentManager,data,type).setCallback {
                            if(it){
                                data.share++
                                notifyItemChanged(porition)
                            }
                        }
                    }
                }
            }

        }
    }

    val type by lazy { requireArguments().getInt(typeKey) }

    val toUserId by lazy { requireArguments().getString(userIdKey) }

    /**
     * True when the given id differs from the signed-in user's stored id; a null id gives null,
     * which is unequal to any non-null stored string.
     */
    private fun checkSelf(userId: Int?): Boolean {
        return userId?.toString() != SPHelper.getString(context, Constant.id)
    }


    /**
     * Sends operation_type 3 with the post's identification fields, and sends an empty string
     * where a field is null; request id 0 has no case in httpCallBack, so its reply is handled
     * only by the base class.
     */
    fun changeLike(videoData: VideoBean2){
        HashMap<String,Any>().apply {
            put("operation_type",3)
            put("identification",videoData.identification?.toString() ?: "")
            put("operation_object",videoData.operation_object?.toString() ?: "")
        }.run {
            post(0,Constant.ADD_SV,this)
        }
    }


    /**
     * 获取评论
     */
    fun getCommentList(arcId: Int, playbackId: Int) {
        // Both ids are sent as strings; callers pass the post's data_type as playbackId.
        val map = HashMap<String, Any>()
        map["arc_id"] = arcId.toString()
        map["playback_id"] = playbackId.toString()
        post(144,Constant.GET_COMMENT_LIST,map)
    }


    /**
     * 关注
     */
    fun follow(userid: Int?){
        // A null user id is dropped silently, with no request.
        if(userid==null) return
        post(88,Constant.FOLLOW_THEANCHOR,mapOf(
            "user_id" to userid
        ))
    }

    /**
     * 取消关注
     */
    fun followCancel(userid: Int?){
        if(userid==null) return
        post(89,Constant.CANCEL_FOLLOW_THEANCHOR,mapOf(
            "user_id" to userid
        ))
    }


    /**
     * 拉黑
     */
    fun toBlack(userId: Int?, roomId: String){
        //设置提示信息
        val mConfirmDialog = ConfirmDialog(activity)
        mConfirmDialog.show()
        mConfirmDialog.setInfo(
            "拉黑",
            "暂不",
            "拉黑后，你将不再收到对方的消息，且对方无法关注你"
        )
        // On confirm, sends the block and removes every row by that user from the list; for
        // example, rows by users 5, 7 and 5 become just the row by 7 when 5 is blocked, and a null
        // userId keeps all rows.
        mConfirmDialog.setOnConfirmItemClickListener {
            post(115,Constant.BLOCK, mapOf("user_id" to userId))
            for(i in 1 until adapter.itemCount){

            }
            adapter.datas?.filter { userId==null || it.user_id!=userId }?.let {
                adapter.setNewData(it)
            }
        }
    }

    /**
     * A view can have only one parent, so a cached rootView is detached from its old container
     * before being returned; attaching it again would otherwise throw IllegalStateException.
     */
    override fun initView(inflater: LayoutInflater?): View? {
        if (rootView == null) {
            rootView = inflater?.inflate(R.layout.fragment_dynamic_list_layout, null)
            initMyView()
        } else if (rootView?.parent is ViewGroup) {
            (rootView?.parent as ViewGroup).removeView(rootView)
        }
        return rootView
    }

    /**
     * Reading rv and srl here runs their lazy setup, which wires the adapter and the refresh
     * listener.
     */
    private fun initMyView() {
        rv?.adapter = adapter
        srl?.setEnableRefresh(type != 3)
    }

    override fun initData() {
    }

    /**
     * Only replies with responseCode 200 reach the per-request handling; any other code shows msg
     * as a toast.
     */
    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String?, msg: String?) {
        super.httpCallBack(requestId, responseCode, returnStr, msg)
        when(responseCode){
            200->{
                when(requestId){
                    89 -> {
                        if(type == 2){ //当前关注列表 刷新
                            getData()
                        }
                    }

                    144 -> {    //评论列表
                        val commentParentBean = JsonUtil.fromJson(returnStr, object : TypeReference<CommentParentBean>() {})
                        commentParentBean?.let {
                            commentDialog?.updateData(it)
                        }
                    }
                    // Reloads the comments of the post named in the reply, using 0 for an arc_id
                    // or playback_id that is missing.
                    145 -> {      //发送评论
                        val commentBean = JsonUtil.fromJson(returnStr, object : TypeReference<CommentBean>() {})
                        getCommentList(commentBean.arc_id ?: 0, commentBean.playback_id ?: 0)
                    }
                    115 -> {                    //拉黑
                        showToast(msg)
                    }
                    // The !! throws if the reply cannot be parsed into a list; the empty view is
                    // shown only when the new list has no items.
                    153 -> {           //动态列表
                        val videos = JsonUtil.fromJson<List<VideoBean2>>(returnStr, object : TypeReference<List<VideoBean2>>(){})
                        adapter.setNewData(videos!!)
                        srl?.finishRefresh()
                        tvEmpty?.visibility = if(adapter.datas.isNotEmpty()){
                            View.GONE
                        }else View.VISIBLE
                    }
                }
            }
            else ->{
                // Stops the refresh spinner when a list load fails, so the layout does not stay in
                // its refreshing state.
                if(requestId == 153){
                    srl?.finishRefresh()
                }
                showToast(msg)
            }
        }
    }
    /**
     * Holds the dialog opened last; each reply to request 144 is sent to whichever dialog is
     * stored here.
     */
    private var commentDialog: CommentDialog? = null

    fun showComment(location: Int,data:VideoBean2) {
        commentDialog = CommentDialog(CommentParentBean())
        commentDialog?.setListener(object : CommentDialog.OnAddCommentClickListener {
            override fun onAddComment(commentId: Int, content: String) {

                // Raises the row's comment count before the request is sent: 4 comments become 5,
                // and the row is redrawn.
                val commentNum = (adapter.datas?.get(location)?.number_of_comments ?: 0)+1
                adapter.datas?.get(location)?.number_of_comments=commentNum
                adapter.notifyItemChanged(location)

                sendComment(content, commentId, data)
            }
        })
        commentDialog?.show(childFragmentManager,"")
    }

    /**
     * The comment_id from the dialog goes with the post's id and data_type, all as strings; the
     * reply to request 145 triggers a reload of the comments.
     */
    private fun sendComment(content: String, commentId: Int, videoData: VideoBean2) {
        val map = HashMap<String, Any>()
        map["content"] = content
        map["arc_id"] = videoData.id.toString()
        map["comment_id"] = commentId.toString()
        map["playback_id"] = videoData.data_type.toString()
        post(145,Constant.ADD_COMMENT,map)
    }

    override fun initEvent() {
    }

    /**
     * Type 3 loads the posts of toUserId with dynamic_privacy_type 0; every other type loads the
     * popular list, with type sent as dynamic_list_type.
     */
    fun getData(){
        if(type== 3){ //动态
            post(153, Constant.DYNAMIC_MY_NEWS, mapOf(
                "user_id" to toUserId,
                "dynamic_privacy_type" to 0
            ))
        }else{
            post(153, Constant.GET_POPULAR_LIST, mapOf(
                "dynamic_list_type" to type
            ))
        }
    }

    /**
     * Reloads the list each time the fragment resumes, so counts changed on other screens show up
     * on return.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

}
