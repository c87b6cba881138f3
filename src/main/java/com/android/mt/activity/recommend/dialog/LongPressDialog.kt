/*
 * Bottom sheet offering three actions on one CommentBean: copying its content to the clipboard, or
 * passing it to the listener's onJubao or onReply. Views found in onCreateView get their click
 * handlers in init, which onViewCreated calls, and every action dismisses the sheet. The handlers
 * read commentBean when clicked, so updateData only needs to swap the field.
 */
package com.android.mt.activity.recommend.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import com.android.mt.R
import com.android.mt.activity.recommend.entity.CommentBean

class LongPressDialog(private var commentBean: CommentBean) : BaseBottomSheetDialog() {
    private var ll_copy: LinearLayout? = null
    private var ll_reply: LinearLayout? = null
    private var ll_jubao: LinearLayout? = null

    private var listener: OnLongPressClickListener? = null
    fun setListener(listener: OnLongPressClickListener?) { this.listener = listener }

    /**
     * Works before or after the views exist, since no handler holds an older copy of the comment.
     */
    fun updateData(commentBean: CommentBean) {
        this.commentBean = commentBean
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_longpress,container)
        ll_copy = view.findViewById(R.id.ll_copy)
        ll_jubao = view.findViewById(R.id.ll_jubao)
        ll_reply = view.findViewById(R.id.ll_reply)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        ll_copy?.setOnClickListener{
            val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip is labelled with the app's package name and holds the comment's content as
            // plain text.
            cm.setPrimaryClip(ClipData.newPlainText(context?.packageName, commentBean.content))
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
            dismiss()
        }
        ll_jubao?.setOnClickListener{
            // Without a listener this only closes the sheet; the reply action behaves the same
            // way.
            listener?.onJubao(commentBean)
            dismiss()
        }
        ll_reply?.setOnClickListener {
            listener?.onReply(commentBean)
            dismiss()
        }
    }

    /**
     * Same height rule as JubaoDialog: screen height in pixels plus dp2px(context, 50f).
     */
    override fun getHeight(): Int {
        return resources.displayMetrics.heightPixels + dp2px(requireContext(), 50f)
    }


    interface OnLongPressClickListener {
        fun onJubao(commentBean: CommentBean)
        fun onReply(commentBean: CommentBean)
    }
}
