/*
 * Shows a comment list for one CommentParentBean in a bottom sheet, with an input row for posting
 * new comments or replies. The send button does not post anything itself; it passes the target id
 * and the text to OnAddCommentClickListener. The caller later pushes fresh data back through
 * updateData, which refills the list and scrolls to the affected comment. EventBus events,
 * received while the dialog is resumed, add comments through the adapter and raise the count in
 * the title. commentId is the shared reply state: 0 means a top-level comment, and any other value
 * is the id of the comment being replied to.
 */
package com.android.mt.activity.recommend.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.mt.R
import com.android.mt.activity.recommend.adapter.CommentAdapter
import com.android.mt.activity.recommend.entity.CommentBean
import com.android.mt.activity.recommend.entity.CommentParentBean
import com.android.mt.eventbus.EventT
import com.garvalio.baseframe.utils.Constants
import com.garvalio.baseframe.utils.KeyboardUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Description:评论
 */
class CommentDialog(var commentParentBean: CommentParentBean) : BaseBottomSheetDialog() {
    /**
     * Receives every send that passes the checks; when it is null, sending only clears the input.
     */
    private var listener: OnAddCommentClickListener? = null
    fun setListener(listener: OnAddCommentClickListener?) { this.listener = listener }
    /**
     * Set in init, which runs from onViewCreated, and removed again in onDestroy.
     */
    private lateinit var globalListener: ViewTreeObserver.OnGlobalLayoutListener
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_comment, container)
        tv_title = view.findViewById(R.id.tv_title)
        recyclerView = view.findViewById(R.id.recyclerView)
        send_view = view.findViewById(R.id.send_view)
        et_content = view.findViewById(R.id.et_content)
        base_input_view = view.findViewById(R.id.base_input_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Fixed sheet height of 516 dp, converted to pixels by dp2px.
     */
    override fun getHeight(): Int {
        return dp2px(requireContext(), 516f)
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered check matters because EventBus rejects a second registration of the
        // same subscriber, and onResume can run many times. Registration lasts only until onStop,
        // so events posted while the dialog is stopped are not received.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe
    fun onEvent(eventT: EventT<*>) {
        // Each known code updates the list through the adapter; unknown codes are ignored.
        when (eventT.code) {

            /**
             * 添加子评论
             */
            "comment_addmessage" -> {
                // Remembered so that a later loadData can scroll to this comment.
                commentBean = eventT.data as CommentBean
                commentAdapter?.addchildrenComments(eventT)
            }

            "add_message_size" -> {
                // Each new comment raises commentParentBean.num by one, and the title shows it.
                // This throws if num is null.
                val count = commentParentBean.num!!.plus(1)
                commentParentBean.num = count
                tv_title?.text = count.toString() + "条评论"
            }

            /**
             * 添加了新的顶级评论
             */
            "comment_addmessage_parents" -> {
                commentBean = eventT.data as CommentBean
                commentAdapter?.addParentsComments(eventT)
            }
            else -> {
            }
        }
    }

    /**
     * Reply target for the next send: 0 is a top-level comment, and any other value is the id of
     * the comment being replied to.
     */
    private var commentId: Int? = 0
    private var tv_title: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var send_view: TextView? = null
    private var et_content: EditText? = null
    private var base_input_view: LinearLayout? = null
    /**
     * The list given to the adapter; loadData refills this same list and then notifies the
     * adapter, rather than building a new list.
     */
    private val datas = ArrayList<CommentBean>()
    private var commentAdapter: CommentAdapter? = null

    private var addCommnetList = ArrayList<Int>()
    private fun init() {
        recyclerView!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        commentAdapter = CommentAdapter(
            context, datas,
            commentParentBean.user_id!!
        )
        // A reply tap in a row stores that comment's id, so the next send becomes a reply to it,
        // and the keyboard opens on the input.
        commentAdapter!!.setOnReplyClickListener { name, commentId ->
            this.commentId = commentId
            et_content?.let {
                it.hint = "回复 @$name"
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.requestFocus()
                KeyboardUtils.showKeyboard(it)
            }
        }
        recyclerView!!.adapter = commentAdapter

        dialog?.setCanceledOnTouchOutside(true)
        send_view?.setOnClickListener {
            // Repeated taps that isFastDoubleClick1 reports as too quick are dropped.
            if (Constants.isFastDoubleClick1()) {
                return@setOnClickListener
            }

            val contentText = et_content?.text.toString()
            if (TextUtils.isEmpty(contentText)) {
                Toast.makeText(context, "请输入文本后再发送消息", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // commentId is not reset after a send; touching the input is what sets it back to 0.
            if (listener != null) {
                listener!!.onAddComment(commentId!!, contentText)
            }
            et_content?.let {
                it.hint = "善语结善缘，恶言伤人心"
                it.setText("")
                it.clearFocus()
                KeyboardUtils.hideKeyboard(et_content)
            }
        }

        // Every touch on the input, whether down, move or up, switches back to a top-level
        // comment. Returning true consumes the event.
        et_content?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                commentId = 0
                et_content?.let {
                    it.hint = "善语结善缘，恶言伤人心"
                    it.isFocusable = true
                    it.isFocusableInTouchMode = true
                    it.requestFocus()
                    KeyboardUtils.showKeyboard(it)
                }
                return true
            }
        })

        // With ADJUST_NOTHING the window does not resize for the keyboard, so the listener below
        // moves the input row itself.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        globalListener = KeyboardUtils.registerSoftInputChangedListener(
            requireActivity(),
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    val offsetHeight = dp2px(
                        requireContext(),
                        175f
                    ) + height
                    val layoutParams =
                        base_input_view?.layoutParams as LinearLayout.LayoutParams
                    // Lifts the input row by the reported keyboard height, for example 800 px
                    // gives a bottom margin of 800. A reported height of 0 puts the margin back to
                    // 0.
                    layoutParams.bottomMargin = height
                    base_input_view?.layoutParams = layoutParams
                }
            })

        loadData()
    }

    private fun loadData() {
        // The title is rebuilt from num every time the data loads.
        tv_title?.text = "" + commentParentBean.num + "条评论"
        //无数据
        if (commentParentBean.data == null || commentParentBean.data!!.isEmpty()) {
            // With no data the list is emptied and the method returns early, so no scrolling or
            // input reset happens.
            datas.clear()
            commentAdapter?.notifyDataSetChanged()
            return
        }
        datas.clear()
        datas.addAll(commentParentBean.data!!)
        commentAdapter!!.notifyDataSetChanged()

        // commentId selects the scroll target. If it is 0, the target is the last comment received
        // by event; otherwise it is the adapter's partentCommentId. For example, with row ids [5,
        // 8, 12] and a target of 8, the list scrolls to position 1. The loops do not break, so if
        // several rows match, the last one wins.
        if (commentId == 0) {
            //添加顶级评论
            if (commentBean != null) {
                for (i in 0 until commentParentBean.data!!.size) {
                    if (commentBean?.id!! == commentParentBean.data!![i].id) {
                        (recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            i,
                            0
                        )
                    }
                }
            }
        } else {
            //添加子评论
            if (commentAdapter != null) {
                for (i in 0 until commentParentBean.data!!.size) {
                    if (commentAdapter?.partentCommentId!! == commentParentBean.data!![i].id) {
                        (recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            i,
                            0
                        )
                    }
                }
            }
        }
        // After a reload the input returns to its empty top-level state, but commentId keeps its
        // value.
        et_content?.setText("")
        et_content?.hint = "善语结善缘，恶言伤人心"
    }

    /**
     * Called with fresh data from outside, typically after a send. It replaces the bean, reloads
     * the list and hides the keyboard.
     */
    fun updateData(commentParentBean: CommentParentBean) {
        this.commentParentBean = commentParentBean
        loadData()
        et_content?.let {
            it.clearFocus()
            KeyboardUtils.hideKeyboard(et_content)
        }
    }

    /**
     * Same effect as a reply tap in the list, but the target comes from the caller.
     */
    fun updateReply(commentBean: CommentBean) {
        commentId = commentBean.id
        et_content?.let {
            it.hint = "回复 @${commentBean.name}"
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
            KeyboardUtils.showKeyboard(it)
        }
    }

    /**
     * Last comment received through an EventBus event; loadData uses its id to choose the
     * top-level scroll position.
     */
    private var commentBean: CommentBean? = null

    /**
     * Implemented by the host to actually post the comment. commentId is 0 for a top-level
     * comment, otherwise the id of the comment being replied to.
     */
    interface OnAddCommentClickListener {
        fun onAddComment(commentId: Int, content: String)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the keyboard listener registered in init, so the activity no longer calls back
        // into this dialog.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity(), globalListener)
    }

    private val likeArray =
        intArrayOf(4919, 334, 121, 423, 221, 23)
    private val commentArray = arrayOf(
        "我就说左脚踩右脚可以上天你们还不信！",
        "你是一个很有潜力的人，只要你能把握机会，就一定能成功！",
        "今天的你是主持人，明天的你是演员！",
        "我觉得你的直播间挺好的，氛围轻松，没有大哥带节奏，也不会像别的主播一样喜欢阴阳怪气的说话。",
        "当大部分人都在关注你飞的高不高时，只有少部分人关心你飞的累不累，这就是友情。",
        "想完全了解一个男人，最好别做他的恋人，而做他的朋友。",
        "睡觉说明明天还要起来",
        "有些事，明知是错的，也要去坚持，因为不甘心;有些人，明知是爱的，也要去放弃，因为没有结局;有时候，明知没路了，却还在前进，因为习惯了",
        "一个人能走多远，要看他有谁同行;一个人有多优秀，要看他有谁指点;一个人有多成功，要看他有谁相伴",
        "喜欢一个人，就是在一起很开心;爱一个人，就是即使不开心，也想在一起",
        "低头要有勇气，抬头要有底气",
        "女人用友情来拒绝爱情，男人用友情来换取爱情",
        "做与不做的最大区别是：后者拥有对前者的评论权",
        "谈恋爱就像剥洋葱，总有一层会让你流泪",
        "爱情就像攥在手里的沙子，攥的越紧，流失的越快。",
        "全是评论点赞，没人关注吗",
        "哈哈哈哈",
        "像谁，没看出来",
        "你这西安话真好听",
        "呵呵呵呵呵呵"
    )
}
