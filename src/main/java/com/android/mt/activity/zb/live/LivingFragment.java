/*
 * Runs one live room page. While resumed, it starts playback through ZegoManager into playView,
 * listens for the room's chat messages, enters the chat room and loads the anchor's details; on
 * pause it undoes all of that once, guarded by isInRoom. Every button sends a request through
 * mRequest, and httpCallBack dispatches the answers by request id, often chaining a follow-up
 * request, e.g. system messages and then guild messages before the message dialog opens.
 * mPendingLine, mPendingGift, mFollowId and mFriendType carry what a click started over to its
 * later answer.
 */
package com.android.mt.activity.zb.live;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseFragment;
import com.android.mt.activity.zb.ReportActivity;
import com.android.mt.bean.BaseLiveBean;
import com.android.mt.bean.BaseMyFansBean;
import com.android.mt.bean.GiftBean;
import com.android.mt.bean.LiveBean;
import com.android.mt.bean.LiveUserInfo;
import com.android.mt.bean.PermissonsBean;
import com.android.mt.bean.RoomRankBean;
import com.android.mt.bean.RoomUserInfo;
import com.android.mt.bean.SendMessageBean;
import com.android.mt.fragment.GiftFragment;
import com.android.mt.utils.GlideUtils;
import com.android.mt.bean.LiveFinishBean;
import com.android.mt.bean.WishListBean;
import com.android.mt.bean.SystemMessageListBean;
import com.android.mt.bean.TradeMessageBean;
import com.android.mt.view.AnchorWishListDialog;
import com.android.mt.view.MessageDialog;
import com.android.mt.view.SettingDialog;
import com.android.mt.view.LiveFansDialog;
import com.android.mt.view.LiveFinishDialog;
import com.android.mt.view.LiveFinishDialog2;
import com.android.mt.view.LiveHomePersonDialog;
import com.android.mt.view.LiveRankDialog;
import com.android.mt.view.MoreLiveDialog;
import com.android.mt.view.PersonDialog;
import com.android.mt.view.SlSendMessageDialog;
import com.android.mt.zim.ZegoManager;
import com.android.mt.zim.ZiMmanager;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zim.ZIM;
import im.zego.zim.callback.ZIMMessageSentCallback;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageSendConfig;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zimexample.SDKManager;

/**
 * 直播间一页（LivingActivity 的 ViewPager2 每页一个）：拉主播的流、显示主播信息和关注、公屏聊天、送礼物。
 * 请求都经 LivingRequest 发出，结果回到 httpCallBack。
 */
public class LivingFragment extends BaseFragment {
    private static final String TAG = "LivingFragment";
    /**
     * Never null after initView: missing arguments leave an empty LiveBean, so later getter calls
     * need no null check.
     */
    private LiveBean mLiveBean;
    private LivingRequest mRequest;
    private LiveUserInfo mAnchorInfo;
    /**
     * Starts false and changes only when a follow or unfollow of this room's anchor succeeds. It
     * decides which of the two the follow button sends.
     */
    private boolean isFollow;
    /**
     * True between the join in onResume and the matching leaveRoom, so repeated resumes or pauses
     * never join or leave twice.
     */
    private boolean isInRoom;
    private TextureView playView;
    private ImageView ivCover, ivHead;
    private TextView tvName, tvFire, tvFollow;
    private View flGift;
    private final List<SendMessageBean> mChatList = new ArrayList<>();
    private CommonRecyclerViewAdapter<SendMessageBean> mChatAdapter;
    private RecyclerView rvChat;
    /**
     * The gift last sent from the panel or the wish list. The combo button resends it, and the
     * gift answer names it in the chat line.
     */
    private GiftBean mPendingGift;
    /**
     * Text waiting for the server's check; it is sent to the chat room only when that check
     * succeeds.
     */
    private String mPendingLine;
    private LinearLayout llAudience;
    private TextView tvBalance, tvCombo;
    /** 连击：单发后 3 秒内可再点“连击”继续送同一礼物 */
    private final Runnable mComboEnd = () -> {
        if (tvCombo != null) tvCombo.setVisibility(View.GONE);
    };
    /**
     * Dialogs are kept in fields so the answers that fill them can reach the one currently open.
     */
    private PersonDialog mPersonDialog;
    private LiveRankDialog mRankDialog;
    private MoreLiveDialog mMoreDialog;
    private AnchorWishListDialog mWishDialog;
    private MessageDialog mMessageDialog;
    /**
     * Held between the system message answer and the guild message answer, which opens the dialog
     * with both lists.
     */
    private List<SystemMessageListBean> mSystemMessages;
    /**
     * Records which list the message dialog last opened (1 friends, 2 following) so that a follow
     * change reloads that list.
     */
    private int mFriendType;
    /**
     * Raw guard description text, used as the title of the plan dialog.
     */
    private String mGuardNotes;
    /**
     * The user targeted by the last follow or unfollow. The answer updates the header button only
     * when this equals the anchor.
     */
    private String mFollowId;

