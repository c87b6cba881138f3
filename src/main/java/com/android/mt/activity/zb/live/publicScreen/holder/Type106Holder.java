/*
 * Renders fan-club, rank and moderation notices in the public screen, chosen by message_type.
 * Types 1–5 only build a congratulation sentence. Types 6–8 (kick, mute, unmute) also turn
 * gift_cover into icon markers and call RichTextUtils.setRichText106_2 with a two-line text. After
 * the switch, every path except the self-kick calls setRichText106 with sysMes. In types 6–8,
 * user_name is the acting user, gift_name the user acted on, and gift_num the trailing amount.
 */
package com.android.mt.activity.zb.live.publicScreen.holder;

import android.content.Context;
import android.content.SharedPreferences;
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

public class Type106Holder extends BaseScreenChatViewHolder {
    private static final String TAG = "Type106Holder";
    /**
     * Mipmap ids for the non-http gift_cover entries, in order; cleared on each bind.
     */
    List<Integer> mIntLevelList = new ArrayList<>();
    private boolean isNobg;

    public Type106Holder(View itemView, boolean isNobg) {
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
            EventT eventT = new EventT<>("Living_show_persion_dialog", entity.getId());
            EventBus.getDefault().post(eventT);
        });
        String text = "";
        mIntLevelList.clear();

        String sysMes = "";
        String mes = "";
        // Types 3–5 put gift_cover into the sentence as raw bracketed text, and types 4 and 5
        // render the same sentence.
        switch (entity.getMessage_type()) {
            case "1":
                // 开通
                sysMes = "恭喜  " + entity.getUser_name() + " 开通 " + entity.getGift_name();
                break;
            case "2":
                sysMes = "恭喜  " + entity.getUser_name() + "  " + entity.getGift_name();
                break;
            case "3":
                sysMes = "恭喜  " + entity.getUser_name() + " 粉丝团等级升级 [" + entity.getGift_cover() + "]";
                break;
            case "4":
            case "5":
                sysMes = "恭喜  " + entity.getUser_name() + " 晋升 [" + entity.getGift_cover() + "]";
                break;
            case "6":
                // The kick targets the viewer when to_user_id equals the userID saved in the
                // "userinfo" preferences. A missing userID gives null, which never equals, so the
                // notice renders.
                SharedPreferences eventPreferences = itemView.getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                String userID = eventPreferences.getString("userID", null);
                if (entity.getTo_user_id().equals(userID)) {
                    EventT event = new EventT<>("Living_Exit", "");
                    EventBus.getDefault().post(event);
                    // Returning skips both renders: the viewer leaves through the Living_Exit
                    // event instead of seeing their own kick.
                    return;
                } else {
                    sysMes = entity.getUser_name() + " 把 " + entity.getGift_name() + "踢出直播间" + entity.getGift_num();
                }

                // Each comma entry becomes a marker. An http entry is kept whole as "[url] "; any
                // other loses ".png", is looked up as a mipmap and adds its id, so "lv2.png" gives
                // "[lv2] ".
                if (!TextUtils.isEmpty(entity.getGift_cover())) {
                    String[] split = entity.getGift_cover().split(",");
                    if (split != null) {
                        String iconName = "";
                        for (int i = 0; i < split.length; i++) {
                            String s1 = split[i];
                            if (s1.contains("http")) {
                                iconName = s1;
                            } else {
                                iconName = s1.replace(".png", "");
                                int levelIcon = itemView.getResources().getIdentifier(iconName, "mipmap", "com.android.mt");
                                mIntLevelList.add(levelIcon);
                            }
                            text = text + "[" + iconName + "] ";
                        }
                        if (TextUtils.isEmpty(text)) {
                            text = "  ";
                        }
                    }
                }

                Log.d(TAG, "bindData: text:" + text);

                // A line break goes before the marker. The -1 limit keeps trailing empty strings, so
                // index 1 exists even when gift_num is empty.
                String[] split0 = sysMes.split("踢出直播间", -1);
                mes = split0[1];
                // Example: sysMes "A 把 B 踢出直播间10" yields the icon markers + "A 把 B ", then a new
                // line "踢出直播间10".
                text = text + split0[0] + "\n" + "踢出直播间" + mes;
                RichTextUtils.setRichText106_2(name_view, text, mIntLevelList, entity);
                // setRichText106 still runs with sysMes after the switch.
                break;

            case "7":
                // Mute uses the same icon handling as the kick, and gift_num follows "禁言" on the
                // second line.
                sysMes = entity.getUser_name() + " 把 " + entity.getGift_name() + " 禁言" + entity.getGift_num();

                if (!TextUtils.isEmpty(entity.getGift_cover())) {
                    String[] split = entity.getGift_cover().split(",");
                    if (split != null) {
                        String iconName = "";
                        for (int i = 0; i < split.length; i++) {
                            String s1 = split[i];
                            if (s1.contains("http")) {
                                iconName = s1;
                            } else {
                                iconName = s1.replace(".png", "");
                                int levelIcon = itemView.getResources().getIdentifier(iconName, "mipmap", "com.android.mt");
                                mIntLevelList.add(levelIcon);
                            }
                            text = text + "[" + iconName + "] ";
                        }
                        if (TextUtils.isEmpty(text)) {
                            text = "  ";
                        }
                    }
                }

                String[] split1 = sysMes.split("禁言", -1);
                // Example: "A 把 B 禁言30" splits into "A 把 B " and "30", giving a second line
                // "禁言30".
                mes = split1[1];
                text = text + split1[0] + "\n" + "禁言" + mes;

                Log.d(TAG, "bindData: aaaaaaa:" + text);
                RichTextUtils.setRichText106_2(name_view, text, mIntLevelList, entity);
                break;

            case "8":
                // Unmute has no count: the sentence ends at "禁言", so the second line is just that
                // word.
                sysMes = entity.getUser_name() + " 移除 " + entity.getGift_name() + " 禁言";

                if (!TextUtils.isEmpty(entity.getGift_cover())) {
                    String[] split = entity.getGift_cover().split(",");
                    if (split != null) {
                        String iconName = "";
                        for (int i = 0; i < split.length; i++) {
                            String s1 = split[i];
                            if (s1.contains("http")) {
                                iconName = s1;
                            } else {
                                iconName = s1.replace(".png", "");
                                int levelIcon = itemView.getResources().getIdentifier(iconName, "mipmap", "com.android.mt");
                                mIntLevelList.add(levelIcon);
                            }
                            text = text + "[" + iconName + "] ";
                        }
                        if (TextUtils.isEmpty(text)) {
                            text = "  ";
                        }
                    }
                }

                // Without a limit the empty trailing piece is dropped; only index 0, the text
                // before the marker, is used.
                String[] split2 = sysMes.split("禁言");
                text += split2[0] + "\n禁言";
                Log.d(TAG, "bindData: text:" + text);
                RichTextUtils.setRichText106_2(name_view, text, mIntLevelList, entity);
                break;

            default:
                // Unknown types leave sysMes empty, and that empty string is still passed to
                // setRichText106.
                break;
        }
        Log.d(TAG, "bindData: lastText:" + sysMes);
        // Reached by every case but the self-kick, including types 6–8 after their
        // setRichText106_2 call.
        RichTextUtils.setRichText106(name_view, sysMes, entity);
    }
}
