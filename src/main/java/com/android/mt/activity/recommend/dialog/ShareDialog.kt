/*
 * Shows a bottom sheet of share actions for one short-video item and carries out the action the
 * user taps. newInstance packs the VideoBean2 and a type into the arguments and shows the sheet at
 * once. On view creation, init compares the stored user id with the item's owner and fills the
 * shared action list that the adapter renders. A tap builds a link from the item's JSON and then
 * shares it to WeChat, copies it, opens the report screen, or posts a pin or delete event on
 * EventBus. Every share tap also posts a share-count request through HttpManager.
 */
package com.android.mt.activity.recommend.dialog

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mt.R
import com.android.mt.activity.recommend.adapter.ShareAdapter
import com.android.mt.activity.recommend.entity.ShareBean
import com.android.mt.activity.recommend.entity.VideoBean2
import com.android.mt.activity.zb.ReportActivity
import com.android.mt.eventbus.EventT
import com.android.mt.utils.AppUtils
import com.android.mt.utils.jsckson.JsonUtil
import com.garvalio.baseframe.Constant
import com.garvalio.baseframe.okhttp3.HttpCallback
import com.garvalio.baseframe.okhttp3.HttpManager
import com.garvalio.baseframe.utils.SPHelper
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * 分享Dialog
 */
