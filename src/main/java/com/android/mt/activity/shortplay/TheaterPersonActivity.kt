/*
 * Shows a theater profile page with a follow button and a grid of related titles. initData reads
 * the user id, drama id and identification from the launching Intent. It then sends a user-info
 * request through userInfoPost and a theater-list request. All replies come back through
 * httpCallBack, which switches on the request id: 16 fills the counters and the follow button, 88
 * and 89 flip the button after a follow or unfollow, and 152 fills the header and the grid. The
 * follow state is never kept in a field; it lives only in the button's label, and the click
 * handler reads that label.
 */
package com.android.mt.activity.shortplay

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.mt.R
import com.android.mt.adapter.CommonRecyclerViewAdapter
import com.android.mt.adapter.CommonRecyclerViewHolder
import com.android.mt.base.BaseActivity
import com.android.mt.bean.UserInfoBean
import com.android.mt.utils.GlideUtils
import com.android.mt.utils.jsckson.JsonUtil
import com.fasterxml.jackson.core.type.TypeReference
import com.google.gson.Gson
import com.garvalio.baseframe.Constant
import com.garvalio.baseframe.view.CircleImageView

class TheaterPersonActivity : BaseActivity() {
    private var fl_back: FrameLayout? = null
    private var iv_head: CircleImageView? = null
    private var tv_name: TextView? = null
    private var tv_ID: TextView? = null
    private var friend_view: TextView? = null
    private var fav_view: TextView? = null
    private var visitor_view: TextView? = null
    private var fans_view: TextView? = null
    private var ll_vip: LinearLayout? = null
    private var tv_guanzhu: TextView? = null
    private var rv_rank: RecyclerView? = null
    private var tv_vip_time: TextView? = null
    private var tv_content: TextView? = null
    /**
     * The follow click handler reads userId, and the 152 handler reads identification to decide
     * which grid item is moved to the front.
     */
    private var userId: String? = ""
    private var dra_id: Int? = 0
    private var identification: String? = ""

    /**
     * Binds every view field and makes the back frame close the page; all later UI updates use
     * safe calls, so they do nothing on a field that was never bound.
     */
    override fun initView() {
        setContentView(R.layout.activity_theater_person)
        fl_back = findViewById<FrameLayout>(R.id.fl_back)
        fl_back?.setOnClickListener { finish() }
        iv_head = findViewById<CircleImageView>(R.id.iv_head)
        tv_name = findViewById<TextView>(R.id.tv_name)
        tv_ID = findViewById<TextView>(R.id.tv_ID)
        friend_view = findViewById<TextView>(R.id.friend_view)
        fav_view = findViewById<TextView>(R.id.fav_view)
        visitor_view = findViewById<TextView>(R.id.visitor_view)
        fans_view = findViewById<TextView>(R.id.fans_view)
        ll_vip = findViewById<LinearLayout>(R.id.ll_vip)
        tv_guanzhu = findViewById<TextView>(R.id.tv_guanzhu)
        rv_rank = findViewById<RecyclerView>(R.id.rv_rank)
        tv_vip_time = findViewById<TextView>(R.id.tv_vip_time)
        tv_content = findViewById<TextView>(R.id.tv_content)
    }

    override fun initData() {
        userId = intent.getStringExtra("user_id")
        // getIntExtra returns the default 0 when the extra is missing, so dra_id is never null
        // here.
        dra_id = intent.getIntExtra("dra_id",0)
        identification = intent.getStringExtra("identification")
        userInfoPost(userId)
        getTheaterList(dra_id)
    }

    /**
     * Since initData passes a non-null Int, this always posts; a missing drama id is sent as 0
     * rather than skipped, and the reply is handled as request 152.
     */
    private fun getTheaterList(drama_id:Int?) {
        if (drama_id != null) {
            val map = HashMap<String, Any?>()
            map["drama_id"] = drama_id
            post(152, Constant.GET_ALL_THEATER_LIST, map)
        }
    }

    /**
     * 关注演播 账号
     */
    private fun followTheanchor(userid: String) {
        // The reply is handled as request 88, which switches the button to its unfollow look.
        val map = HashMap<String, Any?>()
        map["user_id"] = userid
        post(88, Constant.FOLLOW_THEANCHOR, map)
    }

    /**
     * 取消关注演播
     */
    private fun cancelFollowTheanchor(userid: String) {
        // The reply is handled as request 89, which switches the button back to its follow look.
        val map = HashMap<String, Any?>()
        map["user_id"] = userid
        post(89, Constant.CANCEL_FOLLOW_THEANCHOR, map)
    }
    override fun initEvent() {

    }

