package com.android.mt.activity.zb.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseFragment;
import com.android.mt.bean.GiftBean;
import com.android.mt.bean.LiveBean;
import com.android.mt.bean.LiveUserInfo;
import com.android.mt.bean.RoomUserInfo;
import com.android.mt.bean.SendMessageBean;
import com.android.mt.fragment.GiftFragment;
import com.android.mt.utils.GlideUtils;
import com.android.mt.view.PersonDialog;
import com.android.mt.view.SlSendMessageDialog;
import com.android.mt.zim.ZegoManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import im.zego.zegoexpress.callback.IZegoEventHandler;

/**
 * 直播间一页（LivingActivity 的 ViewPager2 每页一个）：拉主播的流、显示主播信息和关注、公屏聊天、送礼物。
 * 请求都经 LivingRequest 发出，结果回到 httpCallBack。
 */
public class LivingFragment extends BaseFragment {
    private static final String TAG = "LivingFragment";
    private LiveBean mLiveBean;
    private LivingRequest mRequest;
    private LiveUserInfo mAnchorInfo;
    private boolean isFollow;
    private boolean isInRoom;
    private TextureView playView;
    private ImageView ivCover, ivHead;
    private TextView tvName, tvFire, tvFollow;
    private View flGift;
    private final List<SendMessageBean> mChatList = new ArrayList<>();
    private CommonRecyclerViewAdapter<SendMessageBean> mChatAdapter;
    private RecyclerView rvChat;
    private GiftBean mPendingGift;

    /** 首帧到达后去掉封面 */
    private final IZegoEventHandler mEventHandler = new IZegoEventHandler() {
        @Override
        public void onPlayerRecvVideoFirstFrame(String streamID) {
            if (ivCover != null) ivCover.setVisibility(View.GONE);
        }
    };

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
        GlideUtils.loadImage(getContext(), mLiveBean.getCover(), ivCover);
        tvName.setText(mLiveBean.getName());
        rvChat.setLayoutManager(new LinearLayoutManager(getContext()));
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
        if (!"1".equals(mLiveBean.getIs_live())) {
            addChat("系统", "主播暂未开播");
        }
    }

    @Override
    protected void initEvent() {
        View root = getView();
        root.findViewById(R.id.iv_close).setOnClickListener(v -> requireActivity().finish());
        tvFollow.setOnClickListener(v -> {
            if (isFollow) mRequest.cancelFollowTheanchor(mLiveBean.getUser_id());
            else mRequest.followTheanchor(mLiveBean.getUser_id());
        });
        ivHead.setOnClickListener(v -> mRequest.getRoomUserInfo(mLiveBean.getUser_id()));
        root.findViewById(R.id.tv_say).setOnClickListener(v -> {
            SlSendMessageDialog dialog = new SlSendMessageDialog(requireActivity());
            dialog.setOnClickListener(new SlSendMessageDialog.OnClickListener() {
                @Override
                public void onSendClick(String content) {
                    if (TextUtils.isEmpty(content)) {
                        showToast("请输入内容");
                        return;
                    }
                    dialog.dismiss();
                    mRequest.sendMessage(1, mLiveBean.getUser_id(), content, mLiveBean.getRoom_number());
                    addChat("我", content);
                }

                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        });
        root.findViewById(R.id.tv_gift).setOnClickListener(v -> showGiftPanel());
    }

    private void showGiftPanel() {
        if (getChildFragmentManager().findFragmentById(R.id.fl_gift) == null) {
            GiftFragment giftFragment = new GiftFragment(mLiveBean.getRoom_number(), "1", null);
            giftFragment.setOnClickListener(new GiftFragment.OnClickListener() {
                @Override
                public void onChooseGiftClick(GiftBean entity) {
                }

                @Override
                public void onSendGiftClick(GiftBean entity) {
                    if (entity.getGiftCount() <= 0) entity.setGiftCount(1);
                    mPendingGift = entity;
                    mRequest.sendGift(3, mLiveBean.getUser_id(), "", mLiveBean.getRoom_number(), entity);
                }

                @Override
                public void onLongClick(GiftBean entity) {
                }
            });
            getChildFragmentManager().beginTransaction().replace(R.id.fl_gift, giftFragment).commitNowAllowingStateLoss();
        }
        flGift.setVisibility(View.VISIBLE);
    }

    private void addChat(String name, String message) {
        SendMessageBean bean = new SendMessageBean();
        bean.setType(4);
        bean.setName(name);
        bean.setMessage(message);
        mChatList.add(bean);
        mChatAdapter.notifyDataSetChanged();
        rvChat.scrollToPosition(mChatList.size() - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isInRoom) {
            isInRoom = true;
            ZegoManager.getInstance().initRoom(mLiveBean, playView, mEventHandler);
            mRequest.getLiveUserInfo(mLiveBean.getRoom_number());
            mRequest.enterAndExit(1, mLiveBean.getUser_id());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        leaveRoom();
    }

    private void leaveRoom() {
        if (isInRoom) {
            isInRoom = false;
            ZegoManager.getInstance().releaseRoom(mLiveBean, mEventHandler);
        }
    }

    /** 返回键：先收起礼物面板 */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && flGift != null && flGift.getVisibility() == View.VISIBLE) {
            flGift.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /** Activity 结束时调用：停止拉流、退出房间 */
    public void release() {
        leaveRoom();
    }

    public void startProgress() {
        showProgressDialog("");
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {
            case 106: //主播信息
                if (responseCode == 200) {
                    mAnchorInfo = new Gson().fromJson(returnStr, LiveUserInfo.class);
                    tvName.setText(mAnchorInfo.getName());
                    tvFire.setText("热度 " + (mAnchorInfo.getFire() == null ? "0" : mAnchorInfo.getFire()));
                    GlideUtils.loadImage(getContext(), mAnchorInfo.getHead_100(), ivHead);
                }
                break;
            case 88: //关注
            case 89: //取消关注
                if (responseCode == 200) {
                    isFollow = requestId == 88;
                    tvFollow.setText(isFollow ? "已关注" : "关注");
                }
                showToast(msg);
                break;
            case 75: //用户信息卡
                if (responseCode == 200) {
                    RoomUserInfo info = new Gson().fromJson(returnStr, RoomUserInfo.class);
                    PersonDialog dialog = new PersonDialog(requireActivity());
                    dialog.setInfo(info, mLiveBean.getUser_id());
                    dialog.show();
                } else {
                    showToast(msg);
                }
                break;
            case 95: //发言
                if (responseCode != 200) showToast(msg);
                break;
            case 83: //送礼物
                cancelProgressDialog();
                if (responseCode == 200 && mPendingGift != null) {
                    addChat("我", "送出 " + mPendingGift.getName() + " x" + mPendingGift.getGiftCount());
                } else {
                    showToast(msg);
                }
                break;
        }
    }
}