class ShareDialog : BaseBottomSheetDialog(), HttpCallback {
    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps the RecyclerView reference so init can attach the layout manager and adapter once
        // the view exists.
        val view = inflater.inflate(R.layout.dialog_share, container)
        rvShare = view.findViewById(R.id.rvShare)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after onCreateView, so rvShare is set by the time init uses it.
        init()
    }

    /**
     * Receives true when the share SDK reports success and false on error or cancel; copy, report,
     * pin and delete never call it.
     */
    private var callback: ((Boolean) -> Unit)? = null
    fun setCallback(callback: ((Boolean) -> Unit)?) { this.callback = callback }
    private var rvShare: RecyclerView? = null
    /**
     * Reading data also copies the type argument into type, so type stays 0 until data is first
     * read; a missing or non-VideoBean2 argument gives null.
     */
    val data by lazy {
        type = arguments?.getInt(typeKey) ?: 0
        arguments?.getSerializable(dataKey) as? VideoBean2
    }
    /**
     * Set once in init and read by setShareDatas and by the position-3 click handler.
     */
    var isMyself: Boolean? = null
    var type = 0
    /**
     * Built on first request, so the fragment must already be attached for context to be non-null.
     */
    private val mHttpManager: HttpManager by lazy {
        HttpManager(context)
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun init() {
        rvShare?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // This first access creates the lazy adapter around shareBeans, the same list
        // setShareDatas fills below.
        rvShare?.adapter = adapter
        val user_id = SPHelper.getString(context, Constant.id)
        // This read of data triggers its lazy block, which sets type before setShareDatas checks
        // it. With no data the owner id becomes the text "null", which is not expected to match a
        // stored id.
        isMyself = if (user_id == data?.user_id.toString()) {
            true
        } else {
            false
        }
        setShareDatas()
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Builds the list that click positions rely on. Another user's item gives 4 entries: WeChat,
     * Moments, copy link, report. The viewer's own item with type 3 gives 5 entries: those three
     * plus pin and delete. The viewer's own item with any other type gives only the first 3.
     */
    private fun setShareDatas() {
        shareBeans.add(ShareBean(R.mipmap.wx, "微信"))
        shareBeans.add(ShareBean(R.mipmap.pengyouquan, "朋友圈"))
        shareBeans.add(ShareBean(R.mipmap.fzlj, "复制链接"))
        if (isMyself == false)
            shareBeans.add(ShareBean(R.mipmap.jubao, "举报作品"))
        else if (type == 3) {
            shareBeans.add(ShareBean(R.mipmap.zhiding, "作品置顶"))
            shareBeans.add(ShareBean(R.mipmap.shangchu, "删除作品"))
        }
        adapter.notifyItemRangeChanged(0, shareBeans.size)
    }

    /**
     * Owned by this dialog and passed by reference to ShareAdapter, so adding to it changes what
     * the adapter shows.
     */
    private val shareBeans = ArrayList<ShareBean>()
    private val adapter by lazy {
        ShareAdapter(context, shareBeans).apply {
            addItemClickListener { position, bean, view ->
                val dataString = JsonUtil.toJson(data)
                val uri = Uri.encode(dataString)
                val url =
                    Constant.share + "&objData=" + uri
                // The positions follow the insertion order in setShareDatas, so both places must
                // change together.
                when (position) {
                    0, 1 -> {     //分享微信
                        AppUtils.share(
                            activity,
                            when (position) {
                                0 -> SHARE_MEDIA.WEIXIN
                                1 -> SHARE_MEDIA.WEIXIN_CIRCLE
                                else -> SHARE_MEDIA.WEIXIN
                            },
                            url,
                            "邀您欣赏精彩短剧",
                            object : UMShareListener {
                                override fun onStart(p0: SHARE_MEDIA?) {

                                }

                                override fun onResult(p0: SHARE_MEDIA?) {
                                    callback?.invoke(true)
                                    Toast.makeText(
                                        activity,
                                        R.string.share_success,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

                                override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                                    callback?.invoke(false)
                                    Toast.makeText(
                                        activity,
                                        getString(R.string.share_fail, p1?.message),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

                                override fun onCancel(p0: SHARE_MEDIA?) {
                                    callback?.invoke(false)
                                    Toast.makeText(
                                        activity,
                                        R.string.share_cancel,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        )
                        //分享次数加1
                        shareRequest()
                    }
                    2 -> {  //复制链接
                        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The app's package name is used as the clip label, and the clip text is
                        // the share url.
                        cm.setPrimaryClip(ClipData.newPlainText(context.packageName, url))
                        Toast.makeText(
                            context,
                            "复制成功",
                            Toast.LENGTH_SHORT
                        ).show()
                        dismiss()
                    }
                    3 -> {  // 自己的作品置顶，否则举报
                        // Index 3 is pin only for the viewer's own work; for anyone else the same
                        // index is report, matching setShareDatas.
                        if (isMyself==true){
                            dismiss()
                            val eventT = EventT("dynamic_topping", data?.id)
                            EventBus.getDefault().post(eventT)
                        }else{
                            // The extra is named user_id but carries the item's id. This branch
                            // leaves the dialog open.
                            startActivity(
                                Intent(context, ReportActivity::class.java).putExtra(
                                    "user_id", data?.id.toString()
                                )
                            )
                        }
                    }
                    4 -> {
                        //删除作品
                        dismiss()
                        // Deleting is handled by whoever subscribes to this event; the dialog only
                        // dismisses and posts the item id.
                        val eventT = EventT("delete_works", data?.id)
                        EventBus.getDefault().post(eventT)
                    }
                    else -> {

                    }
                }
            }
        }
    }
    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String?, msg: String?) {

    }

    private fun post(requestID: Int, url: String, map: Map<String, Any>?) {
        // Replaces a null map with an empty one, then casts it to the nullable-key type that
        // doPOST takes.
        val m = map ?: HashMap()
        mHttpManager.doPOST(requestID, this, url, m as Map<String?, Any?>?)
    }

    /**
     * 视频分享请求
     *
     * 方法	POST
     *传参   operation_type  2(分享)
     *     identification   短剧唯一标识
     *     operation_object  短剧id
     */
    internal fun shareRequest() {
        // Calling toString first turns a null data or identification into the text "null", so the
        // early return happens only for an empty identification.
        if (TextUtils.isEmpty(data?.identification.toString())) return
        val map = HashMap<String, Any>()
        map["operation_type"] = 2
        map["identification"] = data?.identification.toString()
        map["operation_object"] = data?.operation_object.toString()
        // Request id 159 is how httpCallBack would tell this response apart from others.
        post(159, Constant.ADD_SV, map)
    }


    /**
     * base64加密
     * @param content 待加密字符串
     * @param charsetName 字符编码格式
     * @return String 加密结果
     */
    private fun base64Encode(content: String, charsetName: String?): String {
        val charsetName1: String?
        //字符编码格式为空则直接使用utf-8格式编码
        charsetName1 = if (TextUtils.isEmpty(charsetName)) "UTF-8" else charsetName
        try {
            //使用base64进行加密
            val charset = Charset.forName(charsetName1!!)
            val contentByte = content.toByteArray(charset)
            return Base64.encodeToString(contentByte, Base64.DEFAULT)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return ""
    }

    override fun getHeight(): Int {
        // Converts a fixed 150 dp sheet height to pixels for the current screen density.
        return dp2px(requireContext(), 150f)
    }

    companion object {
        /**
         * The argument keys are shared by newInstance, which writes them, and the lazy data block,
         * which reads them.
         */
        const val dataKey = "data"
        const val typeKey = "type"

        /**
         * 创建并显示分享弹窗
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            data: VideoBean2?,
            type: Int?
        ) = ShareDialog().apply {
            val bundle = Bundle()
            bundle.putSerializable(dataKey, data)
            // A null type is stored as 0, which matches neither branch that shows the pin and
            // delete entries.
            bundle.putInt(typeKey, type ?: 0)
            arguments = bundle
            // Shows the dialog straight away with an empty tag, so callers only receive the
            // instance for setCallback.
            show(fragmentManager, "")
        }
    }
}