    /**
     * The base handler runs first, then each request id takes its own branch; any non-200 code
     * only shows the server message, so the UI stays as it was.
     */
    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String?, msg: String?) {
        super.httpCallBack(requestId, responseCode, returnStr, msg)
        when (requestId) {
            16 -> if (responseCode == 200) {
                val mUserInfoBean1 = JsonUtil.fromJson(
                    returnStr,
                    object : TypeReference<UserInfoBean>() {}) as UserInfoBean
                tv_ID?.setText("ID:${mUserInfoBean1.unionid}")
                val followInformationInfo = mUserInfoBean1.follow_information
                friend_view?.setText(if (TextUtils.isEmpty(followInformationInfo.friends_num.toString())) "0" else followInformationInfo.friends_num.toString())
                fav_view?.setText(if (TextUtils.isEmpty("" + followInformationInfo.follow_num)) "0" else followInformationInfo.follow_num.toString())
                visitor_view?.setText(if (TextUtils.isEmpty("" + followInformationInfo.visitor_num)) "0" else followInformationInfo.visitor_num.toString())
                fans_view?.setText(if (TextUtils.isEmpty("" + followInformationInfo.fans_num)) "0" else followInformationInfo.fans_num.toString())
                tv_guanzhu?.visibility = View.VISIBLE
                // A value of 0 shows the follow label with a white style; any other value, not
                // just 1, shows the unfollow label with a grey style.
                if (mUserInfoBean1.whether_to_pay_attention == 0) {
                    tv_guanzhu?.text = "关注"
                    tv_guanzhu?.setBackgroundResource(R.drawable.shape_theater_persion_gaunzhu)
                    tv_guanzhu?.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    tv_guanzhu?.text = "取关"
                    tv_guanzhu?.setBackgroundResource(R.drawable.shape_theater_persion_ungaunzhu)
                    tv_guanzhu?.setTextColor(Color.parseColor("#929292"))
                }
                // The label changes only in the 88 and 89 branches after a 200 reply, so it always
                // reflects the last state the server confirmed, and a second tap before a reply
                // sends the same request again.
                tv_guanzhu?.setOnClickListener {
                    // This empty check is what keeps the two !! calls below from throwing when the
                    // Intent carried no user id.
                    if (TextUtils.isEmpty(userId)) return@setOnClickListener
                    if ("关注" == tv_guanzhu?.getText().toString()) {
                        followTheanchor(userId!!)
                    } else {
                        cancelFollowTheanchor(userId!!)
                    }
                }
            } else {
                showToast(msg)
            }

            88 -> if (responseCode == 200) {
                tv_guanzhu?.text = "取关"
                tv_guanzhu?.setTextColor(Color.parseColor("#929292"))
                tv_guanzhu?.setBackgroundResource(R.drawable.shape_theater_persion_ungaunzhu)
            } else {
                showToast(msg)
            }

            89 -> if (responseCode == 200) {
                tv_guanzhu?.text = "关注"
                tv_guanzhu?.setTextColor(Color.parseColor("#FFFFFF"))
                tv_guanzhu?.setBackgroundResource(R.drawable.shape_theater_persion_gaunzhu)
            } else {
                showToast(msg)
            }
            152 -> if (responseCode == 200) {
                val bean: ShortTheaterPersionBean? = Gson().fromJson(
                    returnStr,
                    ShortTheaterPersionBean::class.java
                )
                // A null or empty list skips the whole block, so the name, description and cover
                // are also left unchanged in that case.
                if (bean != null && bean.list!=null && !bean.list!!.isEmpty()) {
                    // Each header field is only overwritten when it is non-empty, so a blank value
                    // keeps whatever the layout already shows.
                    if (!TextUtils.isEmpty(bean.content)){
                        tv_content?.text = bean.content?:""
                    }
                    if (!TextUtils.isEmpty(bean.name)){
                        tv_name?.text = bean.name?:""
                    }
                    if (!TextUtils.isEmpty(bean.drama_cover)){
                        GlideUtils.loadImage(this, bean.drama_cover, iv_head)
                    }
                    val list = bean.list
                    // find takes the first item whose identification matches. For example, with
                    // [A, B, C] where C matches, the list becomes [C, A, B]; if nothing matches,
                    // the order stays as received.
                    val targetObject = list?.find { it.identification == identification }
                    targetObject?.let {
                        list.remove(it)  // 从数组中移除该对象
                        list.add(0, it)
                    }
                    setRecyclerView(bean.list)
                }
            } else {
                showToast(msg)
            }
        }
    }

    /**
     * Sets up a three-column grid with spacing from dp4 and dp10, and binds one cell per
     * ShortRecommendBean using item_short_theater_person.
     */
    private fun setRecyclerView(list: ArrayList<ShortRecommendBean>) {
        rv_rank?.setLayoutManager(GridLayoutManager(this,3))
        // The decoration is added each time this runs, so a repeated 152 reply would stack spacing
        // on the same RecyclerView.
        rv_rank?.addItemDecoration(
            SpacingItemDecoration3(
                resources.getDimensionPixelOffset(R.dimen.dp4),
                resources.getDimensionPixelOffset(R.dimen.dp10)
            )
        )
        val activity = this@TheaterPersonActivity
        val mChooseAdapter1: CommonRecyclerViewAdapter<ShortRecommendBean> =
            object : CommonRecyclerViewAdapter<ShortRecommendBean>(activity, list) {
                override fun convert(
                    holder: CommonRecyclerViewHolder,
                    entity: ShortRecommendBean,
                    position: Int
                ) {
                    // A failure while binding a cell, such as a failed view cast, shows its
                    // message as a toast instead of crashing the list.
                    try {
                        val iv_banner_image = holder.getView(R.id.iv_banner_image) as ImageView
                        val tv_text = holder.getView(R.id.tv_text) as TextView
                        GlideUtils.loadImage(activity, entity.cover, iv_banner_image)
                        tv_text.text = entity.title
                        // The click handler captures this cell's entity, so each tap opens
                        // VideoPlayerActivity with that item's drama name, identification and
                        // drama id.
                        holder.itemView.setOnClickListener {
                            val mIntent = Intent()
                            mIntent.setClass(activity, VideoPlayerActivity::class.java)
                            mIntent.putExtra("title", entity.drama_name)
                            mIntent.putExtra("identification", entity.identification)
                            mIntent.putExtra("drama_id", entity.drama_id)
                            activity.startActivity(mIntent)
                        }
                    } catch (e: Exception) {
                        showToast(e.message)
                    }
                }

                override fun getLayoutViewId(viewType: Int): Int {
                    return R.layout.item_short_theater_person
                }
            }
        mChooseAdapter1.setLoadMore(false)

        rv_rank?.setAdapter(mChooseAdapter1)
    }
}
