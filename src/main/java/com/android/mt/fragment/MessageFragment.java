/*
 * Runs a screen with two tabs. The message tab lists the newest official announcement, the newest
 * guild notice and one row per IM conversation. The friends tab has three sub-lists filled from
 * HTTP requests. Becoming visible through setUserVisibleHint or onHiddenChanged resets requestSize
 * and sends requests 55 and 140; httpCallBack stores each parsed list, and once both have
 * answered, setInfo queries the IM conversation list and merges all three sources into
 * mMessageAdapter. Text conversations also record their last timestamp in arrayMap, which the
 * friend rows later read to show a time per user. Both the responses and the tab clicks write into
 * adapters built by setAdapter in initData.
 */
package com.android.mt.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.mt.R;
import com.android.mt.activity.my.MyInfoActivity;
import com.android.mt.activity.zb.SystemMessageActivity;
import com.android.mt.activity.zb.TradeUnionMessageActivity;
import com.android.mt.activity.zb.ZIMPersonChatActivity;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseFragment;
import com.android.mt.bean.BaseMyFansBean;
import com.android.mt.bean.CateDataBean;
import com.android.mt.bean.ShowMessageBean;
import com.android.mt.bean.SystemMessageListBean;
import com.android.mt.bean.TradeMessageBean;
import com.android.mt.eventbus.EventT;
import com.android.mt.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends BaseFragment {
    private TextView xsb_view, ttb_view;
    private View view1, view2;
    private RecyclerView choose_view, message_recyclerview, friend_view;
    private LinearLayout bottom_view;

    /**
     * Adapter for the horizontal sub-tab strip; its rows are the three CateDataBean entries built
     * by setTypeList.
     */
    private CommonRecyclerViewAdapter<CateDataBean> mChooseAdapter;
    private CommonRecyclerViewAdapter<String> mLevelAdapter;
    /**
     * Adapter over the message rows; setInfo hands it a freshly built list on every refresh.
     */
    private CommonRecyclerViewAdapter<ShowMessageBean> mMessageAdapter;
    /**
     * Shared by all three friends sub-tabs: whichever of responses 58, 59 or 96 arrives supplies
     * its data, and chooseType2 decides how each row is decorated.
     */
    private CommonRecyclerViewAdapter<BaseMyFansBean.DataBean> mFriendAdapter;
    private RelativeLayout base_view, base_friends_view;
    private LinearLayout base_message_view;
    View rootView;
    /**
     * Passed unchanged to ZIMPersonChatActivity.actionStart by both chat-opening click handlers.
     */
    private String roomID;

    private List<CateDataBean> mChooseList = new ArrayList<>();
    private List<ShowMessageBean> mMessageList = new ArrayList<>();
    private List<BaseMyFansBean.DataBean> mFriendList = new ArrayList<>();
    /**
     * Selected friends sub-tab, 1 to 3, equal to the tapped tab position plus one; read by the
     * friend row binder and by onItemClick.
     */
    private int chooseType2 = 1;
    /**
     * Latest announcement list from response 55; only its last element is shown, and a null parse
     * keeps the previous list.
     */
    private List<SystemMessageListBean> mSystemMessageListBeanList = new ArrayList<>();
    /**
     * Latest guild notice list from response 140, kept the same way: only the last element is
     * shown and a null parse leaves the old list in place.
     */
    private List<TradeMessageBean> mtradList = new ArrayList<>();

    private static final String TAG = "MessageFragment";
    /**
     * Page size for the conversation query in setInfo.
     */
    private static final int QUERY_CONVERSATION_COUNT = 20;
    /**
     * Maps a conversation ID to its last text-message timestamp. setInfo fills it and nothing here
     * removes entries. Friend rows look it up by user_id, so a time appears only when the two IDs
     * match.
     */
    private ArrayMap<String, Long> arrayMap = new ArrayMap();
    /**
     * Source of the query anchor: getLastConversation passes its last element, or null when it is
     * empty.
     */
    private List<ZIMConversation> conversationList = new ArrayList<>();

    /**
     * Keeps the inflated view across calls. When the view is reused, it is first detached from its
     * old parent, because a view that still has a parent cannot be added to another container.
     */
    @Override
    protected View initView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_message, null);
            // View lookups and listener wiring happen only on first inflation, so they run once
            // per cached rootView.
            initMyView();
        } else {
            ViewGroup vg = (ViewGroup) rootView.getParent();
            if (vg != null) {
                vg.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initMyView() {
        xsb_view = (TextView) rootView.findViewById(R.id.xsb_view);
        view1 = rootView.findViewById(R.id.view1);
        ttb_view = (TextView) rootView.findViewById(R.id.ttb_view);
        view2 = rootView.findViewById(R.id.view2);
        choose_view = (RecyclerView) rootView.findViewById(R.id.choose_view);
        base_view = (RelativeLayout) rootView.findViewById(R.id.base_view);
        message_recyclerview = (RecyclerView) rootView.findViewById(R.id.message_recyclerview);
        // Change animations are off so that notifyItemChanged, used when an unread badge is
        // cleared, redraws the row in place instead of cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = message_recyclerview.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        base_message_view = (LinearLayout) rootView.findViewById(R.id.base_message_view);
        base_friends_view = (RelativeLayout) rootView.findViewById(R.id.base_friends_view);

        // The fragment itself is the click listener; onClick routes by view ID.
        base_message_view.setOnClickListener(MessageFragment.this);
        base_friends_view.setOnClickListener(MessageFragment.this);
        base_view.setOnClickListener(MessageFragment.this);

        bottom_view = (LinearLayout) rootView.findViewById(R.id.bottom_view);
        bottom_view.setOnClickListener(MessageFragment.this);

        friend_view = (RecyclerView) rootView.findViewById(R.id.friend_view);
    }

    /**
     * Asks the IM SDK for up to QUERY_CONVERSATION_COUNT conversations after the anchor from
     * getLastConversation. The callback rebuilds the whole message list: announcement row first,
     * guild row second, then conversations in the order the SDK returns them.
     */
    public void setInfo() {
        SDKManager.sharedInstance().queryConversationList(getLastConversation(), QUERY_CONVERSATION_COUNT,
                new ZIMConversationListQueriedCallback() {
                    @Override
                    public void onConversationListQueried(ArrayList<ZIMConversation> conversationList, ZIMError errorInfo) {
                        // A fresh list is built on each call, so this refresh does not add to the
                        // rows of earlier calls.
                        List<ShowMessageBean> mInfoList = new ArrayList<>();
                        if (mSystemMessageListBeanList != null && mSystemMessageListBeanList.size() > 0) {
                            // Only the newest stored item is used; with items [A, B, C] the row
                            // shows C.
                            SystemMessageListBean mSystemMessageListBean = mSystemMessageListBeanList.get(mSystemMessageListBeanList.size() - 1);
                            ShowMessageBean mShowMessageBean = new ShowMessageBean();
                            mShowMessageBean.setId(mSystemMessageListBean.getId());
                            // Paragraph tags are stripped, so "<p>Hello</p>" displays as Hello.
                            mShowMessageBean.setMessage(mSystemMessageListBean.getContent().replace("<p>", "").replace("</p>", ""));
                            mShowMessageBean.setName("官方公告");
                            mShowMessageBean.setDate(mSystemMessageListBean.getCreated_time());
                            // Type 1 makes the row show the local announcement icon and open
                            // SystemMessageActivity when tapped.
                            mShowMessageBean.setType(1);
                            mInfoList.add(mShowMessageBean);
                        }

                        if (mtradList != null && mtradList.size() > 0) {
                            TradeMessageBean tradeMessageBean = mtradList.get(mtradList.size() - 1);
                            ShowMessageBean mShowMessageBean = new ShowMessageBean();
                            // Concatenating with an empty string turns the id into text for setId.
                            mShowMessageBean.setId("" + tradeMessageBean.getId());
                            mShowMessageBean.setMessage(tradeMessageBean.getRemarks());
                            mShowMessageBean.setName("公会消息");
                            mShowMessageBean.setDate(tradeMessageBean.getCreated_time());
                            // Type 2 selects the guild icon and opens TradeUnionMessageActivity on
                            // tap.
                            mShowMessageBean.setType(2);
                            mInfoList.add(mShowMessageBean);
                        }


                        // conversationList here is the callback parameter, which hides the field
                        // of the same name, so this loop reads only the SDK result.
                        for (int i = 0; i < conversationList.size(); i++) {
                            ShowMessageBean mGetMessageBean = new ShowMessageBean();
                            ZIMConversation conversation = conversationList.get(i);

                            // A conversation with a last message is listed only if it is a peer
                            // chat. One without a last message is listed whatever its type, but
                            // only when it has both a name and an avatar URL.
                            if (conversation.lastMessage != null) {
                                if (conversation.type == ZIMConversationType.PEER) {
                                    // Only text messages set a date and record a timestamp in
                                    // arrayMap. Image, file, audio and video get a placeholder
                                    // string from resources and leave the date unset.
                                    if (conversation.lastMessage.getType() == ZIMMessageType.TEXT) {
                                        ZIMTextMessage zimTextMessage = (ZIMTextMessage) conversation.lastMessage;
                                        mGetMessageBean.setMessage(zimTextMessage.message);
                                        mGetMessageBean.setDate(TimeTools.longFormatTime(conversation.lastMessage.getTimestamp(), getActivity()));
                                        arrayMap.put(conversation.conversationID, conversation.lastMessage.getTimestamp());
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
                                        // System messages keep their text behind a fixed prefix.
                                        mGetMessageBean.setMessage("system :" + zimSystemMessage.message);
                                    } else if (conversation.lastMessage.getType() == ZIMMessageType.REVOKE) {
                                        // A revoked last message is shown as a fixed notice
                                        // instead of its content.
                                        mGetMessageBean.setMessage("该消息已被撤回");
                                    }
                                    mGetMessageBean.setName(conversation.conversationName);
                                    mGetMessageBean.setId(conversation.conversationID);
                                    mGetMessageBean.setHead_100(conversation.conversationAvatarUrl);
                                    // The SDK's unread count drives the badge in the message row
                                    // binder.
                                    mGetMessageBean.setUnReadNum(conversation.unreadMessageCount);
                                    mInfoList.add(mGetMessageBean);
                                }
                            } else {
                                if (!TextUtils.isEmpty(conversation.conversationName) && !TextUtils.isEmpty(conversation.conversationAvatarUrl)) {
                                    // An empty message keeps the content line blank for a
                                    // conversation that has no last message.
                                    mGetMessageBean.setMessage("");
                                    mGetMessageBean.setName(conversation.conversationName);
                                    mGetMessageBean.setId(conversation.conversationID);
                                    mGetMessageBean.setHead_100(conversation.conversationAvatarUrl);
                                    mGetMessageBean.setUnReadNum(conversation.unreadMessageCount);
                                    mInfoList.add(mGetMessageBean);
                                }
                            }
                        }
                        // Hands the merged rows to the message adapter in one call, after all
                        // three sources are collected.
                        mMessageAdapter.refreshDatas(mInfoList, true);
                    }
                });
    }

    /**
     * Returns the last cached conversation as the query anchor, or null when the list is empty.
     */
    public ZIMConversation getLastConversation() {
        if (conversationList.size() > 0) {
            return conversationList.get(conversationList.size() - 1);
        }
        return null;
    }

    @Override
    protected void initData() {
        // Paired with unregister in onDestroy. EventBus throws if the same subscriber registers
        // twice, so initData must not run again without an onDestroy in between.
        EventBus.getDefault().register(this);
        // setAdapter uses the RecyclerViews found in initMyView, so initView must have run first.
        setAdapter();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventT eventT) {
        // Only the refresh code is matched, and its case takes no action; other codes fall through
        // untouched.
        switch (eventT.getCode()) {
            case "refresh_message_fragment":
                break;
        }
    }

    /**
     * Counts answers to requests 55 and 140 since the last visibility reset; setInfo fires when it
     * reaches exactly 2.
     */
    private int requestSize = 0;

    private void getSystemMessageList(

    ) {
        // Request 55 is sent with an empty id; its answer is handled under case 55 in
        // httpCallBack.
        Map<String, Object> map = new HashMap<>();
        map.put("id", "");
        post(55, Constant.SYSTEM_MESSAGE_LIST, map);
    }


    private void getTradeMessageList(

    ) {
        // Request 140 is sent with an empty guild_news_id; its answer is handled under case 140 in
        // httpCallBack.
        Map<String, Object> map = new HashMap<>();
        map.put("guild_news_id", "");
        post(140, Constant.TRADE_MESSAGE_LIST, map);
    }


    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {
            case 55://系统消息列表
                // Incremented whether or not the request succeeded, so a failed call still lets
                // setInfo run with the previously stored list. Example: after a reset, 55 arrives
                // (count 1), then 140 (count 2), and the message list is rebuilt.
                requestSize += 1;
                List<SystemMessageListBean> mSystemMessageListBeanList = new ArrayList<>();
                if (responseCode == 200) {
                    // Gson reads the body as a JSON array of beans; a null result leaves the
                    // stored list unchanged.
                    mSystemMessageListBeanList = new Gson().fromJson(returnStr, new TypeToken<List<SystemMessageListBean>>() {
                    }.getType());
                    if (mSystemMessageListBeanList != null) {
                        this.mSystemMessageListBeanList = mSystemMessageListBeanList;
                    }
                } else {
                    showToast(msg);
                }
                if (requestSize == 2) setInfo();
                break;

            // All three friends sub-tabs parse the same BaseMyFansBean shape into the shared
            // friend list. The requesting sub-tab is not checked, so whichever answer lands last
            // is shown.
            case 58://公会-我的好友--即相互关注的人
                if (responseCode == 200) {
                    BaseMyFansBean mBaseMyFansBean = new Gson().fromJson(returnStr, BaseMyFansBean.class);
                    setFriendInfo(mBaseMyFansBean);
                } else {
                    showToast(msg);
                }
                break;
            case 59://公会-我的关注
                if (responseCode == 200) {
                    BaseMyFansBean mBaseMyFansBean = new Gson().fromJson(returnStr, BaseMyFansBean.class);
                    setFriendInfo(mBaseMyFansBean);
                } else {
                    showToast(msg);
                }
                break;
            case 96://公会粉丝团
                if (responseCode == 200) {
                    BaseMyFansBean mBaseMyFansBean = new Gson().fromJson(returnStr, BaseMyFansBean.class);
                    setFriendInfo(mBaseMyFansBean);
                } else {
                    showToast(msg);
                }
                break;
            case 140://公会消息列表
                // Counted exactly like case 55, so the two answers may arrive in either order.
                requestSize += 1;
                List<TradeMessageBean> mTradeMessageListBeanList = new ArrayList<>();
                if (responseCode == 200) {
                    mTradeMessageListBeanList = new Gson().fromJson(returnStr, new TypeToken<List<TradeMessageBean>>() {
                    }.getType());
                    if (mTradeMessageListBeanList != null) {
                        // Replaces the field only on a non-null parse.
                        this.mtradList = mTradeMessageListBeanList;
                    }
                } else {
                    showToast(msg);
                }
                if (requestSize == 2) setInfo();
                break;
        }
    }

    /**
     * Pager-driven visibility: each time the fragment becomes visible, the counter is reset and
     * both list requests are sent again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: isVisibleToUser:" + isVisibleToUser);
        if (isVisibleToUser) {
            //在最前端显示 相当于调用了onResume();
            Log.d(TAG, "setUserVisibleHint: 可见");
            // Reset before sending so the counter only sees this round's two answers.
            requestSize = 0;
            getSystemMessageList();
            getTradeMessageList();
        } else {
            //视图不可见 相当于调用了onPause();
            Log.d(TAG, "setUserVisibleHint: 不可见");
        }
    }

    /**
     * Same refresh as setUserVisibleHint, for when the fragment is shown or hidden with show/hide.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.d(TAG, "onHiddenChanged: 可见");
            requestSize = 0;
            getSystemMessageList();
            getTradeMessageList();
        } else {
            //视图不可见 相当于调用了onPause();
            Log.d(TAG, "onHiddenChanged: 不可见");
        }
    }

    /**
     * Builds the three adapters for the sub-tab strip, the friend list and the message list. Each
     * one binds rows through convert and picks its item layout in getLayoutViewId.
     */
    private void setAdapter() {
        choose_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mChooseAdapter = new CommonRecyclerViewAdapter<CateDataBean>(getActivity(), mChooseList) {
            // Binds one sub-tab; its colours follow the stored isChoose flag, so recycled rows
            // keep the right look.
            @Override
            public void convert(CommonRecyclerViewHolder holder, CateDataBean entity, int position) {
                try {
                    TextView textview = (TextView) holder.getView(R.id.textview);
                    textview.setText(entity.getCate_name());
                    setCategoryClick(mChooseList.get(position).isChoose(), textview);
                    RelativeLayout base_view = (RelativeLayout) holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tabs map by position: position 0 becomes type 1 (request 58), 1
                            // becomes type 2 (request 59), and 2 becomes type 3 (request 96).
                            chooseType2 = position + 1;
                            // Exactly one tab ends up selected: every flag is cleared, then the
                            // tapped one is set, and notifyDataSetChanged repaints every tab.
                            for (int i = 0; i < mChooseList.size(); i++) {
                                mChooseList.get(i).setChoose(false);
                            }
                            mChooseList.get(position).setChoose(true);
                            setCategoryClick(mChooseList.get(position).isChoose(), textview);
                            notifyDataSetChanged();
                            // Sends the request for the chosen sub-tab; its answer replaces the
                            // friend list.
                            onItemClick(chooseType2);
                        }
                    });
                } catch (Exception e) {
                    // Any binding failure is shown to the user as a toast instead of being thrown
                    // out of convert.
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_text4;
            }
        };
        mChooseAdapter.setLoadMore(false);
        choose_view.setAdapter(mChooseAdapter);

        friend_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mFriendAdapter = new CommonRecyclerViewAdapter<BaseMyFansBean.DataBean>(getActivity(), mFriendList) {
            // Binds one friend row: avatar, name, an optional last-chat time, a follow label for
            // fans, a strip of level icons and a tap that opens the chat.
            @Override
            public void convert(CommonRecyclerViewHolder holder, BaseMyFansBean.DataBean mInfo, int position) {
                try {
                    CircleImageView head_view = (CircleImageView) holder.getView(R.id.head_view);
                    GlideUtils.loadHeadImage(getActivity(), mInfo.getHead_100(), head_view);

                    holder.setText(R.id.name_view, mInfo.getName());
                    TextView sx_view = (TextView) holder.getView(R.id.sx_view);

                    TextView gz_view = (TextView) holder.getView(R.id.gz_view);
                    // Hidden by default; only case 3 makes this label visible.
                    gz_view.setVisibility(View.GONE);

                    // Cases 1 and 2 show only the last-message time. Case 3 also shows a
                    // follow-state label, chosen by whether getFriends() equals "1".
                    switch (chooseType2) {
                        case 1: {
                            gz_view.setVisibility(View.GONE);
                            // A time appears only when arrayMap holds this user_id, that is, when
                            // setInfo saw a text conversation with that ID.
                            if (arrayMap.containsKey(mInfo.getUser_id())) {
                                sx_view.setVisibility(View.VISIBLE);
                                String time = TimeTools.longFormatTime(arrayMap.get(mInfo.getUser_id()), getActivity());
                                sx_view.setText(time);
                            } else {
                                sx_view.setVisibility(View.GONE);
                            }
                            break;
                        }
                        case 2:
                            gz_view.setVisibility(View.GONE);
                            // The text is set while the label stays hidden; the click handler
                            // below compares this text.
                            gz_view.setText("已关注");
                            if (arrayMap.containsKey(mInfo.getUser_id())) {
                                sx_view.setVisibility(View.VISIBLE);
                                String time = TimeTools.longFormatTime(arrayMap.get(mInfo.getUser_id()), getActivity());
                                sx_view.setText(time);
                            } else {
                                sx_view.setVisibility(View.GONE);
                            }
                            break;

                        case 3: {
                            gz_view.setVisibility(View.VISIBLE);
                            if ("1".equals(mInfo.getFriends())) {
                                gz_view.setText("互相关注");
                            } else {
                                gz_view.setText("回关");
                            }

                            if (arrayMap.containsKey(mInfo.getUser_id())) {
                                sx_view.setVisibility(View.VISIBLE);
                                String time = TimeTools.longFormatTime(arrayMap.get(mInfo.getUser_id()), getActivity());
                                sx_view.setText(time);
                            } else {
                                sx_view.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }

                    // A row tap looks the user up through the IM SDK and opens the chat with the
                    // ID and name it returns. If no returned entry matches the row's ID, nothing
                    // opens.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SDKManager.sharedInstance().queryUsersInfo(Collections.singletonList(mInfo.getUser_id()), new ZIMUsersInfoQueriedCallback() {
                                @Override
                                public void onUsersInfoQueried(ArrayList<ZIMUserFullInfo> userList, ArrayList<ZIMErrorUserInfo> errorUserList, ZIMError errorInfo) {
                                    // Any non-success code shows a toast with the code and stops.
                                    if (errorInfo.code != ZIMErrorCode.SUCCESS) {
                                        showToast("Failed to query user info, error:" + errorInfo.code);
                                        return;
                                    }
                                    for (ZIMUserFullInfo userInfo : userList) {
                                        if (userInfo.baseInfo.userID.equals(mInfo.getUser_id())) {
                                            ZIMPersonChatActivity.actionStart(getActivity(), userInfo.baseInfo.userID, userInfo.baseInfo.userName, roomID, false);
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
                            if ("已关注".equals(gz_view.getText().toString())) {

                            } else if ("互相关注".equals(gz_view.getText().toString())) {
                            }
                        }
                    });

                    RecyclerView base_level_view = (RecyclerView) holder.getView(R.id.base_level_view);

                    try {
                        // getIcon() is a comma-separated list of image names. Each name, with .png
                        // removed, must match a mipmap resource in package com.android.mt.
                        String[] iconArray = mInfo.getIcon().split(",");
                        if (iconArray != null) {
                            int allWidth = 0;
                            List<String> mLastLevelList = new ArrayList<>();
                            for (int i = 0; i < iconArray.length; i++) {
                                mLastLevelList.add(iconArray[i]);
                                // getIdentifier returns 0 for an unknown name, and getDrawable(0)
                                // then throws; the catch below handles that by clearing the level
                                // strip.
                                int bqID = getResources().getIdentifier(iconArray[i].replace(".png", ""), "mipmap", "com.android.mt");
                                Drawable drawable = getResources().getDrawable(bqID);
                                int w1 = drawable.getIntrinsicWidth();
                                int h1 = drawable.getIntrinsicHeight();
                                // Scales each icon to height 39 while keeping its aspect ratio
                                // with integer division: a 120x60 icon gives 120*39/60 = 78.
                                int h2 = 39;
                                int w2 = w1 * h2 / h1;
                                allWidth += w2;
                            }
                            base_level_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            // A new inner adapter is created for every bound friend row and
                            // carries only that row's icons.
                            mLevelAdapter = new CommonRecyclerViewAdapter<String>(getActivity(), new ArrayList<String>()) {
                                // Sizes each level icon to height 45 while keeping its aspect
                                // ratio, then sets the icon as the ImageView background.
                                @Override
                                public void convert(CommonRecyclerViewHolder holder, String entity, int position) {
                                    ImageView level_view = (ImageView) holder.getView(R.id.level_view);
                                    String iconName = entity.replace(".png", "");
                                    int bqID = getResources().getIdentifier(iconName, "mipmap", "com.android.mt");

                                    Drawable drawable = getResources().getDrawable(bqID);
                                    int w1 = drawable.getIntrinsicWidth();
                                    int h1 = drawable.getIntrinsicHeight();
                                    int h2 = 45;
                                    // With integer division, a 100x60 icon becomes 100*45/60 = 75
                                    // wide and 45 tall.
                                    int w2 = w1 * h2 / h1;
                                    // The cast requires level_view to sit inside a RelativeLayout
                                    // in item_live_level.
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) level_view.getLayoutParams();
                                    layoutParams.width = w2;
                                    layoutParams.height = h2;
                                    level_view.setLayoutParams(layoutParams);
                                    level_view.setBackgroundResource(bqID);
                                }

                                @Override
                                public int getLayoutViewId(int viewType) {
                                    return R.layout.item_live_level;
                                }
                            };
                            mLevelAdapter.setLoadMore(false);
                            base_level_view.setAdapter(mLevelAdapter);
                            mLevelAdapter.refreshDatas(mLastLevelList, true);
                        }
                    } catch (Exception e) {
                        // A failure here, such as a missing icon or a null getIcon(), only removes
                        // the level strip; the rest of the row stays bound.
                        Log.w(TAG, "level icons: " + e.getMessage());
                        base_level_view.setAdapter(null);
                    }
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_fragment_friend;
            }
        };
        mFriendAdapter.setLoadMore(false);
        friend_view.setAdapter(mFriendAdapter);


        message_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mMessageAdapter = new CommonRecyclerViewAdapter<ShowMessageBean>(getActivity(), mMessageList) {
            // Binds one message row; entity.getType() picks the avatar source and what a tap
            // opens.
            @Override
            public void convert(CommonRecyclerViewHolder holder, ShowMessageBean entity, int position) {
                try {
                    CircleImageView head_view = (CircleImageView) holder.getView(R.id.head_view);
                    // Listener and clickability are reset first because rows are recycled. Without
                    // this, an announcement or guild row could keep the profile click from an
                    // earlier conversation row.
                    head_view.setOnClickListener(null);
                    head_view.setClickable(false);
                    // Only case 0 loads a remote avatar that opens a profile; types 1 and 2 show
                    // fixed local icons.
                    switch (entity.getType()) {
                        case 0:

                            GlideUtils.loadHeadImage(getActivity(), entity.getHead_100(), head_view);
                            head_view.setOnClickListener(v -> {
                                // Every "zb" in the id is removed to form user_id: "zb1024"
                                // becomes "1024".
                                String senderUserIDa = entity.getId().replaceAll("zb", "");
                                Log.d(TAG, "setMessageInfo: senderUserIDa:" + senderUserIDa);
                                getActivity().startActivity(new Intent(getActivity(), MyInfoActivity.class).putExtra("user_id", senderUserIDa));
                            });
                            break;
                        case 1:
                            GlideUtils.loadLocalHeadImage(getActivity(), R.mipmap.xtxx, head_view);
                            break;
                        case 2:
                            GlideUtils.loadLocalHeadImage(getActivity(), R.mipmap.gh_icon, head_view);
                            break;
                    }

                    holder.setText(R.id.name_view, entity.getName());
                    holder.setText(R.id.date_view, entity.getDate());
                    holder.setText(R.id.content_view, entity.getMessage());
                    FrameLayout base_view = (FrameLayout) holder.getView(R.id.base_view);
                    TextView tvUnread = (TextView) holder.getView(R.id.tv_unreadNum);
                    // A positive unread count shows the number on a badge. Otherwise the badge is
                    // made INVISIBLE, which keeps its space in the layout, unlike GONE.
                    if (entity.getUnReadNum() > 0) {
                        //有未读消息
                        tvUnread.setVisibility(View.VISIBLE);
                        tvUnread.setText(entity.getUnReadNum() + "");
                        tvUnread.setBackgroundResource(R.drawable.shape_message_unreadsize);
                    } else {
                        //隐藏
                        tvUnread.setVisibility(View.INVISIBLE);
                    }

                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Types 1 and 2 open their list screens directly; every other type is
                            // treated as a conversation whose id is an IM user ID.
                            if (entity.getType() == 1) {
                                getActivity().startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                            } else if (entity.getType() == 2) {
                                getActivity().startActivity(new Intent(getActivity(), TradeUnionMessageActivity.class));
                            } else {
                                SDKManager.sharedInstance().queryUsersInfo(Collections.singletonList(entity.getId()), new ZIMUsersInfoQueriedCallback() {
                                    @Override
                                    public void onUsersInfoQueried(ArrayList<ZIMUserFullInfo> userList, ArrayList<ZIMErrorUserInfo> errorUserList, ZIMError errorInfo) {
                                        if (errorInfo.code != ZIMErrorCode.SUCCESS) {
                                            showToast("Failed to query user info, error:" + errorInfo.code);
                                            return;
                                        }
                                        for (ZIMUserFullInfo userInfo : userList) {
                                            if (userInfo.baseInfo.userID.equals(entity.getId())) {
                                                // The unread count is cleared on the row's bean, and
                                                // only this row is rebound, using the position
                                                // captured when the row was bound.
                                                entity.setUnReadNum(0);
                                                notifyItemChanged(position);
                                                ZIMPersonChatActivity.actionStart(getActivity(), userInfo.baseInfo.userID, userInfo.baseInfo.userName, roomID, false);
                                                return;
                                            }
                                        }

                                    }
                                });
                            }

                        }
                    });
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_fragment_message;
            }
        };
        mMessageAdapter.setLoadMore(false);
        message_recyclerview.setAdapter(mMessageAdapter);
    }

    /**
     * Shared target of responses 58, 59 and 96; the friend list shows whatever getData() returns
     * from the parsed bean.
     */
    public void setFriendInfo(BaseMyFansBean mBaseMyFansBean) {
        mFriendAdapter.refreshDatas(mBaseMyFansBean.getData(), true);
    }

    /**
     * Selected tabs get white text on sure_bg100; others get grey text on all_white_bg_btm13.
     */
    private void setCategoryClick(boolean isTrue, TextView textview) {
        if (isTrue) {
            textview.setTextColor(getResources().getColor(R.color.white));
            textview.setBackgroundResource(R.drawable.sure_bg100);
        } else {
            textview.setTextColor(getResources().getColor(R.color.color_999));
            textview.setBackgroundResource(R.drawable.all_white_bg_btm13);
        }
    }

    /**
     * Maps sub-tab 1 to 3 onto requests 58, 59 and 96; any other value sends nothing.
     */
    private void onItemClick(int chooseType2) {
        switch (chooseType2) {
            case 1:
                getMyFriends();
                break;
            case 2:
                getMyAttention();
                break;
            // Fans are requested for the user's own id, read from SPHelper under Constant.id.
            case 3:
                //公会粉丝团
                getFansGroup(SPHelper.getString(getActivity(), Constant.id));
                break;
        }
    }

    private void getFansGroup(

            String zb_user_id
    ) {
        // Sends request 96; the answer arrives in httpCallBack case 96.
        Map<String, Object> map = new HashMap<>();
        map.put("zb_user_id", zb_user_id);
        post(96, Constant.MY_FANS, map);

    }

    private void getMyAttention(

    ) {
        // Request 59 carries no parameters; its answer is handled under case 59.
        Map<String, Object> map = new HashMap<>();
        post(59, Constant.MY_ATTENTION, map);

    }

    private void getMyFriends(

    ) {
        // Request 58 carries no parameters; its answer is handled under case 58.
        Map<String, Object> map = new HashMap<>();
        post(58, Constant.MY_FRIENDS, map);

    }

    /**
     * Switches between the message and friends tabs by swapping title colours, indicator views and
     * which lists are visible.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_friends_view://好友
                xsb_view.setTextColor(getActivity().getResources().getColor(R.color.color_999));
                view1.setVisibility(View.INVISIBLE);
                choose_view.setVisibility(View.VISIBLE);
                message_recyclerview.setVisibility(View.GONE);
                friend_view.setVisibility(View.VISIBLE);
                ttb_view.setTextColor(getActivity().getResources().getColor(R.color.color_3D3D3D));
                view2.setVisibility(View.VISIBLE);
                // Entering the friends tab always starts at sub-tab 1; setTypeList rebuilds the
                // strip and loads friends.
                chooseType2 = 1;
                setTypeList();
                break;
            case R.id.base_message_view://消息
                xsb_view.setTextColor(getActivity().getResources().getColor(R.color.color_3D3D3D));
                view1.setVisibility(View.VISIBLE);
                ttb_view.setTextColor(getActivity().getResources().getColor(R.color.color_999));
                view2.setVisibility(View.INVISIBLE);
                choose_view.setVisibility(View.GONE);
                message_recyclerview.setVisibility(View.VISIBLE);
                friend_view.setVisibility(View.GONE);
                // Returning to messages re-runs the conversation query with the announcement and
                // guild lists already held, without sending requests 55 and 140 again.
                setInfo();
                break;
        }
    }

    /**
     * Builds the three sub-tabs with ids "1" to "3", marks the first as chosen, shows them and
     * loads its friend list.
     */
    private void setTypeList() {
        List<CateDataBean> mInfoList = new ArrayList<>();
        String[] typeArray = {"好友", "关注", "粉丝"};
        for (int i = 0; i < 3; i++) {
            CateDataBean mCateDataBean = new CateDataBean();
            mCateDataBean.setCate_name(typeArray[i]);
            mCateDataBean.setChoose(false);
            mCateDataBean.setId(String.valueOf(i + 1));
            mInfoList.add(mCateDataBean);
        }
        // The first tab is selected here to match the onItemClick(1) call below, so the
        // highlighted tab and the loaded list agree.
        mInfoList.get(0).setChoose(true);
        mChooseAdapter.refreshDatas(mInfoList, true);
        onItemClick(1);
    }
}
