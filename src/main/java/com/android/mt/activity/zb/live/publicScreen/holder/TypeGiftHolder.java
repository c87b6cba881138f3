/*
 * Renders a gift line in the public screen: sender icons as "[本]"/"[网]" markers, then "sender 送给
 * receiver", the gift image marker and a " x" count, styled by RichTextUtils.setRichText1_1. It
 * follows the same marker and list scheme as the chat holder but has no emoji lookup. Its id and
 * URL lists are new locals on each bind rather than shared fields.
 */
package com.android.mt.activity.zb.live.publicScreen.holder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.activity.zb.live.publicScreen.BaseScreenChatViewHolder;
import com.android.mt.activity.zb.live.publicScreen.RichTextUtils;
import com.android.mt.bean.SendMessageBean;
import com.android.mt.eventbus.EventT;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TypeGiftHolder extends BaseScreenChatViewHolder {
    private static final String TAG = "TypeGiftHolder";
    private boolean isNobg;

    public void setNobg(boolean nobg) {
        isNobg = nobg;
    }

    public TypeGiftHolder(View itemView, boolean isNobg) {
        super(itemView);
        Log.d(TAG, "ChatNormalHolder: 普通消息");
        this.isNobg = isNobg;

    }

    @Override
    public void bindData(Object obj, int position) {
        SendMessageBean entity = (SendMessageBean) obj;
        TextView name_view = (TextView) getView(R.id.name_view);
        // Tapping posts the sender's id so a listener can open that user's dialog.
        name_view.setOnClickListener(v -> {
            EventT eventT = new EventT<>("Living_show_persion_dialog", entity.getId());
            EventBus.getDefault().post(eventT);
        });
        String text = "";
        String getNum = "";
        String getgIcon = "";
        List<Integer> mIntLevelList = new ArrayList<>();
        List<String> urlList = new ArrayList<>();
        if (!TextUtils.isEmpty(entity.getIcon())) {
            String[] split = entity.getIcon().split(",");
            if (split != null) {
                String iconName = "";
                for (int i = 0; i < split.length; i++) {
                    String s = split[i];
                    if (s.contains("http")) {
                        iconName = "网";
                        urlList.add(s);
                    } else {
                        s = s.replace(".png", "");
                        int levelIcon = itemView.getResources().getIdentifier(s, "mipmap", "com.android.mt");
                        mIntLevelList.add(levelIcon);
                        iconName = "本";
                    }
                    text = text + "[" + iconName + "] ";
                }
                if (TextUtils.isEmpty(text)) {
                    text = "";
                }
            }
        }
        String sysMes = "";
        // With no gift icon sysMes stays empty, so the line holds only the sender icon markers.
        if (!TextUtils.isEmpty(entity.getgIcon())) {
            getNum = " x" + entity.getgNum();
            String iconName = "";
            // Only an http gift icon is added to urlList; any other leaves an empty "[] " marker
            // with no URL.
            if (entity.getgIcon().contains("http")) {
                iconName = "网";
                urlList.add(entity.getgIcon());
                Log.i("tests", "当前加载的图片网络地址为:" + entity.getgIcon() + "\n当前位置：" + position);
            }
            getgIcon = "[" + iconName + "] ";
            sysMes = entity.getName() + " 送给 " + entity.getToName() + " ";
        }
        text += sysMes + getgIcon;
        text += getNum;
        Log.d(TAG, "bindData: text:" + text);
        // The sender name is passed separately, along with the count text already inside text.
        RichTextUtils.setRichText1_1(name_view, text, getNum, mIntLevelList, urlList, entity.getName());
        // A false flag leaves the current background untouched.
        if (isNobg) {
            name_view.setBackgroundColor(name_view.getResources().getColor(R.color.transparent));
        }
    }
}
