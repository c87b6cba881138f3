/*
 * Binds one video item to an overlay of avatar, nickname, address, like/comment/share counts and
 * type-specific buttons, and turns taps into POST requests through one HttpManager. Each request
 * carries a numeric id, and httpCallBack switches on that id to update the bean and the views, so
 * a sender and its handler must use the same id. setVideoData must run before any tap, since the
 * click handlers, requests and dialogs read the bean and FragmentManager it stores. The comment,
 * long-press and report dialogs are built once per view and refilled later. EventBus events toggle
 * the follow button or trigger pin and delete requests for the matching item.
 */
package com.android.mt.activity.recommend.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import butterknife.ButterKnife
import cn.carbs.android.expandabletextview.library.ExpandableTextView
import com.airbnb.lottie.LottieAnimationView
import com.android.mt.R
import com.android.mt.activity.my.MyInfoActivity
import com.android.mt.activity.recommend.dialog.CommentDialog
import com.android.mt.activity.recommend.dialog.JubaoDialog
import com.android.mt.activity.recommend.dialog.LongPressDialog
import com.android.mt.activity.recommend.dialog.ShareDialog
import com.android.mt.activity.recommend.entity.CommentBean
import com.android.mt.activity.recommend.entity.CommentParentBean
import com.android.mt.activity.recommend.entity.JubaoType
import com.android.mt.activity.recommend.entity.VideoBean2
import com.android.mt.activity.recommend.utils.NumUtils
import com.android.mt.activity.recommend.utils.OnVideoControllerListener
import com.android.mt.activity.shortplay.TheaterPersonActivity
import com.android.mt.activity.shortplay.VideoPlayerActivity
import com.android.mt.activity.zb.live.EnterRoomUtils
import com.android.mt.eventbus.EventT
import com.android.mt.utils.GlideUtils
import com.android.mt.utils.jsckson.JsonUtil
import com.fasterxml.jackson.core.type.TypeReference
import com.garvalio.baseframe.Constant
import com.garvalio.baseframe.okhttp3.HttpCallback
import com.garvalio.baseframe.okhttp3.HttpManager
import com.garvalio.baseframe.view.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ControllerView : RelativeLayout, View.OnClickListener, HttpCallback, ExpandableTextView.OnExpandListener {
    private var ivHead: CircleImageView? = null
    private var ivComment: ImageView? = null
    private var ivShare: ImageView? = null
    private var rlLike: RelativeLayout? = null
    private var ivFocus: ImageView? = null
    private var mHttpManager: HttpManager? = null
    private var tvNickname: TextView? = null
    private var ivHeadAnim: CircleImageView? = null
    private var manager: FragmentManager? = null
    /**
     * The bound item; httpCallBack writes counts and the like and follow flags back into it, so
     * later toggles read the server's last values.
     */
    private var videoData: VideoBean2? = null
    private var tvLikecount: TextView? = null
    private var tvCommentcount: TextView? = null
    private var tvSharecount: TextView? = null
    private var animationView: LottieAnimationView? = null
    private var listener: OnVideoControllerListener? = null
    private var ivLike: ImageView? = null
    private var rlRecord: RelativeLayout? = null
    private var fl_enterliving: FrameLayout? = null
    private var ll_type_juji: View? = null
    private var ll_type_living: View? = null
    private var rl_comment: RelativeLayout? = null
    private var rl_share: RelativeLayout? = null
    private var ll_right: LinearLayout? = null
    private var iv_gif: ImageView? = null
    private var tvaddress:TextView? = null
    private var etv:ExpandableTextView? = null
    private var ll_bottom:LinearLayout? = null
    private var fl_expend2:FrameLayout? = null
    /**
     * Sent back in the delete_works_success event after a delete succeeds.
     */
    private var position:Int? = 0
    /**
     * Compared with 2 in the head-tap path; it is also handed to ShareDialog.
     */
    private var type:Int? = 0
    private var etvWidth:Int? = 0
    /**
     * Holds the comment total from the last 144 reply.
     */
    private var zanSize:Int? = 0
    constructor(context: Context?) : super(context) {
        init()
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Inflates the layout into this view and caches its children. Six of them get this view as
     * click listener; the enter-room button gets its own listener on each bind in setVideoData.
     * HttpManager is built with this view as callback, so every reply lands in httpCallBack.
     */
    private fun init() {
        var view = LayoutInflater.from(context).inflate(R.layout.view_controller, this)
        ButterKnife.bind(this, view)
        ivHead = view.findViewById(R.id.ivHead) //头像
        ivComment = view.findViewById(R.id.ivComment)
        ivShare = view.findViewById(R.id.ivShare)
        rlLike = view.findViewById(R.id.rlLike)
        ivFocus = view.findViewById(R.id.ivFocus)
        tvNickname = view.findViewById(R.id.tvNickname)//主播名称
        ivHeadAnim = view.findViewById(R.id.ivHeadAnim)
        tvLikecount = view.findViewById(R.id.tvLikecount)
        tvCommentcount = view.findViewById(R.id.tvCommentcount)
        tvSharecount = view.findViewById(R.id.tvSharecount)
        animationView = view.findViewById(R.id.animationView)
        ivLike = view.findViewById(R.id.ivLike)
        rlRecord = view.findViewById(R.id.rlRecord)
        fl_enterliving = view.findViewById(R.id.fl_enterliving)
        ll_type_living = view.findViewById(R.id.ll_type_living)
        ll_type_juji = view.findViewById(R.id.ll_type_juji)
        rl_comment = view.findViewById(R.id.rl_comment)
        rl_share = view.findViewById(R.id.rl_share)
        ll_right = view.findViewById(R.id.ll_right)
        iv_gif = view.findViewById(R.id.iv_gif)
        tvaddress = view.findViewById(R.id.tvaddress)
        etv = view.findViewById(R.id.etv)
        ll_bottom = view.findViewById(R.id.ll_bottom)
        fl_expend2 = view.findViewById(R.id.fl_expend2)
        GlideUtils.loadLocalImage(context,R.mipmap.recommend_gif,iv_gif)
        ivHead!!.setOnClickListener(this)
        rl_comment!!.setOnClickListener(this)
        rl_share!!.setOnClickListener(this)
        ll_type_juji!!.setOnClickListener(this)
        rlLike!!.setOnClickListener(this)
        ivFocus!!.setOnClickListener(this)
        mHttpManager = HttpManager(context, this)
    }

    /**
     * Stores the arguments before anything else, because the 162 request sent next and all later
     * clicks read them. The views are filled from the bean at once and then corrected when the 162
     * reply brings fresh counts and flags.
     */
    fun setVideoData(videoData: VideoBean2,manager: FragmentManager?,position: Int? = 0,type:Int) {
        this.position = position
        this.type = type
        this.manager = manager
        this.videoData = videoData
        getWorkInfo() //根据动态id获取点赞评论信息
        GlideUtils.loadHeadImage(context,videoData.head_100,ivHead)
        GlideUtils.loadHeadImage(context,videoData.head_100,ivHeadAnim)
        // Items with data_type 2 show their title instead of the name, with @ in front.
        tvNickname?.setText("@" + if (videoData.data_type==2) videoData.title else videoData.name)
        // An empty or null position hides the address line; any text shows it.
        if (TextUtils.isEmpty(videoData.position)) {
            tvaddress?.visibility = GONE
        }else {
            tvaddress?.visibility = VISIBLE
            tvaddress?.text = videoData.position
        }
        etv?.text = videoData.brief_introduction
        tvLikecount?.text = NumUtils.numberFilter(videoData.fabulous.toString())
        tvCommentcount?.text = NumUtils.numberFilter(videoData.number_of_comments.toString())
        tvSharecount?.text = NumUtils.numberFilter(videoData.share.toString())
        ivLike?.setImageResource(if (videoData.is_like_or_not == 1) R.mipmap.like_on_22 else R.mipmap.like_off_22)
        ivFocus?.visibility = if (videoData.is_follow == 1) View.GONE else View.VISIBLE
        // The like animation is loaded but stays invisible until a like request succeeds.
        animationView!!.setAnimation("like.json")
        animationView!!.visibility = View.INVISIBLE
        // Type 1 shows the enter-room button and hides the right column. Type 2 shows the episode
        // row and the right column. Types 3 to 5 show only the right column. Any other value
        // leaves the visibilities from the previous bind unchanged.
        when(videoData.data_type) {
            1->{
                fl_enterliving?.visibility = View.VISIBLE
                // The listener is replaced on each bind, so it reads the room number of the
                // current item.
                fl_enterliving?.setOnClickListener {
                    if (TextUtils.isEmpty(videoData.room_number.toString())) return@setOnClickListener
                    EnterRoomUtils.getInstance(context).enterRoom(videoData.room_number.toString(),null)
                }
                ll_type_living?.visibility = View.VISIBLE
                ll_type_juji?.visibility = View.GONE
                ll_right?.visibility = View.GONE
            }
            2->{
                fl_enterliving?.visibility = View.GONE
                ll_type_living?.visibility = View.GONE
                ll_type_juji?.visibility = View.VISIBLE
                ll_right?.visibility = View.VISIBLE
            }
            3->{
                fl_enterliving?.visibility = View.GONE
                ll_type_living?.visibility = View.GONE
                ll_type_juji?.visibility = View.GONE
                ll_right?.visibility = View.VISIBLE
            }
            4->{
                fl_enterliving?.visibility = View.GONE
                ll_type_living?.visibility = View.GONE
                ll_type_juji?.visibility = View.GONE
                ll_right?.visibility = View.VISIBLE
            }

            5-> {
                fl_enterliving?.visibility = View.GONE
                ll_type_living?.visibility = View.GONE
                ll_type_juji?.visibility = View.GONE
                ll_right?.visibility = View.VISIBLE
            }
        }
        // Sent with request id 0; httpCallBack has no branch for 0, so the reply is ignored.
        addPlayHistory() //添加播放历史
    }
    fun setListener(listener: OnVideoControllerListener?){
        this.listener = listener
    }
    /**
     * Restarts the disc rotation. Through setRotateAnim it also drops the cached comment dialog,
     * so the next comment tap builds a new one.
     */
    fun refrshUI(){
        setRotateAnim()
    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivFocus -> {
                // Sends follow request 88; only its success reply hides this button.
                followTheanchor(videoData?.user_id.toString())
            }
            R.id.ivHead ->{
                // Items of data_type other than 2 open the user page. Data_type 2 opens the
                // theater page unless type is 2, in which case switch_to_short_play is posted and
                // no screen is opened.
                listener?.onHeadClick()
                if (videoData?.data_type!=2) {
                    val intent = Intent(context, MyInfoActivity::class.java)
                    intent.putExtra("user_id",videoData?.user_id.toString())
                    context.startActivity(intent)
                }else {
                    if (type!=2){
                        val mIntent = Intent()
                        mIntent.setClass(context, TheaterPersonActivity::class.java)
                        mIntent.putExtra("user_id",videoData?.user_id.toString())
                        mIntent.putExtra("dra_id",videoData?.drama_id)
                        mIntent.putExtra("identification",videoData?.identification)
                        context.startActivity(mIntent)
                    }else {
                        val mEventT = EventT<Any>("switch_to_short_play")
                        EventBus.getDefault().post(mEventT)
                    }
                }
            }
            R.id.ll_type_juji ->{
                // Opens the player for this item's identification, with hasGetHistory set to
                // false.
                val mIntent = Intent()
                mIntent.setClass(context,VideoPlayerActivity::class.java)
                mIntent.putExtra("title",videoData?.name)
                mIntent.putExtra("identification",videoData?.identification)
                mIntent.putExtra("hasGetHistory",false)
                context.startActivity(mIntent)
            }
            R.id.rlLike ->{
                // Only sends request 26 here; the icon, count and animation change when the reply
                // arrives.
                listener?.onLikeClick()
                like()
            }
            R.id.rl_comment,-> {
                // The comment dialog is shown by the 144 reply, not by this tap.
                getCommentList()
                listener?.onCommentClick()
            }
            R.id.rl_share,-> {
                // manager must be non-null here, since the !! throws otherwise.
                var shareDialog = ShareDialog.newInstance(manager!!,videoData,type)
                shareDialog.setCallback {
                    // True means a share went through. The count rises locally without asking the
                    // server, e.g. 5 becomes 6.
                    if (it){
                        videoData?.share = (videoData?.share ?: 0) + 1
                        tvSharecount?.text = NumUtils.numberFilter((videoData?.share ?: 0).toString())
                    }
                }
                listener?.onShareClick()
            }
            else -> {}
        }
    }
    /**
     * Public way to like that sends request 26 without the onLikeClick callback the button path
     * adds.
     */
    fun like(){
        likeRquest()
    }
    private fun setRotateAnim() {
        // Clearing the cached dialog here makes the next 144 reply create a fresh CommentDialog.
        commentDialog = null
        // One full turn around the view's centre, repeated forever at constant speed, each turn
        // lasting 8000 ms.
        val rotateAnimation = RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        //              动画结束后保持最终状态
        rotateAnimation.fillAfter = true
        //              运动时的重复次数
        rotateAnimation.repeatCount = Animation.INFINITE
        //              每次播放动画持续的时间
        rotateAnimation.duration = (1000 * 8 * 1).toLong()
        rotateAnimation.interpolator = LinearInterpolator()
        rlRecord?.startAnimation(rotateAnimation)
    }

    fun getWorkInfo() {
        // Sends nothing while no item is bound. The reply with id 162 copies likes, comments,
        // shares and the like and follow flags into the bean.
        videoData?.let { post(162, Constant.OBTAIN_LIKES_AND_COMMENTS, mutableMapOf(Pair("arc_id", it.id),Pair("playback_id", it.data_type),Pair("zp_user_id", it.user_id))) }
    }

    /**
     * comment_id names the comment being replied to. The 145 reply routes the new comment by
     * whether its comment_id is 0.
     */
    private fun sendComment(content:String,comment_id:Int){
        val map = HashMap<String, Any>()
        map["content"] = content
        map["arc_id"] = videoData?.id.toString()
        map["comment_id"] = comment_id.toString()
        map["playback_id"] = videoData?.data_type.toString()
        post(145, Constant.ADD_COMMENT, map)
    }

    private fun getCommentList() {
        val map = HashMap<String, Any>()
        map["arc_id"] = videoData?.id.toString()
        map["playback_id"] = videoData?.data_type.toString()
        post(144, Constant.GET_COMMENT_LIST, map)
    }

    private fun likeRquest() {
        // Operation type 3 marks a like toggle; addPlayHistory sends type 1 to the same endpoint.
        // Whether the reply is read as like or unlike depends only on the local is_like_or_not.
        if (TextUtils.isEmpty(videoData?.identification.toString())) return
        val map = HashMap<String, Any>()
        map["operation_type"] = 3
        map["identification"] = videoData?.identification.toString()
        map["operation_object"] = videoData?.operation_object.toString()
        post(26, Constant.ADD_SV, map)

    }

    /**
     * Reached only through a dynamic_topping event whose data equals this item's id.
     */
    private fun topWorkRequest() {
        if (TextUtils.isEmpty(videoData?.id.toString())) return
        val map = HashMap<String, Any>()
        map["arc_id"] = videoData?.id!!
        post(160, Constant.DYNAMIC_TOP, map)
    }

    /**
     * Reached only through a delete_works event whose data equals this item's id; its success
     * reply posts delete_works_success.
     */
    private fun deleteWorkRequest() {
        if (TextUtils.isEmpty(videoData?.id.toString())) return
        val map = HashMap<String, Any>()
        map["arc_id"] = videoData!!.id!!
        post(161, Constant.DELETE_WORK, map)
    }

    private fun addPlayHistory() {
        post(0, Constant.ADD_SV, mutableMapOf(Pair("operation_type", 1), Pair("identification", videoData?.identification.toString()), Pair("operation_object", videoData?.operation_object.toString())))
    }

    /**
     * An empty user id sends nothing.
     */
    private fun followTheanchor(userid: String? = "") {
        if (TextUtils.isEmpty(userid)) return
        val map = HashMap<String, Any>()
        map["user_id"] = userid!!
        post(88, Constant.FOLLOW_THEANCHOR, map)
    }

    /**
     * The 157 reply opens the report dialog for the comment kept in jubaobean.
     */
    private fun getJubaoType() {
        val map = HashMap<String, Any>()
        post(157, Constant.COMMENT_JUBAO, map)
    }
    /**
     * Reads the comment stored in jubaobean by the long-press dialog, so that field must be set
     * before a category is picked. Each !! throws if its value is null.
     */
    private fun jubao(jubaoType: Int) {
        val map = HashMap<String, Any>()
        map["content"] = jubaobean!!.content!!
        map["arc_id"] = jubaobean!!.arc_id!!
        map["playback_id"] = jubaobean!!.playback_id!!
        map["report_cate_id"] = jubaoType
        post(158, Constant.COMMENT_JUBAO_DETAIL, map)
    }

    /**
     * Dispatches on the id given to post. Except for 162, each branch acts only on response code
     * 200 and otherwise toasts msg, and a toast is skipped when msg is empty.
     */
    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String?, msg: String?) {
        when (requestId) {
            //点赞与取消 （无论哪种类型一样）
            26 -> if (responseCode == 200) {
                // The branch flips the like state from the local is_like_or_not, not from the
                // reply body. The count comes from videoData.fabulous: 12 becomes 13 on like and 11
                // on unlike.
                if (videoData?.is_like_or_not==0) {
                    // Shows and plays the like animation; unliking below hides it without playing.
                    animationView!!.visibility = View.VISIBLE
                    animationView!!.playAnimation()
                    videoData?.is_like_or_not = 1
                    tvLikecount?.let {
                        // The count is taken from the bound bean, since numberFilter may have
                        // abbreviated the displayed text.
                        var likeCount = videoData?.fabulous ?: 0
                        videoData?.fabulous = likeCount + 1
                        it.text = NumUtils.numberFilter((likeCount + 1).toString())
                    }
                } else {
                    animationView!!.visibility = View.INVISIBLE
                    videoData?.is_like_or_not = 0
                    tvLikecount?.let{
                        var likeCount = videoData?.fabulous ?: 0
                        videoData?.fabulous = likeCount - 1
                        it.text = NumUtils.numberFilter((likeCount - 1).toString())
                    }
                }
                // The icon follows the flag just flipped, so it always matches is_like_or_not
                // after a success.
                ivLike?.setImageResource(if (videoData?.is_like_or_not == 1) R.mipmap.like_on_22 else R.mipmap.like_off_22)
            }else {
                showToast(msg)
            }
            //关注
            88 -> if (responseCode == 200) {
                // Stores the follow in the bean too, so a rebind of the same bean keeps the button
                // hidden.
                videoData?.is_follow = 1
                ivFocus!!.visibility = View.GONE
                showToast("关注成功")
            }else {
                showToast(msg)
            }
            //评论列表(根据不同动态)
            144 ->if (responseCode == 200) {
                // A reply that does not parse leaves the count and the dialog untouched.
                var fromJson = JsonUtil.fromJson(returnStr, object : TypeReference<CommentParentBean?>() { })
                if (fromJson!=null){
                    zanSize = fromJson.num
                    tvCommentcount!!.text = NumUtils.numberFilter(fromJson.num.toString())
                    // The first reply creates and shows the dialog and links its send action to
                    // sendComment. Later replies refill it and show it again only if it is hidden,
                    // so each view keeps one dialog until refrshUI clears it.
                    if (commentDialog==null){
                        commentDialog = CommentDialog(fromJson)
                        commentDialog!!.show(manager!!,"")
                        commentDialog!!.setListener(object : CommentDialog.OnAddCommentClickListener{
                            override fun onAddComment(commentId: Int, content: String) {
                                sendComment(content, commentId)
                            }
                        })
                    }else {
                        commentDialog?.updateData(fromJson)
                        if (commentDialog?.dialog == null || commentDialog?.dialog?.isShowing == false)
                            commentDialog?.show(manager!!,"")
                    }

                }
            }else {
                showToast(msg)
            }
            //评论
            145->if (responseCode == 200) {
                val readJsonVO = JsonUtil.fromJson(returnStr, object : TypeReference<CommentBean?>() { })
                // A comment_id that is null or nonzero posts comment_addmessage; exactly 0 posts
                // comment_addmessage_parents.
                if (readJsonVO!!.comment_id == null || readJsonVO.comment_id != 0){
                    var mEventT = EventT("comment_addmessage",readJsonVO)
                    EventBus.getDefault().post(mEventT)
                }else {
                    var mEventT = EventT("comment_addmessage_parents",readJsonVO)
                    EventBus.getDefault().post(mEventT)
                }
                // Fetches the list again, so the count and the open dialog show the new comment.
                getCommentList()
            }else {
                showToast(msg)
            }
            //举报类型
            157 -> if (responseCode == 200) {
                var fromJson = JsonUtil.fromJson(returnStr, object : TypeReference<List<JubaoType>>() { })
                // An empty or unparsable category list ends here without a dialog or toast.
                if (fromJson==null || fromJson.isEmpty()) return
                showJuBaoDialog(jubaobean!!,fromJson)
            }else {
                showToast(msg)
            }
            //举报
            158 -> if (responseCode == 200) {
                showToast("举报成功")
            }else {
                showToast(msg)
            }
            //置顶
            160 ->if (responseCode == 200) {
                showToast("置顶成功")
            }else {
                showToast(msg)
            }
            //删除
            161 ->if (responseCode == 200) {
                showToast("删除成功")
                // Carries this view's position so receivers can tell which item was removed.
                val mEventT = EventT("delete_works_success",position)
                EventBus.getDefault().post(mEventT)
            }else {
                showToast(msg)
            }
            //根据动态id获取点赞评论信息
            162 -> {
                // This branch parses the body whatever the response code; if the parse gives null,
                // the values from setVideoData stay on screen.
                var fromJson = JsonUtil.fromJson(returnStr, VideoBean2::class.java)
                if (fromJson !=null){
                    // The bean is updated too, so the like toggle in branch 26 starts from the
                    // server's state.
                    videoData?.let {
                        it.fabulous =  fromJson.fabulous
                        it.number_of_comments =  fromJson.number_of_comments
                        it.share =  fromJson.share
                        it.is_like_or_not =  fromJson.is_like_or_not
                        it.is_follow =  fromJson.is_follow
                    }
                    tvLikecount?.text = NumUtils.numberFilter(fromJson.fabulous.toString())
                    tvCommentcount?.text = NumUtils.numberFilter(fromJson.number_of_comments.toString())
                    tvSharecount?.text = NumUtils.numberFilter(fromJson.share.toString())
                    ivLike?.setImageResource(if (fromJson.is_like_or_not == 1) R.mipmap.like_on_22 else R.mipmap.like_off_22)
                    ivFocus?.visibility = if (fromJson.is_follow == 1) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * A three-argument private overload. Unlike View.post(Runnable), which showToast uses, it
     * sends an HTTP request, and nothing is sent while mHttpManager is null.
     */
    private fun post(requestID: Int, url: String, map: Map<String, Any>) {
        mHttpManager?.doPOST(requestID, url, map)
    }

    private var commentDialog:CommentDialog? = null
    private val commentArray= arrayOf("我就说左脚踩右脚可以上天你们还不信！","你是一个很有潜力的人，只要你能把握机会，就一定能成功！","今天的你是主持人，明天的你是演员！","我觉得你的直播间挺好的，氛围轻松，没有大哥带节奏，也不会像别的主播一样喜欢阴阳怪气的说话。","当大部分人都在关注你飞的高不高时，只有少部分人关心你飞的累不累，这就是友情。","想完全了解一个男人，最好别做他的恋人，而做他的朋友。","睡觉说明明天还要起来","有些事，明知是错的，也要去坚持，因为不甘心;有些人，明知是爱的，也要去放弃，因为没有结局;有时候，明知没路了，却还在前进，因为习惯了","一个人能走多远，要看他有谁同行;一个人有多优秀，要看他有谁指点;一个人有多成功，要看他有谁相伴","喜欢一个人，就是在一起很开心;爱一个人，就是即使不开心，也想在一起","低头要有勇气，抬头要有底气","女人用友情来拒绝爱情，男人用友情来换取爱情","做与不做的最大区别是：后者拥有对前者的评论权","谈恋爱就像剥洋葱，总有一层会让你流泪","爱情就像攥在手里的沙子，攥的越紧，流失的越快。","全是评论点赞，没人关注吗","哈哈哈哈","像谁，没看出来","你这西安话真好听","呵呵呵呵呵呵")
    /**
     * Runs through View.post on the UI thread, skips empty text and reuses one Toast, so a new
     * message replaces the one on screen.
     */
    private fun showToast(s: String? = "") {
        post(Runnable {
            if (TextUtils.isEmpty(s)) return@Runnable
            if (toast == null) {
                toast = Toast.makeText(context, s, Toast.LENGTH_SHORT)
            } else {
                toast!!.setText(s)
            }
            toast!!.show()
        })

    }

    /**
     * Created on the first toast and then reused by showToast.
     */
    var toast: Toast? = null

    override fun onExpand(view: ExpandableTextView?) {

    }

    override fun onShrink(view: ExpandableTextView?) {

    }

    /**
     * Registering only while attached means only controllers in a window receive events.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        // Stops the like animation and rewinds it to frame 0 before the view leaves the window.
        animationView?.cancelAnimation()
        animationView?.setProgress(0f)
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }
    @Subscribe
    fun onEvent(eventT: EventT<*>) {
        var code = eventT.code
        if (code != null) {
            when (code) {
                //关注切换状态
                "refresh_followstatus" -> {
                    // A data value of 0 shows the follow button and any other Int hides it. A
                    // payload that is not an Int throws ClassCastException at this cast.
                    var data = eventT.data as Int
                    if (data==0){
                        videoData?.is_follow = 0
                        ivFocus?.visibility = VISIBLE
                    }else {
                        videoData?.is_follow = 1
                        ivFocus?.visibility = GONE
                    }
                }
                //删除作品
                "delete_works" -> if (eventT.data == videoData?.id) deleteWorkRequest()
                //评论成功
                "comment_addmessage" -> {
                }
                //长按弹窗
                "show_long_press_dialog" -> if (commentDialog?.dialog?.isShowing == true) {
                    var data = eventT.data as CommentBean
                    showLongPressDialog(data)
                }
                "dynamic_topping" -> if (eventT.data == videoData?.id) topWorkRequest()
            }
        }
    }

    /**
     * Kept for the life of the view and refilled on later long presses.
     */
    private var longPressDialog:LongPressDialog? = null
    /**
     * The first call builds the dialog and its listener. Later calls refill it and show it again
     * only if it is hidden. Reply hands the comment to the comment dialog, and report requests
     * categories and stores the comment in jubaobean.
     */
    private fun showLongPressDialog(commentBean: CommentBean) {
        if (longPressDialog==null){
            longPressDialog = LongPressDialog(commentBean)
            longPressDialog!!.show(manager!!,"")
            longPressDialog!!.setListener(object : LongPressDialog.OnLongPressClickListener{
                override fun onReply(commentBean: CommentBean) {
                    commentDialog?.updateReply(commentBean)
                }

                override fun onJubao(commentBean: CommentBean) {
                    getJubaoType()
                    // Assigned right after the request is sent; the 157 and 158 paths read it back
                    // through !!.
                    jubaobean = commentBean
                }
            })
        }else {
            longPressDialog?.updateData(commentBean)
            if (longPressDialog?.dialog == null || longPressDialog?.dialog?.isShowing == false)
                longPressDialog?.show(manager!!,"")
        }
    }

    private var jubaoDialog:JubaoDialog? = null
    private var jubaobean:CommentBean? = null
    /**
     * The first call builds the dialog, whose chosen category id goes to jubao. Later calls refill
     * it with the new comment and list, and show it again only if it is hidden.
     */
    private fun showJuBaoDialog(commentBean:CommentBean,jubaoList:List<JubaoType>){
        if (jubaoDialog==null){
            jubaoDialog = JubaoDialog(commentBean,jubaoList)
            jubaoDialog!!.show(manager!!,"")
            jubaoDialog!!.setListener(object : JubaoDialog.OnLongPressClickListener{
                override fun onJubao(jubaoId: Int) {
                    jubao(jubaoId)
                }
            })
        }else {
            jubaoDialog?.updateData(commentBean,jubaoList)
            if (jubaoDialog?.dialog == null || jubaoDialog?.dialog?.isShowing == false)
                jubaoDialog?.show(manager!!,"")
        }
    }
}
