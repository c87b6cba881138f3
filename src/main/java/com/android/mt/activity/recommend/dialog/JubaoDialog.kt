/*
 * Shows a bottom sheet with a three-column grid of JubaoType choices for one comment, and hands
 * the chosen type's id to a listener on submit. onCreateView finds the views, onViewCreated calls
 * init, and init wires the buttons and builds the grid adapter; updateData can call init again
 * later. The grid and the submit button share selectPosition: taps in the grid set it, and submit
 * reads it to index list.
 */
package com.android.mt.activity.recommend.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mt.R
import com.android.mt.activity.recommend.entity.CommentBean
import com.android.mt.activity.recommend.entity.JubaoType
import com.android.mt.adapter.CommonRecyclerViewAdapter
import com.android.mt.adapter.CommonRecyclerViewHolder

class JubaoDialog(private var commentBean: CommentBean, private var list: List<JubaoType>) :
    BaseBottomSheetDialog() {
    private var dimsiss: ImageView? = null
    private var rv_jubao: RecyclerView? = null
    private var tv_submit: TextView? = null

    /**
     * Index into list of the chosen type, or -1 while nothing is chosen; updateData resets it to
     * -1.
     */
    var selectPosition: Int? = -1

    private var listener: OnLongPressClickListener? = null
    fun setListener(listener: OnLongPressClickListener?) { this.listener = listener }

    /**
     * Replaces the data and clears the choice. init runs now only if onCreateView has already
     * found the views; otherwise onViewCreated runs it later with the new fields.
     */
    fun updateData(commentBean: CommentBean, list: List<JubaoType>) {
        selectPosition = -1
        this.commentBean = commentBean
        this.list = list
        if (rv_jubao != null) init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_jubao, container)
        dimsiss = view.findViewById(R.id.dimsiss)
        rv_jubao = view.findViewById(R.id.rv_jubao)
        tv_submit = view.findViewById(R.id.tv_submit)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // With nothing chosen the toast shows and the sheet stays open. Otherwise, for example
        // with selectPosition 2, the listener gets list[2].id and the sheet closes; it also closes
        // when no listener is set.
        tv_submit?.setOnClickListener {
            if (selectPosition != null && selectPosition == -1) {
                Toast.makeText(context,"请先选择你的举报类型！",Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            listener?.let {
                val type = list[selectPosition!!]
                it.onJubao(type.id)
            }
            dismiss()

        }
        dimsiss?.setOnClickListener {
            dismiss()
        }
        rv_jubao?.layoutManager = GridLayoutManager(context, 3)
        val mChooseAdapter1 =
            object : CommonRecyclerViewAdapter<JubaoType>(context, list) {
                override fun convert(
                    holder: CommonRecyclerViewHolder,
                    entity: JubaoType,
                    position: Int
                ) {
                    try {
                        val tv_text =
                            holder.getView<View>(R.id.tv_text) as TextView
                        tv_text.text = entity.title
                        // The item at selectPosition gets the second drawable and text colour, and
                        // every other item gets the first pair, so redrawing an item is enough to
                        // update its look.
                        if (selectPosition == null || selectPosition != position) {
                            tv_text.setBackgroundResource(R.drawable.shape_dialog_jubao_text2)
                            tv_text.setTextColor(Color.parseColor("#ff666666"))
                        } else {
                            tv_text.setBackgroundResource(R.drawable.shape_dialog_jubao_text3)
                            tv_text.setTextColor(Color.parseColor("#ff795AFF"))
                        }
                        tv_text.setOnClickListener {
                            // Tapping the item that is already chosen does nothing.
                            if (selectPosition == null || selectPosition != position) {
                                val lastPos = selectPosition
                                selectPosition = position

                                // Also refresh the previously selected item, if there was one
                                when (-1) {
                                    lastPos -> {
                                        notifyItemChanged(selectPosition!!)
                                    }

                                    else -> {
                                        notifyItemChanged(lastPos!!)
                                        notifyItemChanged(selectPosition!!)
                                    }
                                }
                            }
                        }
                    } catch (er:Exception){

                    }

                }

                override fun getLayoutViewId(viewType: Int): Int {
                    return R.layout.item_dialog_jubao
                }
            }
        mChooseAdapter1.setLoadMore(false)
        rv_jubao?.adapter = mChooseAdapter1
    }

    /**
     * Adds dp2px(context, 50f) to the screen height in pixels.
     */
    override fun getHeight(): Int {
        return resources.displayMetrics.heightPixels + dp2px(requireContext(), 50f)
    }


    /**
     * Callback for the submit button; onJubao gets the id of the chosen JubaoType.
     */
    interface OnLongPressClickListener {
        fun onJubao(jubaoId: Int)
    }
}
