/*
 * Shows SendMessageBean chat messages in a list, picking a holder and layout from each bean's type
 * and letting that holder bind it. getItemViewType returns the bean's type, onCreateViewHolder
 * maps that type to a holder, and onBindData hands the bean and position to the holder's bindData.
 */
package com.android.mt.activity.zb.live.publicScreen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.mt.R
import com.android.mt.activity.zb.live.publicScreen.holder.ChatNormalHolder
import com.android.mt.activity.zb.live.publicScreen.holder.Type103Holder
import com.android.mt.activity.zb.live.publicScreen.holder.Type106Holder
import com.android.mt.activity.zb.live.publicScreen.holder.Type110Holder
import com.android.mt.activity.zb.live.publicScreen.holder.TypeGiftHolder
import com.android.mt.bean.SendMessageBean
import com.bytedance.tiktok.base.BaseRvAdapter

class ScreenChatAdapter2(context: Context) :
    BaseRvAdapter<SendMessageBean, BaseScreenChatViewHolder>(context, ArrayList()) {

    /**
     * Given to every holder when it is created; nothing in this class changes it, so holders
     * always get false.
     */
    private var isNoBg = false

    override fun onBindData(
        holder: BaseScreenChatViewHolder,
        data: SendMessageBean,
        position: Int
    ) {
        holder.bindData(data, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseScreenChatViewHolder {
        // Types 3 and 4 share the normal layout but get different holders: 3 gets TypeGiftHolder
        // and 4 gets ChatNormalHolder. Any unlisted type, such as 105, falls back to
        // ChatNormalHolder with the normal layout.
        return when (viewType) {
            3 -> TypeGiftHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_live_message_normal, parent, false),
                isNoBg
            )
            4 -> ChatNormalHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_live_message_normal, parent, false),
                isNoBg
            )
            103 -> Type103Holder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_live_message_103, parent, false),
                isNoBg
            )
            106 -> Type106Holder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_live_message_106, parent, false),
                isNoBg
            )
            110 -> Type110Holder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_live_message_110, parent, false),
                isNoBg
            )
            else -> ChatNormalHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_live_message_normal, parent, false),
                isNoBg
            )
        }

    }

    override fun getItemViewType(position: Int): Int {
        // The bean's type is used as the view type, so only rows with the same type reuse each
        // other's holders.
        return getMDatas()[position].type
    }
}