    /** 公屏：本房间里别人发的消息经 ZIM 房间消息到达（内容为 SendMessageBean 的 JSON） */
    private final SDKManager.OnReceiveRoomMessage mRoomMessages = (ZIM zim, ArrayList<ZIMMessage> list, String roomID) -> {
        // Messages for other rooms arrive through this same callback and are dropped here.
        if (!roomID.equals(mLiveBean.getRoom_number())) return;
        for (ZIMMessage m : list) {
            // Only text messages carry chat, so other message types are skipped.
            if (!(m instanceof ZIMTextMessage)) continue;
            SendMessageBean bean = line(((ZIMTextMessage) m).message);
            // A body without a name falls back to the sender's user id.
            addChat(TextUtils.isEmpty(bean.getName()) ? m.getSenderUserID() : bean.getName(), bean.getMessage());
        }
    };

    /** 首帧到达后去掉封面 */
    private final IZegoEventHandler mEventHandler = new IZegoEventHandler() {
        @Override
        public void onPlayerRecvVideoFirstFrame(String streamID) {
            // Any first video frame hides the cover image, which has been showing since initView.
            if (ivCover != null) ivCover.setVisibility(View.GONE);
        }
    };

    /**
     * Both values travel in the arguments bundle, so a page the system recreates gets them back.
     */
    public static LivingFragment newInstance(int position, LiveBean bean) {
        LivingFragment fragment = new LivingFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("LiveBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        mLiveBean = getArguments() == null ? null : (LiveBean) getArguments().getSerializable("LiveBean");
        if (mLiveBean == null) mLiveBean = new LiveBean();
        mRequest = new LivingRequest(this);
        View view = inflater.inflate(R.layout.fragment_living, null);
        playView = view.findViewById(R.id.PlayView);
        ivCover = view.findViewById(R.id.ivCover);
        ivHead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(R.id.tv_name);
        tvFire = view.findViewById(R.id.tv_fire);
        tvFollow = view.findViewById(R.id.tv_follow);
        flGift = view.findViewById(R.id.fl_gift);
        rvChat = view.findViewById(R.id.rv_chat);
        llAudience = view.findViewById(R.id.ll_audience);
        tvBalance = view.findViewById(R.id.tv_balance);
        tvCombo = view.findViewById(R.id.tv_combo);
        // The cover image stays up until the first video frame arrives.
        GlideUtils.loadImage(getContext(), mLiveBean.getCover(), ivCover);
        tvName.setText(mLiveBean.getName());
        rvChat.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows show "name：message" in white. The adapter shares mChatList, so addChat only has to
        // append and notify.
        mChatAdapter = new CommonRecyclerViewAdapter<SendMessageBean>(getContext(), mChatList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, SendMessageBean entity, int position) {
                TextView tv = (TextView) holder.getView(android.R.id.text1);
                tv.setTextColor(0xffffffff);
                tv.setText(entity.getName() + "：" + entity.getMessage());
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return android.R.layout.simple_list_item_1;
            }
        };
        mChatAdapter.setLoadMore(false);
        rvChat.setAdapter(mChatAdapter);
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        View root = getView();
        root.findViewById(R.id.iv_close).setOnClickListener(v -> requireActivity().finish());
        tvFollow.setOnClickListener(v -> {
            // Recorded before the request so the follow answer can tell that this one targeted the
            // anchor.
            mFollowId = mLiveBean.getUser_id();
            // isFollow picks the direction; because it starts false, the first tap always sends a
            // follow.
            if (isFollow) mRequest.cancelFollowTheanchor(mLiveBean.getUser_id());
            else mRequest.followTheanchor(mLiveBean.getUser_id());
        });
        ivHead.setOnClickListener(v -> mRequest.getRoomUserInfo(mLiveBean.getUser_id()));
        root.findViewById(R.id.tv_say).setOnClickListener(v -> {
            SlSendMessageDialog dialog = new SlSendMessageDialog(requireActivity());
            dialog.setOnClickListener(new SlSendMessageDialog.OnClickListener() {
                @Override
                public void onSendClick(String content) {
                    // Blank text is rejected without sending any request.
                    if (TextUtils.isEmpty(content)) {
                        showToast("请输入内容");
                        return;
                    }
                    dialog.dismiss();
                    mPendingLine = content;
                    // The text first goes to the server, whose answer arrives as id 95; only a
                    // success there posts it to the chat room.
                    mRequest.sendMessage(1, mLiveBean.getUser_id(), content, mLiveBean.getRoom_number());
                }

                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        });
        root.findViewById(R.id.tv_gift).setOnClickListener(v -> showGiftPanel());
        tvCombo.setOnClickListener(v -> {
            // There is nothing to repeat until a gift has been sent once.
            if (mPendingGift == null) return;
            mRequest.sendGiftMore(3, mLiveBean.getUser_id(), "", mLiveBean.getRoom_number(), mPendingGift);
            // Restarts the 3-second window on each combo tap, right away rather than after an
            // answer.
            startProgress();
        });
        // Checks membership first; the answer decides between showing the group and joining it.
        root.findViewById(R.id.tv_fans).setOnClickListener(v -> mRequest.isJoinFansGroup(mLiveBean.getUser_id()));
        root.findViewById(R.id.tv_rank).setOnClickListener(v -> {
            mRankDialog = new LiveRankDialog(requireActivity());
            mRankDialog.setOnItemClickListener(new LiveRankDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int oneType, int twoType) {
                    // Each tab change asks for that tab's ranking, and the answer fills
                    // mRankDialog.
                    mRequest.roomRank(oneType, twoType, mLiveBean.getRoom_number());
                }

                @Override
                public void onItemHeadClick(String user_id) {
                    mRequest.getRoomUserInfo(user_id);
                }
            });
            mRankDialog.show();
            // The dialog opens empty and is filled by the first ranking answer.
            mRequest.roomRank(1, 2, mLiveBean.getRoom_number());
        });
        // 在线：亲密榜 / 观众 / 守护 / 管理（LiveHomePersonDialog 自己请求 QIN_MI_BANG），点头像看用户卡
        root.findViewById(R.id.tv_online).setOnClickListener(v -> {
            LiveHomePersonDialog dialog = new LiveHomePersonDialog(requireActivity(), mLiveBean.getRoom_number());
            // Tapping a user there opens the same user card as tapping the header avatar.
            dialog.setOnItemClickListener(userId -> mRequest.getRoomUserInfo(userId));
            dialog.show();
        });
        // 主播心愿单：WISH_LIST，“帮TA实现”送出该心愿的礼物
        root.findViewById(R.id.tv_wish).setOnClickListener(v -> mRequest.getWishList(mLiveBean.getRoom_number()));
        // 消息：官方公告 / 公会消息（SYSTEM_MESSAGE_LIST、TRADE_MESSAGE_LIST）与 ZIM 会话；好友、关注页可关注 / 取消关注
        root.findViewById(R.id.tv_message).setOnClickListener(v -> mRequest.getSystemMessageList());
        // 守护：守护说明（CON_INFORMATION）→ 可开通的守护（CHOOSE_SH_LIST）→ 选一项开通（OPEN_SH，服务器扣钻石，不足时 406 弹快捷充值）
        root.findViewById(R.id.tv_guard).setOnClickListener(v -> mRequest.getConInformation());
        // 设置：分享、清除公屏、屏蔽动画（SettingDialog 自己存开关）
        root.findViewById(R.id.tv_setting).setOnClickListener(v -> {
            SettingDialog dialog = new SettingDialog(requireActivity());
            dialog.setOnClickListener(new SettingDialog.OnClickListener() {
                @Override
                public void onShareClick() {
                }

                @Override
                public void onClearClick() {
                    // Clears only the local list; nothing is sent to the room.
                    mChatList.clear();
                    mChatAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }

                @Override
                public void onPlayTreasure() {
                }

                @Override
                public void onPlayCrystal() {
                }

                @Override
                public void onPlayGoldEgg() {
                }

                @Override
                public void onPlayThreeCountry() {
                }
            });
            dialog.show();
        });
        root.findViewById(R.id.tv_more).setOnClickListener(v -> {
            mMoreDialog = new MoreLiveDialog(requireActivity());
            mMoreDialog.setOnItemClickListener(new MoreLiveDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int tab) {
                    // Each tab reloads page 1 of that tab.
                    mRequest.getMoreLive(tab, 1);
                }

                @Override
                public void onJumpClick(LiveBean bean, int position) {
                    // Closes the dialog, then switches to the chosen room's number through
                    // EnterRoomUtils.
                    mMoreDialog.dismiss();
                    EnterRoomUtils.getInstance(requireContext()).enterRoom(bean.getRoom_number(), null);
                }
            });
            mMoreDialog.show();
            // Loads the first tab before any tap.
            mRequest.getMoreLive(1, 1);
        });
    }

    /** The room's audience at the top; a tap opens that user's card. */
    private void showAudience(List<RoomUserInfo> list) {
        // Clears the old names first, so each audience answer replaces the row instead of
        // appending to it.
        llAudience.removeAllViews();
        for (RoomUserInfo u : list) {
            TextView tv = new TextView(getContext());
            tv.setText(u.getName());
            tv.setTextColor(0xffffffff);
            tv.setPadding(0, 0, 16, 0);
            // Each name opens that user's card through the user info request.
            tv.setOnClickListener(v -> mRequest.getRoomUserInfo(u.getUser_id()));
            llAudience.addView(tv);
        }
    }

    /** The user card (PersonDialog): follow, and the managers' menu (PersonMoreDialog) through USER_PERMISSONS. */
    private void showCard(RoomUserInfo info) {
        // A new dialog is built for each card and kept in the field, so the permissions answer
        // fills this one.
        mPersonDialog = new PersonDialog(requireActivity());
        mPersonDialog.setOnItemClickListener(new PersonDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemMoreClick(int position, RoomUserInfo mInfo) {
                String room = mLiveBean.getRoom_number();
                // Positions 0 to 5 map to report, setBlock, setCancelBlock, setProhibition,
                // setCancelProhibition and setKick; any other position does nothing.
                switch (position) {
                    case 0: // 举报
                        startActivity(new Intent(getActivity(), ReportActivity.class).putExtra("user_id", mInfo.getUser_id()));
                        break;
                    case 1:
                        mRequest.setBlock(mInfo.getUser_id(), room);
                        break;
                    case 2:
                        mRequest.setCancelBlock(mInfo.getUser_id(), room);
                        break;
                    case 3:
                        mRequest.setProhibition(mInfo.getUser_id(), room);
                        break;
                    case 4:
                        mRequest.setCancelProhibition(mInfo.getUser_id(), room);
                        break;
                    case 5:
                        mRequest.setKick(mInfo.getUser_id(), room);
                        break;
                }
            }

            @Override
            public void onItemFlowClick(int position) {
                // The card's user is not always the anchor, so a follow made here updates the
                // header only when the card is the anchor's.
                mFollowId = info.getUser_id();
                // Position 1 follows; any other position unfollows.
                if (position == 1) mRequest.followTheanchor(info.getUser_id());
                else mRequest.cancelFollowTheanchor(info.getUser_id());
            }

            @Override
            public void onItemSxClick(RoomUserInfo mInfo) {
            }

            @Override
            public void onItemSwClick(RoomUserInfo mInfo) {
            }

            @Override
            public void onItemPermissonsClick(RoomUserInfo mInfo) {
                mRequest.getUserPermissons(mInfo.getUser_id(), mLiveBean.getRoom_number());
            }
        });
        mPersonDialog.show();
        // The anchor's id is passed along with the card's info.
        mPersonDialog.setInfo(info, mLiveBean.getUser_id());
    }

    private void showGiftPanel() {
        // A panel the system restored with this page has no listener yet, so it gets this one too.
        GiftFragment giftFragment = (GiftFragment) getChildFragmentManager().findFragmentById(R.id.fl_gift);
        if (giftFragment == null) {
            // Created only when no panel is attached. Committing now puts it in place at once, and
            // allowing state loss avoids an exception if the page state was already saved.
            giftFragment = new GiftFragment(mLiveBean.getRoom_number(), "1", null);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_gift, giftFragment).commitNowAllowingStateLoss();
        }
        giftFragment.setOnClickListener(new GiftFragment.OnClickListener() {
            @Override
            public void onChooseGiftClick(GiftBean entity) {
            }

            @Override
            public void onSendGiftClick(GiftBean entity) {
                // A count of 0 or less becomes 1, so both the send and the chat line use x1.
                if (entity.getGiftCount() <= 0) entity.setGiftCount(1);
                // Kept so the gift answer can name it and the combo button can resend it.
                mPendingGift = entity;
                mRequest.sendGift(3, mLiveBean.getUser_id(), "", mLiveBean.getRoom_number(), entity);
            }

            @Override
            public void onLongClick(GiftBean entity) {
            }
        });
        flGift.setVisibility(View.VISIBLE);
        tvBalance.setVisibility(View.VISIBLE);
        // Refreshes the balance shown next to the panel.
        mRequest.getUserAccount();
    }

    private void sendRoomLine(String content) {
        // Builds a type 4 bean with the sender's stored id and name. The whole bean goes out as
        // JSON text, the same form mRoomMessages parses.
        SendMessageBean bean = new SendMessageBean();
        bean.setType(4);
        bean.setId(SPHelper.getString(getContext(), Constant.id));
        bean.setName(SPHelper.getString(getContext(), Constant.userName));
        bean.setMessage(content);
        SDKManager.sharedInstance().sendRoomMessage(new ZIMTextMessage(new Gson().toJson(bean)), mLiveBean.getRoom_number(),
                new ZIMMessageSendConfig(), new ZIMMessageSentCallback() {
                    @Override
                    public void onMessageAttached(ZIMMessage message) {
                    }

                    @Override
                    public void onMessageSent(ZIMMessage message, ZIMError errorInfo) {
                        // The send callback can arrive after the page was removed, and then it
                        // must not touch views or show a toast.
                        if (!isAdded()) return;
                        if (errorInfo.code == ZIMErrorCode.SUCCESS) {
                            // Only a confirmed send is added locally, labelled 我, with the text
                            // read back from the sent message.
                            addChat("我", line(((ZIMTextMessage) message).message).getMessage());
                        } else {
                            showToast("发送失败");
                        }
                    }
                });
    }

    /**
     * Parses a chat body as a SendMessageBean. If parsing throws or yields no message, the raw
     * text becomes the message with no name. For example, plain hello makes Gson throw, so the
     * message is hello and the room callback shows the sender id as the name.
     */
    private static SendMessageBean line(String json) {
        try {
            SendMessageBean bean = new Gson().fromJson(json, SendMessageBean.class);
            if (bean != null && bean.getMessage() != null) return bean;
        } catch (RuntimeException ignored) {
        }
        SendMessageBean bean = new SendMessageBean();
        bean.setMessage(json);
        return bean;
    }

    private void addChat(String name, String message) {
        SendMessageBean bean = new SendMessageBean();
        bean.setType(4);
        bean.setName(name);
        bean.setMessage(message);
        // Each call appends one row, redraws the whole list and scrolls to the newest line at
        // index size - 1.
        mChatList.add(bean);
        mChatAdapter.notifyDataSetChanged();
        rvChat.scrollToPosition(mChatList.size() - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Joins only when not already in the room; after a pause has left the room, the next
        // resume joins again.
        if (!isInRoom) {
            isInRoom = true;
            ZegoManager.getInstance().initRoom(mLiveBean, playView, mEventHandler);
            SDKManager.sharedInstance().addReceiveRoomMessageCallback(mRoomMessages);
            // The chat room is entered only when a room number exists; playback starts either way.
            if (!TextUtils.isEmpty(mLiveBean.getRoom_number()))
                ZiMmanager.getInstance().reLoginAndEnterRoom(requireContext(), mLiveBean, (info, error) -> { });
            mRequest.getLiveUserInfo(mLiveBean.getRoom_number());
            // Reports entry (1); leaveRoom reports exit (2) for the same anchor.
            mRequest.enterAndExit(1, mLiveBean.getUser_id());
            // 房间已下播：LIVE_FINISH_INFO，显示结束页
            if (!"1".equals(mLiveBean.getIs_live())) mRequest.getFinishInfo(mLiveBean.getRoom_number());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        leaveRoom();
    }

    private void leaveRoom() {
        // The flag drops first, so when onPause and release both call this, the room is left only
        // once.
        if (isInRoom) {
            isInRoom = false;
            ZegoManager.getInstance().releaseRoom(mLiveBean, mEventHandler);
            SDKManager.sharedInstance().removeReceiveRoomMessageCallback(mRoomMessages);
            // Mirrors onResume: the chat room is left only when a room number exists.
            if (!TextUtils.isEmpty(mLiveBean.getRoom_number()))
                SDKManager.sharedInstance().leaveRoom(mLiveBean.getRoom_number(), (roomID, error) -> { });
            mRequest.enterAndExit(2, mLiveBean.getUser_id());
        }
    }

    /** 返回键：先收起礼物面板 */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true when back only closed the gift panel and the balance; returns false to
        // leave the key to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK && flGift != null && flGift.getVisibility() == View.VISIBLE) {
            flGift.setVisibility(View.GONE);
            tvBalance.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /** Activity 结束时调用：停止拉流、退出房间 */
    public void release() {
        // If onPause has already left the room, this call does nothing because isInRoom is already
        // false.
        leaveRoom();
    }

    /** 单发之后开始连击倒计时（3 秒） */
    public void startProgress() {
        // Removing the pending hide before posting a new one makes every call restart the window:
        // calls at 0 s and 2 s hide the button at 5 s.
        tvCombo.removeCallbacks(mComboEnd);
        tvCombo.setVisibility(View.VISIBLE);
        tvCombo.postDelayed(mComboEnd, 3000);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        // The base class sees every answer first; the switch below acts only on the ids this page
        // requests.
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {
            case 106: //主播信息
                if (responseCode == 200) {
                    // The anchor's details replace the name taken from LiveBean and then trigger
                    // the audience request.
                    mAnchorInfo = new Gson().fromJson(returnStr, LiveUserInfo.class);
                    tvName.setText(mAnchorInfo.getName());
                    // A missing heat value shows as 0.
                    tvFire.setText("热度 " + (mAnchorInfo.getFire() == null ? "0" : mAnchorInfo.getFire()));
                    GlideUtils.loadImage(getContext(), mAnchorInfo.getHead_100(), ivHead);
                    mRequest.roomPerson(mLiveBean.getRoom_number());
                }
                break;
            case 105: //直播间观众
                if (responseCode == 200) {
                    showAudience(new Gson().fromJson(returnStr, new TypeToken<List<RoomUserInfo>>() {
                    }.getType()));
                }
                break;
            case 78: //按钮权限
                // Any other case, including a success when no card is open, shows msg.
                if (responseCode == 200 && mPersonDialog != null) {
                    mPersonDialog.setPermissonsBean(new Gson().fromJson(returnStr, PermissonsBean.class));
                } else {
                    showToast(msg);
                }
                break;
            case 116: //禁言
            case 66: //取消禁言
            case 115: //拉黑
            case 67: //取消拉黑
            case 62: //踢出
                // A success picks a fixed label for each id; a failure shows the server's msg.
                showToast(responseCode == 200 ? (requestId == 116 ? "已禁言" : requestId == 66 ? "已解除禁言"
                        : requestId == 115 ? "已拉黑" : requestId == 67 ? "已取消拉黑" : "已踢出直播间") : msg);
                break;
            case 98: //是否加入粉丝团
                if (responseCode == 200) {
                    JsonObject o = JsonParser.parseString(returnStr).getAsJsonObject();
                    // An is_join of 1 opens the group. Otherwise this joins, and the join answer
                    // opens the group afterwards.
                    if (o.has("is_join") && o.get("is_join").getAsInt() == 1) {
                        mRequest.getFansGroup(mLiveBean.getUser_id());
                    } else {
                        mRequest.joinFansGroup(mLiveBean.getRoom_number());
                    }
                } else {
                    showToast(msg);
                }
                break;
            case 97: //加入粉丝团
                if (responseCode == 200) {
                    showToast("已加入粉丝团");
                    mRequest.getFansGroup(mLiveBean.getUser_id());
                } else {
                    showToast(msg);
                }
                break;
            case 96: //粉丝团
                if (responseCode == 200) {
                    LiveFansDialog fansDialog = new LiveFansDialog(requireActivity());
                    fansDialog.show();
                    fansDialog.setInfo(new Gson().fromJson(returnStr, BaseMyFansBean.class));
                }
                break;
            case 104: //直播间排行榜
                // Ignored when the ranking dialog was never opened.
                if (responseCode == 200 && mRankDialog != null) {
                    mRankDialog.setInfo(new Gson().fromJson(returnStr, RoomRankBean.class));
                }
                break;
            case 61: //更多直播
                if (responseCode == 200 && mMoreDialog != null) {
                    BaseLiveBean more = new Gson().fromJson(returnStr, BaseLiveBean.class);
                    // Answers with no data are dropped.
                    if (more.getData() != null) mMoreDialog.setInfo(more.getData(), true);
                }
                break;
            case 55: //系统消息
                if (responseCode == 200) {
                    mSystemMessages = new Gson().fromJson(returnStr, new TypeToken<List<SystemMessageListBean>>() {
                    }.getType());
                    // The message dialog needs both lists, so it opens only from the guild message
                    // answer; a failure here stops the chain.
                    mRequest.getTradeMessageList();
                } else {
                    showToast(msg);
                }
                break;
            case 140: //行业（公会）消息
                if (responseCode == 200) {
                    List<TradeMessageBean> trade = new Gson().fromJson(returnStr, new TypeToken<List<TradeMessageBean>>() {
                    }.getType());
                    mMessageDialog = new MessageDialog(requireActivity());
                    mMessageDialog.setOnItemClickListener(new MessageDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int type) {
                            // Remembered so the follow answers know which list to reload.
                            mFriendType = type;
                            if (type == 1) mRequest.getMyFriends();
                            else if (type == 2) mRequest.getMyAttention();
                        }

                        @Override
                        public void onItemGzClick(int type, int itemType, String id) {
                            mFriendType = type;
                            if (itemType == 1) mRequest.followTheanchor(id);
                            else mRequest.cancelFollowTheanchor(id);
                        }
                    });
                    mMessageDialog.show();
                    mMessageDialog.setInfo(mLiveBean.getRoom_number(), mSystemMessages, trade);
                } else {
                    showToast(msg);
                }
                break;
            case 58: //我的好友
            case 59: //我的关注
                // A list that arrives after the dialog has closed is dropped.
                if (responseCode == 200 && mMessageDialog != null && mMessageDialog.isShowing()) {
                    mMessageDialog.setFriendInfo(new Gson().fromJson(returnStr, BaseMyFansBean.class));
                }
                break;
            case 91: //主播心愿单
                if (responseCode == 200) {
                    List<WishListBean> wishes = new Gson().fromJson(returnStr, new TypeToken<List<WishListBean>>() {
                    }.getType());
                    mWishDialog = new AnchorWishListDialog(requireActivity());
                    mWishDialog.setOnItemClickListener(wish -> {
                        // The wish becomes a GiftBean built from only its id and name and is sent
                        // once. It becomes mPendingGift, just like a gift sent from the panel.
                        JsonObject g = new JsonObject();
                        g.addProperty("id", wish.getId());
                        g.addProperty("name", wish.getName());
                        GiftBean gift = new Gson().fromJson(g, GiftBean.class);
                        gift.setGiftCount(1);
                        mPendingGift = gift;
                        mRequest.sendGift(3, mLiveBean.getUser_id(), "", mLiveBean.getRoom_number(), gift);
                    });
                    mWishDialog.show();
                    mWishDialog.setInfo(mLiveBean, wishes);
                } else {
                    showToast(msg);
                }
                break;
            case 53: //直播结束信息
                if (responseCode == 200) {
                    LiveFinishBean finish = new Gson().fromJson(returnStr, LiveFinishBean.class);
                    // With recommendations, the finish dialog offers rooms to jump to; with none,
                    // the plain finish dialog is shown.
                    if (finish.getRecommendation() != null && !finish.getRecommendation().isEmpty()) {
                        LiveFinishDialog dialog = new LiveFinishDialog(requireActivity(), finish);
                        dialog.setOnItemClickListener((bean, position) -> {
                            dialog.dismiss();
                            EnterRoomUtils.getInstance(requireContext()).enterRoom(bean.getRoom_number(), null);
                        });
                        dialog.show();
                    } else {
                        new LiveFinishDialog2(requireActivity(), finish).show();
                    }
                }
                break;
            case 99: //守护说明
                if (responseCode == 200) {
                    // The raw text is kept as the title for the next dialog, and then the plan
                    // list is requested.
                    mGuardNotes = returnStr;
                    mRequest.chooseSh(1, mLiveBean.getUser_id());
                } else {
                    showToast(msg);
                }
                break;
            case 103: //可开通的守护
                if (responseCode == 200) {
                    JsonArray plans = JsonParser.parseString(returnStr).getAsJsonArray();
                    String[] names = new String[plans.size()];
                    for (int i = 0; i < plans.size(); i++) {
                        JsonObject p = plans.get(i).getAsJsonObject();
                        // Each plan needs a name and a price; days is optional. For example, name
                        // A, price 30 and days 7 give "A  30钻石 / 7天".
                        names[i] = p.get("name").getAsString() + "  " + p.get("price").getAsString() + "钻石"
                                + (p.has("days") ? " / " + p.get("days").getAsString() + "天" : "");
                    }
                    new AlertDialog.Builder(requireActivity())
                            .setTitle(TextUtils.isEmpty(mGuardNotes) ? "开通守护" : mGuardNotes)
                            .setItems(names, (d, which) -> mRequest.openSh(plans.get(which).getAsJsonObject().get("id").getAsString(),
                                    mLiveBean.getRoom_number()))
                            .show();
                } else {
                    showToast(msg);
                }
                break;
            case 100: //开通守护（钻石不足时 HttpManager 直接弹快捷充值，不回到这里）
                // msg is shown for success and failure alike; a success also shows and refreshes
                // the balance.
                showToast(msg);
                if (responseCode == 200) {
                    tvBalance.setVisibility(View.VISIBLE);
                    mRequest.getUserAccount();
                }
                break;
            case 181: //钻石余额
                // The answer text is shown as it arrives.
                if (responseCode == 200) tvBalance.setText("钻石 " + returnStr);
                break;
            case 88: //关注
            case 89: //取消关注
                if (responseCode == 200) {
                    // While the message dialog is open, the follow came from it, so the list it
                    // shows is reloaded. Otherwise the header button changes only when the target
                    // was the anchor.
                    if (mMessageDialog != null && mMessageDialog.isShowing()) {
                        if (mFriendType == 1) mRequest.getMyFriends();
                        else if (mFriendType == 2) mRequest.getMyAttention();
                    } else if (TextUtils.equals(mFollowId, mLiveBean.getUser_id())) {
                        // 88 means followed and 89 means unfollowed.
                        isFollow = requestId == 88;
                        tvFollow.setText(isFollow ? "已关注" : "关注");
                    }
                }
                // msg is shown whatever the outcome.
                showToast(msg);
                break;
            case 75: //用户信息卡
                if (responseCode == 200) {
                    showCard(new Gson().fromJson(returnStr, RoomUserInfo.class));
                } else {
                    showToast(msg);
                }
                break;
            case 95: //发言：服务器放行后作为房间消息发到 ZIM，发送成功的回调里上公屏
                // A success with no pending text sends nothing.
                if (responseCode == 200 && mPendingLine != null) {
                    sendRoomLine(mPendingLine);
                } else if (responseCode != 200) {
                    showToast(msg);
                }
                // Cleared in every case so a later answer cannot resend old text.
                mPendingLine = null;
                break;
            case 83: //送礼物
                if (responseCode == 200 && mPendingGift != null) {
                    // For example, a gift named Rose with count 3 adds "送出 Rose x3".
                    addChat("我", "送出 " + mPendingGift.getName() + " x" + mPendingGift.getGiftCount());
                    mRequest.getUserAccount();
                    startProgress();
                    // An open wish list is closed and requested again, and its answer builds a
                    // fresh dialog with the new list.
                    if (mWishDialog != null && mWishDialog.isShowing()) {
                        mWishDialog.dismiss();
                        mRequest.getWishList(mLiveBean.getRoom_number());
                    }
                } else {
                    showToast(msg);
                }
                break;
        }
    }
}
