/*
 * Shows a bottom-sheet dialog with two tabs: a message list and a friends list. The message tab
 * combines up to one system-notice row and up to one guild row with a page of peer conversations
 * fetched asynchronously through SDKManager. Tapping a message row opens the matching activity or
 * a person chat. The friends tab shows three category chips; the chosen chip is kept in
 * chooseType2 and reported through OnItemClickListener, and the rows are supplied through
 * setFriendInfo. Views and adapters are created in onCreate, so setInfo and setFriendInfo need the
 * dialog to have been created first.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.activity.zb.SystemMessageActivity;
import com.android.mt.activity.zb.TradeUnionMessageActivity;
import com.android.mt.activity.zb.ZIMPersonChatActivity;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.bean.BaseMyFansBean;
import com.android.mt.bean.CateDataBean;
import com.android.mt.bean.ShowMessageBean;
import com.android.mt.bean.SystemMessageListBean;
import com.android.mt.bean.TradeMessageBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.UIUtils;
import com.garvalio.baseframe.view.CircleImageView;

import im.zego.zim.callback.ZIMConversationListQueriedCallback;
import im.zego.zim.callback.ZIMUsersInfoQueriedCallback;
import im.zego.zim.entity.ZIMConversation;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMErrorUserInfo;
import im.zego.zim.entity.ZIMSystemMessage;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.entity.ZIMUserFullInfo;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMMessageType;
import im.zego.zimexample.SDKManager;
import im.zego.zimexample.util.TimeTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageDialog extends Dialog implements View.OnClickListener {
    private RecyclerView choose_view, message_recyclerview,friend_view;
    private CommonRecyclerViewAdapter<CateDataBean> mChooseAdapter;
    private CommonRecyclerViewAdapter<ShowMessageBean> mMessageAdapter;
    private CommonRecyclerViewAdapter<BaseMyFansBean.DataBean> mFriendAdapter;
    private CommonRecyclerViewAdapter<String> mLevelAdapter;
    private List<CateDataBean> mChooseList = new ArrayList<>();
    private List<ShowMessageBean> mMessageList = new ArrayList<>();
    private List<BaseMyFansBean.DataBean> mFriendList = new ArrayList<>();
    private Activity mActivity;
    /**
     * Selected friends category, 1 to 3, matching the chip ids built in setTypeList. The friend
     * row binder reads it to set up the follow button, and show and the friends tab reset it to 1.
     */
    private int chooseType2 = 1;
    private OnItemClickListener mOnItemClickListener;
    private RelativeLayout base_view,base_friends_view;
    private TextView xsb_view, ttb_view;
    private View view1, view2;
    /**
     * Room id stored by setInfo and passed to every person chat opened from either list.
     */
    private String roomID;
    /**
     * Data from the last setInfo call, kept so the message tab click can rebuild the rows.
     */
    private List<SystemMessageListBean> mSystemMessageListBeanList = new ArrayList<>();
    private List<TradeMessageBean> tradeMessageBeanList = new ArrayList<>();
    private LinearLayout base_message_view;
    /**
     * Read by getLastConversation as the paging anchor for the conversation query.
     */
    private List<ZIMConversation> conversationList = new ArrayList<>();
    /**
     * Page size passed to queryConversationList.
     */
    private static final int QUERY_CONVERSATION_COUNT = 20;

    private LinearLayout bottom_view;

    public MessageDialog(Activity context) {
        super(context, R.style.MyDialog);
        mActivity = context;
    }

    /**
     * Rebuilds the message rows in three steps. The adapter is first given an empty list. Then the
     * newest system notice and the newest guild message, each taken as the last element of its
     * list, are wrapped as rows. Finally, peer conversations are queried and added when the
     * callback arrives. A null or empty list skips its row. This needs onCreate to have run,
     * because mMessageAdapter is created in setAdapter.
     */
    public void setInfo(String roomId,List<SystemMessageListBean> data, List<TradeMessageBean> tradeMessageList) {
        this.mSystemMessageListBeanList = data;
        tradeMessageBeanList = tradeMessageList;
        this.roomID=roomId;
        // Starts from an empty list on every call, including the repeat call made by the message
        // tab click.
        mMessageAdapter.refreshDatas(new ArrayList<ShowMessageBean>(), true);
        if (data != null && data.size() > 0) {
            SystemMessageListBean mt = data.get(data.size() - 1);
            List<ShowMessageBean> mList = new ArrayList<>();
            ShowMessageBean mData = new ShowMessageBean();
            mData.setId(mt.getId());
            // Removes only literal paragraph tags, so "<p>Hi</p>" becomes "Hi" and any other
            // markup stays. Type 1 later selects the system icon and opens SystemMessageActivity
            // on click.
            mData.setMessage(mt.getContent().replace("<p>", "").replace("</p>", ""));
            mData.setName("官方公告");
            mData.setDate(mt.getCreated_time());
            mData.setType(1);
            mList.add(mData);
            mMessageAdapter.refreshDatas(mList, true);
        }
        if (tradeMessageList != null && tradeMessageList.size() > 0) {
            TradeMessageBean mt = tradeMessageList.get(tradeMessageList.size() - 1);
            List<ShowMessageBean> mList = new ArrayList<>();
            ShowMessageBean mData = new ShowMessageBean();
            // The trade id is turned into a String by concatenation. Type 2 selects the guild icon
            // and opens TradeUnionMessageActivity on click.
            mData.setId("" + mt.getId());
            mData.setMessage(mt.getRemarks());
            mData.setName("公会消息");
            mData.setDate(mt.getCreated_time());
            mData.setType(2);
            mList.add(mData);
            mMessageAdapter.refreshDatas(mList, false);
        }
        // The query is asynchronous, so its rows are added in the callback after the notice rows
        // above are set. getLastConversation supplies the paging anchor, or null when
        // conversationList is empty.
        SDKManager.sharedInstance().queryConversationList(getLastConversation(), QUERY_CONVERSATION_COUNT, new ZIMConversationListQueriedCallback() {
            @Override
            public void onConversationListQueried(ArrayList<ZIMConversation> conversationList, ZIMError errorInfo) {
                List<ShowMessageBean> mInfoList=new ArrayList<>();
                // A conversation that has a last message is kept only if it is a peer chat. A
                // conversation without a last message is kept whatever its type, with an empty
                // preview.
                for (int i = 0; i < conversationList.size(); i++) {
                    ShowMessageBean mGetMessageBean=new ShowMessageBean();
                    ZIMConversation conversation = conversationList.get(i);
                    if (conversation.lastMessage!=null) {
                        if (conversation.type== ZIMConversationType.PEER) {
                            // The last message timestamp is formatted for the date column. The
                            // conversation id doubles as the user id looked up when the row is
                            // tapped.
                            mGetMessageBean.setDate(TimeTools.longFormatTime(conversation.lastMessage.getTimestamp(), mActivity));
                            mGetMessageBean.setName(conversation.conversationName);
                            mGetMessageBean.setId(conversation.conversationID);
                            mGetMessageBean.setHead_100(conversation.conversationAvatarUrl);
                            mGetMessageBean.setUnReadNum(conversation.unreadMessageCount);
                            // The preview depends on the message type. Text and system messages
                            // show their body, media types show a localized placeholder string,
                            // and a revoked message shows a fixed notice. Any other type leaves
                            // the preview unset but still adds the row.
                            if (conversation.lastMessage.getType() == ZIMMessageType.TEXT) {
                                ZIMTextMessage zimTextMessage = (ZIMTextMessage) conversation.lastMessage;
                                mGetMessageBean.setMessage(zimTextMessage.message);
                            } else if (conversation.lastMessage.getType() == ZIMMessageType.IMAGE) {
                                mGetMessageBean.setMessage(getContext().getString(R.string.tx_image_message));
                            } else if (conversation.lastMessage.getType() == ZIMMessageType.FILE) {
                                mGetMessageBean.setMessage(getContext().getString(R.string.tx_file_message));
                            } else if (conversation.lastMessage.getType() == ZIMMessageType.AUDIO) {
                                mGetMessageBean.setMessage(getContext().getString(R.string.tx_audio_message));
                            } else if (conversation.lastMessage.getType() == ZIMMessageType.VIDEO) {
                                mGetMessageBean.setMessage(getContext().getString(R.string.tx_video_message));
                            } else if (conversation.lastMessage.getType() == ZIMMessageType.SYSTEM) {
                                ZIMSystemMessage zimSystemMessage = (ZIMSystemMessage) conversation.lastMessage;
                                mGetMessageBean.setMessage("system :" + zimSystemMessage.message);
                            } else if (conversation.lastMessage.getType() == ZIMMessageType.REVOKE) {
                                mGetMessageBean.setMessage("该消息已被撤回");
                            }
                            mInfoList.add(mGetMessageBean);
                        }
                    }else {
                        mGetMessageBean.setMessage("");
                        mGetMessageBean.setName(conversation.conversationName);
                        mGetMessageBean.setId(conversation.conversationID);
                        mGetMessageBean.setHead_100(conversation.conversationAvatarUrl);
                        mGetMessageBean.setUnReadNum(conversation.unreadMessageCount);
                        mInfoList.add(mGetMessageBean);
                    }
                }
                // Hands the whole conversation batch to the adapter in one call, with the same
                // false flag used for the guild row.
                mMessageAdapter.refreshDatas(mInfoList, false);
            }
        });
    }

    /**
     * Returns the tail of conversationList as the paging anchor, or null when the list is empty.
     */
    public ZIMConversation getLastConversation() {
        if (conversationList.size() > 0) {
            return conversationList.get(conversationList.size() - 1);
        }
        return null;
    }

    /**
     * The order matters. initView finds the views, setAdapter attaches adapters to them, and
     * setTypeList needs mChooseAdapter. Swapping these steps would hit null fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_message);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initView();
        setAdapter();
        setTypeList();
    }

    /**
     * Builds the three fixed category chips with ids 1, 2 and 3 and selects only the first,
     * matching chooseType2 = 1.
     */
    private void setTypeList() {
        List<CateDataBean> mInfoList = new ArrayList<>();
        String[] typeArray = new String[]{"好友", "关注", "粉丝"};
        for (int i = 0; i < 3; i++) {
            CateDataBean mData = new CateDataBean();
            mData.setCate_name(typeArray[i]);
            mData.setChoose(false);
            mData.setId(String.valueOf(i+1));
            mInfoList.add(mData);
        }
        mInfoList.get(0).setChoose(true);
        mChooseAdapter.refreshDatas(mInfoList, true);
    }

    private void setAdapter() {
        // Horizontal chip row. Each bound chip reads its selected flag from mChooseList, the list
        // the adapter was built on.
        choose_view.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        (mChooseAdapter = new CommonRecyclerViewAdapter<CateDataBean>(mActivity, mChooseList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, CateDataBean entity, final int position) {
                try {
                    TextView textview = (TextView) holder.getView(R.id.textview);
                    textview.setText(entity.getCate_name());
                    setCategoryClick(mChooseList.get(position).isChoose(), textview);
                    RelativeLayout base_view = (RelativeLayout) holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Position 0 to 2 maps to type 1 to 3, the same as the chip ids. All
                            // flags are cleared before the tapped one is set, so exactly one chip
                            // stays selected. notifyDataSetChanged then rebinds every chip to drop
                            // the old highlight, and the listener receives the new type.
                            chooseType2 = position+1;
                            for (int i = 0; i < mChooseList.size(); i++) {
                                mChooseList.get(i).setChoose(false);
                            }
                            mChooseList.get(position).setChoose(true);
                            setCategoryClick(mChooseList.get(position).isChoose(), textview);
                            notifyDataSetChanged();
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(chooseType2);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A binding error only shows a toast; the row keeps whatever was bound before
                    // the failure.
                    UIUtils.showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_text4;
            }
        }).setLoadMore(false);
        choose_view.setAdapter(mChooseAdapter);

        // Vertical friend list. Each row shows an avatar, a name, a chat button, a follow button
        // and a strip of level icons.
        friend_view.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        (mFriendAdapter = new CommonRecyclerViewAdapter<BaseMyFansBean.DataBean>(mActivity, mFriendList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final BaseMyFansBean.DataBean mInfo, final int position) {
                try {
                    CircleImageView head_view = (CircleImageView) holder.getView(R.id.head_view);
                    GlideUtils.loadHeadImage(mActivity, mInfo.getHead_100(), head_view);
                    holder.setText(R.id.name_view, mInfo.getName());
                    TextView sx_view = (TextView) holder.getView(R.id.sx_view);
                    TextView gz_view = (TextView) holder.getView(R.id.gz_view);
                    gz_view.setVisibility(View.GONE);
                    // The follow button stays hidden for type 1. Type 2 shows the already-followed
                    // label. Type 3 shows the mutual label when getFriends is "1" and the
                    // follow-back label otherwise.
                    switch (chooseType2) {
                        case 2: //关注
                            gz_view.setVisibility(View.VISIBLE);
                            gz_view.setText("已关注");
                            break;
                        case 3://粉丝
                            gz_view.setVisibility(View.VISIBLE);
                            if("1".equals(mInfo.getFriends())){
                                gz_view.setText("互相关注");
                            }else {
                                gz_view.setText("回关");
                            }
                            break;
                    }

                    sx_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Looks up this one user before opening the chat, so the chat screen
                            // gets the user name from the SDK. A failed query shows a toast with
                            // the error code, and a reply with no matching id opens nothing.
                            SDKManager.sharedInstance().queryUsersInfo(Collections.singletonList(mInfo.getUser_id()), new ZIMUsersInfoQueriedCallback() {
                                @Override
                                public void onUsersInfoQueried(ArrayList<ZIMUserFullInfo> userList, ArrayList<ZIMErrorUserInfo> errorUserList, ZIMError errorInfo) {
                                    if (errorInfo.code!= ZIMErrorCode.SUCCESS) {
                                        UIUtils.showToast("Failed to query user info, error:" + errorInfo.code);
                                        return;
                                    }
                                    for (ZIMUserFullInfo userInfo : userList) {
                                        if (userInfo.baseInfo.userID.equals(mInfo.getUser_id())) {
                                            ZIMPersonChatActivity.actionStart(mActivity, userInfo.baseInfo.userID,userInfo.baseInfo.userName,roomID,false);
                                            return;
                                        }
                                    }

                                }
                            });
                        }
                    });

                    gz_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The action is chosen from the button text set above. Either followed
                            // label sends itemType 2; anything else, such as the follow-back
                            // label, sends itemType 1. Both pass the current chooseType2 and the
                            // row's user id.
                            if("已关注".equals(gz_view.getText().toString())||"互相关注".equals(gz_view.getText().toString())){
                                //取消关注
                                mOnItemClickListener.onItemGzClick(chooseType2,2,mInfo.getUser_id());
                            }else {
                                //关注
                                mOnItemClickListener.onItemGzClick(chooseType2,1,mInfo.getUser_id());
                            }
                        }
                    });
                    RecyclerView base_level_view=(RecyclerView) holder.getView(R.id.base_level_view);
                    try {
                        // getIcon holds comma-separated file names such as "a.png,b.png". Each
                        // name minus ".png" is looked up as a mipmap in package com.android.mt. A
                        // null icon string, or a name with no resource (id 0), throws. The inner
                        // catch then clears the level strip instead of failing the whole row.
                        String[] iconArray=mInfo.getIcon().split(",");
                        if(iconArray!=null){
                            int allWidth=0;
                            List<String> mLastLevelList=new ArrayList<>();
                            for(int i=0;i<iconArray.length;i++){
                                mLastLevelList.add(iconArray[i]);
                                Drawable drawable = UIUtils.getResources().getDrawable(UIUtils.getResources().getIdentifier(iconArray[i].replace(".png",""), "mipmap", "com.android.mt"));
                                int w1=drawable.getIntrinsicWidth();
                                int h1=drawable.getIntrinsicHeight();
                                int h2=39;
                                // Scales the width to a 39 px height with integer division,
                                // keeping the aspect ratio. For example, a 120x60 icon gives
                                // 120*39/60 = 78.
                                int w2=(w1*h2/h1);
                                allWidth+=w2;
                            }
                            base_level_view.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                            // A new level adapter is created for each bound row and filled with
                            // that row's icon names, so mLevelAdapter holds only the latest one.
                            mLevelAdapter = new CommonRecyclerViewAdapter<String>(mActivity, new ArrayList<String>()) {
                                @Override
                                public void convert(CommonRecyclerViewHolder holder, String entity, int position) {
                                    ImageView level_view=(ImageView) holder.getView(R.id.level_view);
                                    String iconName=entity.replace(".png","");
                                    int levelIcon=UIUtils.getResources().getIdentifier(iconName, "mipmap", "com.android.mt");
                                    Drawable drawable = UIUtils.getResources().getDrawable(levelIcon);
                                    int w1=drawable.getIntrinsicWidth();
                                    int h1=drawable.getIntrinsicHeight();
                                    int h2=45;
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) level_view.getLayoutParams();
                                    // Each icon is 45 px high with its width scaled to match. A
                                    // 120x60 icon gives 90; a 100x70 icon gives 4500/70, truncated
                                    // to 64. The cast needs level_view's layout params to be
                                    // RelativeLayout params.
                                    params.width =(w1*h2/h1);
                                    params.height =h2;
                                    level_view.setLayoutParams(params);
                                    level_view.setBackgroundResource(levelIcon);
                                }
                                @Override
                                public int getLayoutViewId(int viewType) {
                                    return R.layout.item_live_level;
                                }
                            };
                            mLevelAdapter.setLoadMore(false);
                            base_level_view.setAdapter(mLevelAdapter);
                            mLevelAdapter.refreshDatas(mLastLevelList,true);
                        }
                    }catch (Exception e){
                        base_level_view.setAdapter(null);
                    }
                } catch (Exception e) {
                    UIUtils.showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_zb_rank3;
            }
        }).setLoadMore(false);
        friend_view.setAdapter(mFriendAdapter);


        message_recyclerview.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        (mMessageAdapter = new CommonRecyclerViewAdapter<ShowMessageBean>(mActivity, mMessageList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final ShowMessageBean entity, final int position) {
                try {
                    CircleImageView head_view = (CircleImageView) holder.getView(R.id.head_view);
                    // Type 0 loads the remote avatar from getHead_100, and types 1 and 2 use
                    // bundled icons. Any other value loads no image.
                    switch (entity.getType()) {
                        case 0:
                            GlideUtils.loadHeadImage(mActivity, entity.getHead_100(), head_view);
                            break;
                        case 1:
                            GlideUtils.loadLocalHeadImage(mActivity,R.mipmap.xtxx, head_view);
                            break;
                        case 2:
                            GlideUtils.loadLocalHeadImage(mActivity,R.mipmap.gh_icon, head_view);
                            break;
                    }
                    // The id follows the name in parentheses, so name "Ann" and id "42" show as
                    // "Ann(42)".
                    holder.setText(R.id.name_view, entity.getName()+"("+entity.getId()+")");
                    holder.setText(R.id.date_view, entity.getDate());
                    holder.setText(R.id.content_view, entity.getMessage());
                    TextView tvUnread = (TextView) holder.getView(R.id.tv_unreadNum);
                    // INVISIBLE rather than GONE keeps the badge's layout space in rows without
                    // unread messages.
                    if(entity.getUnReadNum()>0){
                        tvUnread.setVisibility(View.VISIBLE);
                        tvUnread.setText(""+entity.getUnReadNum());
                        tvUnread.setBackgroundResource(R.drawable.shape_message_unreadsize);
                    }else {
                        tvUnread.setVisibility(View.INVISIBLE);
                    }
                    FrameLayout base_view = (FrameLayout) holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Any type other than 1 or 2 is treated as a peer conversation, whose
                            // id is used as the user id for the lookup.
                            if (entity.getType() == 1) {
                                mActivity.startActivity(new Intent(mActivity, SystemMessageActivity.class));
                            } else if (entity.getType() == 2) {
                                mActivity.startActivity(new Intent(mActivity, TradeUnionMessageActivity.class));
                            } else {
                                SDKManager.sharedInstance().queryUsersInfo(Collections.singletonList(entity.getId()), new ZIMUsersInfoQueriedCallback() {
                                    @Override
                                    public void onUsersInfoQueried(ArrayList<ZIMUserFullInfo> userList, ArrayList<ZIMErrorUserInfo> errorUserList, ZIMError errorInfo) {
                                        if (errorInfo.code!= ZIMErrorCode.SUCCESS) {
                                            UIUtils.showToast("Failed to query user info, error:" + errorInfo.code);
                                            return;
                                        }
                                        for (ZIMUserFullInfo userInfo : userList) {
                                            if (userInfo.baseInfo.userID.equals(entity.getId())) {
                                                // Clears the unread badge on this row before opening
                                                // the chat. position is the value captured when the
                                                // row was bound.
                                                entity.setUnReadNum(0);
                                                notifyItemChanged(position);
                                                ZIMPersonChatActivity.actionStart(mActivity, userInfo.baseInfo.userID,userInfo.baseInfo.userName,roomID,false);
                                                return;
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                } catch (Exception e) {
                    UIUtils.showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_dialog_message;
            }
        }).setLoadMore(false);
        message_recyclerview.setAdapter(mMessageAdapter);
    }

    /**
     * Replaces the friend rows with the bean's data. This needs onCreate first, because
     * mFriendAdapter is created in setAdapter.
     */
    public void setFriendInfo(BaseMyFansBean mBaseMyFansBean){
        this.mFriendAdapter.refreshDatas(mBaseMyFansBean.getData(),true);
    }

    /**
     * A selected chip gets white text on one background; an unselected chip gets white_50 text on
     * another.
     */
    private void setCategoryClick(boolean isTrue, TextView view) {
        if (isTrue) {
            view.setTextColor(UIUtils.getResources().getColor(R.color.white));
            view.setBackgroundResource(R.drawable.all_null_white_bg50);
        } else {
            view.setTextColor(UIUtils.getResources().getColor(R.color.white_50));
            view.setBackgroundResource(R.drawable.all_white_bg_btm13);
        }
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are applied after super.show(). The dialog is pinned to the bottom at
        // full width and content height, and the decor padding is removed so the sheet reaches the
        // screen edges. chooseType2 is also reset to the first category.
        final WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(params);
        chooseType2 = 1;
    }

    private void initView() {
        xsb_view = (TextView) this.findViewById(R.id.xsb_view);
        view1 = this.findViewById(R.id.view1);
        ttb_view = (TextView) this.findViewById(R.id.ttb_view);
        view2 = this.findViewById(R.id.view2);
        choose_view = (RecyclerView) this.findViewById(R.id.choose_view);
        base_view = (RelativeLayout) this.findViewById(R.id.base_view);
        message_recyclerview = (RecyclerView) this.findViewById(R.id.message_recyclerview);
        base_message_view = (LinearLayout) this.findViewById(R.id.base_message_view);
        base_friends_view = (RelativeLayout) this.findViewById(R.id.base_friends_view);
        base_message_view.setOnClickListener(this);
        base_friends_view.setOnClickListener(this);
        base_view.setOnClickListener(this);
        bottom_view=(LinearLayout) findViewById(R.id.bottom_view);
        // bottom_view gets this listener even though onClick has no case for it. The listener
        // makes it clickable, so taps on it are handled and ignored there instead of reaching
        // views behind it.
        bottom_view.setOnClickListener(this);
        friend_view=(RecyclerView)findViewById(R.id.friend_view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Switches to the friends panel, rebuilds the chips with the first one selected, and
            // reports type 1 through onItemClick.
            case R.id.base_friends_view: {
                xsb_view.setTextColor(mActivity.getResources().getColor(R.color.white_50));
                view1.setVisibility(View.INVISIBLE);
                choose_view.setVisibility(View.VISIBLE);
                message_recyclerview.setVisibility(View.GONE);
                friend_view.setVisibility(View.VISIBLE);
                ttb_view.setTextColor(mActivity.getResources().getColor(R.color.white));
                view2.setVisibility(View.VISIBLE);
                chooseType2=1;
                setTypeList();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(chooseType2);
                }
            }
            break;
            // Switches back to messages and calls setInfo again with the stored data, which
            // rebuilds the rows and repeats the conversation query.
            case R.id.base_message_view:
                xsb_view.setTextColor(mActivity.getResources().getColor(R.color.white));
                view1.setVisibility(View.VISIBLE);
                ttb_view.setTextColor(mActivity.getResources().getColor(R.color.white_50));
                view2.setVisibility(View.INVISIBLE);
                choose_view.setVisibility(View.GONE);
                message_recyclerview.setVisibility(View.VISIBLE);
                friend_view.setVisibility(View.GONE);
                setInfo(roomID,mSystemMessageListBeanList, tradeMessageBeanList);
                break;

            // Tapping base_view dismisses the dialog.
            case R.id.base_view:
                dismiss();
                break;
        }
    }

    /**
     * A null listener turns off the onItemClick reports, which check for null before calling.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

    /**
     * Callbacks to the host. onItemClick receives the chosen category, 1 to 3. onItemGzClick
     * receives that category, 1 for follow or 2 for unfollow, and the row's user id.
     */
    public interface OnItemClickListener {
        void onItemClick(int type);
        void onItemGzClick(int type,int itemType,String id);//type--item点击  itemType--item选中根据id关注  取消关注
    }
}
