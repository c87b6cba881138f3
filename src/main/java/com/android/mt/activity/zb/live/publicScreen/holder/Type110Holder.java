/*
 * Shows a message's text as is, with no icons, markup or click handling.
 */
package com.android.mt.activity.zb.live.publicScreen.holder;

import android.view.View;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.activity.zb.live.publicScreen.BaseScreenChatViewHolder;
import com.android.mt.bean.SendMessageBean;

public class Type110Holder extends BaseScreenChatViewHolder {

    private boolean isNobg;

    public void setNobg(boolean nobg) {
        isNobg = nobg;
    }

    public Type110Holder(View itemView, boolean isNobg) {
        super(itemView);
        this.isNobg = isNobg;
    }

    @Override
    public void bindData(Object obj, int position) {
        SendMessageBean data = (SendMessageBean) obj;
        TextView name_view = (TextView) getView(R.id.name_view);
        // setText runs on every bind, so a recycled row's previous text is always replaced by this
        // message.
        name_view.setText(data.getMessage());
    }
}
