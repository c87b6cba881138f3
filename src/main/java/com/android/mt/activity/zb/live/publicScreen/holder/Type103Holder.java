/*
 * Renders a game-activity award line ("恭喜 ... 活动中获得 ...") in the public screen. bindData turns
 * head_100 into "[本]" level markers, then adds either a 历练值 amount for game 18 or one "[网]" marker
 * per aggregate prize. It passes the composed string, its pieces, and the icon id and URL lists to
 * RichTextUtils.setRichText103. Tapping the line posts the game id so a web view can open.
 */
package com.android.mt.activity.zb.live.publicScreen.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.activity.zb.live.publicScreen.BaseScreenChatViewHolder;
import com.android.mt.activity.zb.live.publicScreen.RichTextUtils;
import com.android.mt.bean.AggregateDataBean;
import com.android.mt.bean.SendMessageBean;
import com.android.mt.eventbus.EventT;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Type103Holder extends BaseScreenChatViewHolder {
    /**
     * Both lists are fields reused across binds and cleared at the start of each.
     */
    List<Integer> mIntLevelList = new ArrayList<>();
    List<String> urlList = new ArrayList<>();
    private boolean isNobg;

    public Type103Holder(View itemView, boolean isNobg) {
        super(itemView);
        this.isNobg = isNobg;
    }

    public void setNobg(boolean nobg) {
        isNobg = nobg;
    }

    @Override
    public void bindData(Object obj, int position) {
        SendMessageBean entity = (SendMessageBean) obj;
        TextView name_view = (TextView) getView(R.id.name_view);
        name_view.setOnClickListener(v -> {
            EventT eventT = new EventT<>("Living_show_webView_103", entity.getGame_id());
            EventBus.getDefault().post(eventT);
        });
        String text = "";
        String getNum = "";
        String getgIcon = "";
        mIntLevelList.clear();
        urlList.clear();
        // Every comma-separated head_100 entry, without its .png suffix, is looked up as a mipmap
        // and adds one "[本] " marker.
        if (!TextUtils.isEmpty(entity.getHead_100())) {
            String[] split = entity.getHead_100().split(",");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    String s = split[i];
                    s = s.replace(".png", "");
                    int levelIcon = itemView.getResources().getIdentifier(s, "mipmap", "com.android.mt");
                    mIntLevelList.add(levelIcon);
                    text += "[本] ";
                }
                if (TextUtils.isEmpty(text)) {
                    text = "  ";
                }
            }
        }
        // Game id 18 shows only an amount, with no prize images and no trailing padding.
        if ("18".equals(entity.getGame_id())) {
            getgIcon = "历练值  " + entity.getNum();
            getNum = "";
        } else {
            if (entity.getAggregate_data() != null && entity.getAggregate_data().size() > 0) {
                for (int i = 0; i < entity.getAggregate_data().size(); i++) {
                    AggregateDataBean mAggregateDataBean = entity.getAggregate_data().get(i);
                    // getNum holds a prize label here but is overwritten with padding at the end
                    // of each pass, so after the loop it is the padding of the last cover only.
                    getNum = " " + mAggregateDataBean.getName() + " x" + mAggregateDataBean.getNum() + "  ";
                    // Example: prizes A x2 and B x1 give "[网] A x2  [网] B x1  ", with both covers
                    // in urlList in the same order as the markers.
                    getgIcon += "[网]" + getNum;
                    urlList.add(mAggregateDataBean.getCover());
                    getNum = getSpace(mAggregateDataBean.getCover());
                }
            }
        }
        String s1 = text + "恭喜  ";
        String s2 = "  我要玩 >";
        // s1 and s2 are also passed on their own, and the padding from the last cover ends the
        // string.
        String sysMes = s1 + entity.getUsername() + "  在" + entity.getTo_username() + "  直播间 " + entity.getGame_name() + "活动中获得 " + getgIcon + s2 + getNum;
        RichTextUtils.setRichText103(name_view, sysMes, getgIcon, s1, entity, s2, mIntLevelList, urlList);
    }

    /**
     * Same padding rule as the chat holder: 8 spaces, or w/5 when the URL has a w query value
     * (w=40 gives 8).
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
}
