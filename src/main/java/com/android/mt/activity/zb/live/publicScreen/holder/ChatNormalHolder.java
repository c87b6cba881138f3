/*
 * Renders one ordinary chat or gift line in the live-room public screen into a single TextView.
 * bindData builds a plain string with bracket markers ("[本]" for a bundled mipmap icon, "[网]" for
 * a network image). It collects resource ids into mIntLevelList and image URLs into urlList in
 * marker order, then hands the string and both lists to RichTextUtils.setRichText1_1. The emoji
 * table parsed from emoj.json in the constructor adds emoji resource ids after the level icons.
 * Both lists are fields reused by every bind, so they are cleared first.
 */
package com.android.mt.activity.zb.live.publicScreen.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.mt.R;
import com.android.mt.activity.zb.live.publicScreen.BaseScreenChatViewHolder;
import com.android.mt.activity.zb.live.publicScreen.RichTextUtils;
import com.android.mt.bean.EmojBean;
import com.android.mt.bean.SendMessageBean;
import com.android.mt.eventbus.EventT;
import com.android.mt.utils.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatNormalHolder extends BaseScreenChatViewHolder {
    private static final String TAG = "ChatNormalHolder";
    /**
     * Resource ids for icon markers, filled in text order: level icons first, then emoji. A name
     * with no matching mipmap adds 0, as getIdentifier returns for a missing resource.
     */
    List<Integer> mIntLevelList = new ArrayList<>();
    List<String> urlList = new ArrayList<>();
    private List<EmojBean> mEmojBeanList = new ArrayList<>();
    private boolean isNobg;

    public ChatNormalHolder(View itemView, boolean isNobg) {
        super(itemView);
        Log.d(TAG, "ChatNormalHolder: 普通消息");
        this.isNobg = isNobg;
        // Read and parsed on every construction, so each holder owns its own copy of the emoji
        // table.
        String JsonData = new GetJsonDataUtil().getJson(itemView.getContext(), "emoj.json");
        //解析json用的是阿里巴巴的fastjson
        mEmojBeanList = JSON.parseArray(JsonData, EmojBean.class);
    }

    public void setNobg(boolean nobg) {
        isNobg = nobg;
    }

    @Override
    public void bindData(Object obj, int position) {
        SendMessageBean entity = (SendMessageBean) obj;
        TextView name_view = (TextView) getView(R.id.name_view);
        // Tapping the line posts the sender's id over EventBus so a listener can open that user's
        // dialog.
        name_view.setOnClickListener(v -> {
            EventT eventT = new EventT<>("Living_show_persion_dialog", entity.getId());
            EventBus.getDefault().post(eventT);
        });
        String text = "";
        String getNum = "";
        String getgIcon = "";
        mIntLevelList.clear();
        urlList.clear();
        if (!TextUtils.isEmpty(entity.getIcon())) {
            String[] split = entity.getIcon().split(",");
            if (split != null) {
                String iconName = "";
                for (int i = 0; i < split.length; i++) {
                    String s = split[i];
                    if (s.contains("http")) {
                        iconName = "网";
                        urlList.add(s);
                        getSpace(iconName);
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
        // A gift message is sender, " 送给 ", receiver, then a marker and a " x" count. A non-http
        // gift icon leaves the marker as "[] " with no URL, so only http icons reach urlList.
        if (!TextUtils.isEmpty(entity.getgIcon())) {
            getNum = " x" + entity.getgNum();
            String iconName = "";
            if (entity.getgIcon().contains("http")) {
                iconName = "网";
                urlList.add(entity.getgIcon());
                Log.i("tests", "当前加载的图片网络地址为:" + entity.getgIcon() + "\n当前礼物名称" + entity.getGift_name());
            }
            getgIcon = "[" + iconName + "] ";
            sysMes = entity.getName() + " 送给 " + entity.getToName() + " ";
        } else {
            // Without a gift icon the line is the sender name followed by the chat text, and
            // getNum stays empty.
            sysMes = entity.getName() + " " + entity.getMessage();
        }
        text += sysMes + getgIcon;
        text += getNum;
        Log.d(TAG, "bindData: text:" + text);
        // Each "]"-split piece containing "[" plus an emoji name adds that emoji's id. The ids go
        // after the level icons, in text order.
        String[] emojArray = text.split("]");
        for (int j = 0; j < emojArray.length; j++) {
            String[] piece = {emojArray[j]};
            // The check is a contains on "[" plus the name, so a piece holding "[abc" adds an id
            // for both an emoji named "ab" and one named "abc".
            for (int i = 0; i < mEmojBeanList.size(); i++) {
                EmojBean mEmojBean = mEmojBeanList.get(i);
                getEmojImg(piece, mEmojBean);
            }
        }
        // getNum is passed on its own as well as inside text; with no gift it is empty.
        RichTextUtils.setRichText1_1(name_view, text, getNum, mIntLevelList, urlList, entity.getName());
        // Only the transparent case touches the background; when isNobg is false the view keeps
        // whatever background it already has.
        if (isNobg) {
            name_view.setBackgroundColor(name_view.getResources().getColor(R.color.transparent));
        }
    }

    /**
     * Pads with spaces: 8 by default, or the w query value divided by 5 (w=60 gives 12). A
     * non-numeric w throws NumberFormatException.
     */
    private String getSpace(String iconName) {
        int dsz = 8;
        Uri uri = Uri.parse(iconName);
        String w = uri.getQueryParameter("w");
        if (!TextUtils.isEmpty(w)) {
            dsz = Integer.parseInt(w) / 5;
        }
        String s = "";
        for (int i = 0; i < dsz; i++) {
            s += " ";
        }
        return s;
    }

    /**
     * Takes an array so each entry is checked against one emoji name; every match appends that
     * emoji's mipmap id.
     */
    private void getEmojImg(String[] split, EmojBean mEmojBean) {
        for (int j = 0; j < split.length; j++) {
            if (split[j].contains("[" + mEmojBean.getName())) {
                int levelIcon = itemView.getResources().getIdentifier(mEmojBean.getImg(), "mipmap", "com.android.mt");
                mIntLevelList.add(levelIcon);
            }
        }
    }
}
