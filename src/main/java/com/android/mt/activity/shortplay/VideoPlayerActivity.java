/*
 * Plays a drama's episodes in a vertically paged player and decides for each episode whether it
 * plays, needs a recharge or needs a login. Startup may fetch watch history (request 34), then
 * fetches the episode list (15); setPlayInfo then calls userInfoPost, and the purchased-list
 * handler (17) marks playable episodes, picks the start page and builds the player adapter.
 * Scrolling or tapping a page calls setPlay, which records the index in buyPosition and then logs
 * a watch, opens a dialog or opens the login screen. Server replies reach httpCallBack keyed by
 * request id. Payment results arrive as EventBus Bundles that refresh user info, which re-gates
 * the episodes.
 */
package com.android.mt.activity.shortplay;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.activity.login.LoginActivity;
import com.android.mt.activity.recommend.entity.ShortPlayRechageBean;
import com.android.mt.activity.recommend.entity.ShortPlayRecharge;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.adapter.VideoPlayerAdapter;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.AllPlayBean;
import com.android.mt.bean.BaseRechargeSechemeBean;
import com.android.mt.bean.PlayInfoBean;
import com.android.mt.bean.RechargeBean;
import com.android.mt.bean.RechargeSechemeBean;
import com.android.mt.bean.RechargeSechemeVipBean;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.utils.AppUtils;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.RechargeDialog;
import com.android.mt.view.RechargeDialog2;
import com.android.mt.view.ShareDialog;
import com.android.mt.view.UnLockDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lmx.library.media.VideoPlayRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.AllUtils;
import com.garvalio.baseframe.utils.Constants;
import com.garvalio.baseframe.utils.PackageManagerUtil;
import com.garvalio.baseframe.utils.SPHelper;
import com.shuyu.aliplay.AliPlayerManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoPlayerActivity extends BaseActivity {
    @BindView(R.id.video_play_view)
    VideoPlayRecyclerView videoPlayView;
    @BindView(R.id.all_play_view)
    RecyclerView allPlayView;
    @BindView(R.id.close_view)
    ImageView closeView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.update_view)
    TextView updateView;
    @BindView(R.id.like_iamgeview)
    ImageView likeIamgeview;
    @BindView(R.id.like_view)
    TextView likeView;
    @BindView(R.id.share_iamgeview)
    ImageView shareIamgeview;
    @BindView(R.id.share_view)
    TextView shareView;
    @BindView(R.id.base_like_view)
    LinearLayout baseLikeView;
    @BindView(R.id.base_share_view)
    LinearLayout baseShareView;
    /**
     * Grid of episode thumbnails in the bottom panel; it is built over mAllPlayNomalList, and
     * refresh() later passes mAllPlayList to it through refreshDatas.
     */
    private CommonRecyclerViewAdapter<PlayInfoBean.VideoInfoBean> mAllPlayAdapter;
    private VideoPlayerAdapter mVideoPlayerAdapter;
    /**
     * Horizontal row of range chips, one for each ten episodes; tapping a chip scrolls the
     * thumbnail grid.
     */
    private CommonRecyclerViewAdapter<AllPlayBean> mChooseAllAdapter;
    /**
     * Episode list from the server, replaced as a whole by setPlayInfo; buyPosition,
     * lastWatchPosition and playLocation are all indexes into this list.
     */
    private List<PlayInfoBean.VideoInfoBean> mAllPlayList = new ArrayList<>();
    private List<PlayInfoBean.VideoInfoBean> mAllPlayNomalList = new ArrayList<>();
    private List<AllPlayBean> mChooseNomalList = new ArrayList<>();
    /**
     * Identifications of the episodes the user has bought, from request 17, matched by equals
     * against each episode's identification.
     */
    private List<String> mUserPlayList = new ArrayList<>();
    private List<RechargeSechemeBean> mRechargeSechemeBeanList = new ArrayList<>();
    private PlayInfoBean.VideoInfoBean mChooseVideoInfoBean;
    private UserInfoBean mUserInfoBean;
    private RechargeDialog mRechargeDialog;
    private RechargeDialog2 mRechargeDialog2;
    private UnLockDialog mUnLockDialog;
    private ShareDialog mShareDialog;
    /**
     * Index of the episode whose identification equals the intent's "identification"; it keeps its
     * old value when no episode matches.
     */
    private int playLocation;
    /**
     * Start page taken from the watch history; it stays 0 when there is no history.
     */
    private int lastWatchPosition = 0;
    /**
     * Identification returned by the history request; when set, getPlayInfo sends it instead of
     * the intent's identification.
     */
    private String lastWatchIdentification;
    /**
     * Set by a purchase or a payment success so that the next request-17 pass selects buyPosition
     * instead of the history position; refreshVideo clears it again.
     */
    private boolean isBuyOrOpenVip = false;
    private boolean isSetPlay = false;
    /**
     * Read from the intent, default true: it decides whether history is requested first and
     * whether refreshVideo starts at lastWatchPosition (true) or playLocation (false).
     */
    private boolean hasGetHistory = true;
    private int drama_id = -1;
    private int drama_id_children = -1;
    private int recharge_type;
    /**
     * Payment method sent as pay_method and as the "types" field of the scheme queries; it starts
     * at 2 and the recharge dialog callbacks overwrite it.
     */
    private int types = 2;
    /**
     * Index last passed to setPlay; the purchase and count-refresh handlers write back to this
     * slot.
     */
    private int buyPosition;
    private String video_list_id;
    private String firstBuyType;
    private boolean isFirst = true;
    private ClipboardManager cm;
    private ClipData mClipData;
    /**
     * Static reference to the latest instance; only that same instance clears it in onDestroy.
     */
    public static VideoPlayerActivity mInstance;
    private ShortPlayRecharge mRechargeBean;
    /**
     * Sent as recharge_vip; showRechargeDialog2 sets it to the dialog's typeVip plus one, so a
     * typeVip of 0 sends the default value 1.
     */
    private int recharge_type_children=1;
    /**
     * Registers with EventBus so onEvent receives Bundles, and onDestroy undoes this. The player
     * factory is set to AliPlayerManager before any page creates a player.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_player);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mInstance = this;
        // Writes the same fixed value under Constant.is_first each time this screen is set up.
        SPHelper.setString(this,Constant.is_first,"是");
        PlayerFactory.setPlayManager(AliPlayerManager.class);
    }

    /**
     * Reads the launch extras; a missing drama_id or drama_id_children stays -1 and is sent that
     * way in getChargeScheme2.
     */
    @Override
    protected void initData() {
        hasGetHistory = getIntent().getBooleanExtra("hasGetHistory", true);
        drama_id = getIntent().getIntExtra("drama_id", -1);
        drama_id_children = getIntent().getIntExtra("drama_id_children", -1);
        initAllData(getIntent().getStringExtra("identification"));
    }

    /**
     * Logged-in users with hasGetHistory go history (34) then episode list (15); everyone else
     * goes straight to 15. The recharge plan request (175) goes out at the same time, and its
     * reply updates mRechargeDialog2 only if that dialog already exists.
     */
    private void initAllData(String identification) {
        mShareDialog = new ShareDialog(this);
        // Must run before any reply arrives, because setPlayInfo feeds mChooseAllAdapter.
        setAdapter();
        if (!TextUtils.isEmpty(SPHelper.getString(this, Constant.TOKEN)) && hasGetHistory) {
            getSingleHistoryPost(identification);
        } else {
            getPlayInfo();
        }
        getChargeScheme2();
    }

    /**
     * Receives Bundles posted on the default EventBus. A PayResult equal to the payment-success
     * text sets isBuyOrOpenVip and refreshes user info, so episodes are gated again and play
     * returns to buyPosition; any non-empty PayResult is shown as a toast. Any non-empty
     * RefreshUserInfo only refreshes user info.
     */
    @Subscribe
    public void onEvent(Bundle bundle) {
        String PayResult = bundle.getString("PayResult");
        if (!TextUtils.isEmpty(PayResult)) {
            if ("支付成功".equals(PayResult)) {
                isBuyOrOpenVip = true;
                userInfoPost("");
            }
            showToast(PayResult);
        }
        String RefreshUserInfo = bundle.getString("RefreshUserInfo");
        if (!TextUtils.isEmpty(RefreshUserInfo)) {
            userInfoPost("");
        }

    }

    /**
     * Unregisters from EventBus and closes the base dialog. The identity check stops an older
     * instance from clearing mInstance after a newer one has set it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mInstance == this) {
            mInstance = null;
        }
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }

    /**
     * First lets GSYVideoManager leave full-screen mode; the screen closes only when it did not.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Releases all GSY videos when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Builds both panel adapters and binds them to their views. Request 48 also runs it again,
     * which replaces the adapters for the next drama.
     */
    private void setAdapter() {
        allPlayView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mChooseAllAdapter = new CommonRecyclerViewAdapter<AllPlayBean>(this, mChooseNomalList) {

            @Override
            public void convert(CommonRecyclerViewHolder holder, AllPlayBean entity, int position) {
                try {
                    TextView textview = holder.getView(R.id.textview);
                    // Range label: with 25 episodes the chips have postion 1, 11 and 21; 21+9=30
                    // is capped to 25, giving "1~10", "11~20", "21~25". A one-episode drama gives
                    // "1~1", which is shown as "1".
                    int getLast = entity.getPostion() + 9;
                    if (getLast > entity.getSet_number()) {
                        getLast = entity.getSet_number();
                    }
                    String subPlay = entity.getPostion() + "~" + getLast;
                    if ("1~1".equals(entity.getPostion() + "~" + getLast)) {
                        subPlay = "1";
                    }
                    textview.setText(subPlay);
                    View view = holder.getView(R.id.view);
                    if (entity.isChoose()) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    RelativeLayout base_view = holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Single selection: clears every flag, sets the tapped chip, redraws,
                            // then scrolls the grid to the index equal to the chip's postion
                            // value.
                            for (int i = 0; i < mChooseNomalList.size(); i++) {
                                mChooseNomalList.get(i).setChoose(false);
                            }
                            mChooseNomalList.get(position).setChoose(true);
                            notifyDataSetChanged();
                            rvView.scrollToPosition(entity.getPostion());
                        }
                    });
                } catch (Exception e) {
                    // A failure while binding a chip is shown as a toast instead of ending the
                    // app.
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_text2;
            }
        };
        mChooseAllAdapter.setLoadMore(false);
        allPlayView.setAdapter(mChooseAllAdapter);

        rvView.setLayoutManager(new GridLayoutManager(this, 3));
        mAllPlayAdapter = new CommonRecyclerViewAdapter<PlayInfoBean.VideoInfoBean>(this, mAllPlayNomalList) {

            @Override
            public void convert(CommonRecyclerViewHolder holder, PlayInfoBean.VideoInfoBean entity, int position) {
                try {
                    RoundedImageView imageview = holder.getView(R.id.imageview);
                    GlideUtils.loadImage(VideoPlayerActivity.this,
                            entity.getCover(),
                            imageview);
                    holder.setText(R.id.textview, "第" + entity.getCurrent_episode() + "集");
                    ImageView need_vip_view = holder.getView(R.id.need_vip_view);
                    // The lock icon shows for episodes that the request-17 pass marked as not
                    // playable.
                    if (entity.isCanPlay()) {
                        need_vip_view.setVisibility(View.GONE);
                    } else {
                        need_vip_view.setVisibility(View.VISIBLE);
                    }
                    setViewWidth(imageview, 80, 3);
                    RelativeLayout base_view = holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Moves the player to the tapped episode, scrolls again after one
                            // second and calls onPageSelected for it; the panel hides at once.
                            videoPlayView.scrollToPosition(position);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    videoPlayView.scrollToPosition(position);
                                    mVideoPlayerAdapter.onPageSelected(position, videoPlayView);
                                }
                            }, 1000);
                            bottomView.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_play;
            }
        };
        mAllPlayAdapter.setLoadMore(true);
        rvView.setAdapter(mAllPlayAdapter);
    }

    /**
     * Scrolls to the index now, then after 1000 ms on a Handler of the calling thread scrolls
     * again and calls onPageSelected. Selection effects therefore happen at least one second after
     * the call.
     */
    private void setScroll(int position) {
        videoPlayView.scrollToPosition(position);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                videoPlayView.scrollToPosition(position);
                mVideoPlayerAdapter.onPageSelected(position, videoPlayView);
            }
        }, 1000);
    }

    /**
     * Handles every server reply by request id after the base class has seen it. Non-200 replies
     * to the list requests 15, 35 and 48 close the screen.
     */
    @Override
    public void httpCallBack(int requestId, int response, String returnStr, String errorMessage) {
        super.httpCallBack(requestId, response, returnStr, errorMessage);
        switch (requestId) {
            case 15://获取剧集列表
                if (response == 200) {
                    setPlayInfo(returnStr);
                } else {
                    showToast("短剧获取失败，请重试~");
                    finish();
                }
                break;
            // If no user info is held after parsing, an empty UserInfoBean is used, so
            // getUserIsVip sees a non-VIP user and the chain still goes on to request 17.
            case 16:
                if (response == 200) {
                    mUserInfoBean = JsonUtil.fromJson(returnStr, new TypeReference<UserInfoBean>() {
                    });
                }
                if (mUserInfoBean == null) {
                    mUserInfoBean = new UserInfoBean();
                }
                getUserPlayList();
                break;
            // The history reply is raw text: a non-empty body becomes the last-watched
            // identification. The episode list is requested whatever the status.
            case 34:
                if (!TextUtils.isEmpty(returnStr)) {
                    lastWatchIdentification = returnStr;
                }
                getPlayInfo();
                break;
            // Count refresh: finds the chosen episode by identification in the new list, puts it
            // into mAllPlayList at buyPosition (the index setPlay recorded for it) and redraws
            // like and share.
            case 35:
                if (response == 200) {
                    PlayInfoBean mBaseBean = JsonUtil.fromJson(returnStr, new TypeReference<PlayInfoBean>() {
                    });
                    List<PlayInfoBean.VideoInfoBean> mList = mBaseBean.getVideo_list();
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getIdentification().equals(mChooseVideoInfoBean.getIdentification())) {
                            mChooseVideoInfoBean = mList.get(i);
                            mAllPlayList.set(buyPosition, mChooseVideoInfoBean);
                            setLikeAndShare(mChooseVideoInfoBean);
                        }
                    }
                } else {
                    showToast("短剧获取失败，请重试~");
                    finish();
                }
                break;
            // A null or empty reply becomes an empty list, so each paid episode counts as not
            // bought for a non-VIP user.
            case 17://根据当前登录用户获取购买到的集合列表
                if (response == 200) {
                    mUserPlayList = new Gson().fromJson(returnStr, new TypeToken<List<String>>() {
                    }.getType());
                }
                if (mUserPlayList == null || mUserPlayList.size() == 0) {
                    mUserPlayList = new ArrayList<>();
                }
                if (mAllPlayList == null || mAllPlayList.isEmpty()) {
                    showToast("短剧获取失败，请重试~");
                    finish();
                    break;
                }
                // An episode plays if it is free (diamonds and score both parse to 0) or the user
                // is VIP; otherwise it plays only if bought. Example: diamonds "0", score "10", a
                // non-VIP user and no entry in mUserPlayList give canPlay false, and the grid
                // shows the lock.
                for (int i = 0; i < mAllPlayList.size(); i++) {
                    PlayInfoBean.VideoInfoBean mBean = mAllPlayList.get(i);
                    double getDiamonds = new AllUtils().stringToDouble(mBean.getDiamonds());
                    double getScrore = new AllUtils().stringToDouble(mBean.getScore());
                    if (getDiamonds == 0 && getScrore == 0) {//免费
                        mAllPlayList.get(i).setCanPlay(true);
                    } else {
                        boolean isVip = getUserIsVip();
                        if (!isVip) {
                            boolean isBuy = isBuy(mAllPlayList.get(i));
                            mAllPlayList.get(i).setCanPlay(isBuy);
                        } else {
                            mAllPlayList.get(i).setCanPlay(true);
                        }
                    }
                    // lastWatchPosition becomes the index of the episode matching the history;
                    // with no match it keeps its earlier value, and with no history it is 0.
                    if (TextUtils.isEmpty(lastWatchIdentification)) {
                        lastWatchPosition = 0;
                    } else {
                        if (lastWatchIdentification.equals(mBean.getIdentification())) {
                            lastWatchPosition = i;
                        }
                    }
                }
                // isBuyOrOpenVip is read here before refreshVideo resets it, so after a purchase
                // both the selected and the scrolled-to episode are buyPosition.
                if (isBuyOrOpenVip) {
                    mChooseVideoInfoBean = mAllPlayList.get(buyPosition);
                } else {
                    mChooseVideoInfoBean = mAllPlayList.get(lastWatchPosition);
                }
                setInfo();
                refresh();
                break;
            // Takes the plan list, adds a made-up entry of type 1 that carries the VIP offer, and
            // checks only the first entry. An empty list stops at a toast and leaves the dialog as
            // it was.
            case 18://获取充值方案
                if (response == 200) {
                    BaseRechargeSechemeBean mBean = new Gson().fromJson(returnStr, BaseRechargeSechemeBean.class);
                    mRechargeSechemeBeanList = mBean.getRecharge_list();
                    if (mRechargeSechemeBeanList == null || mRechargeSechemeBeanList.size() == 0) {
                        showToast("暂无充值方案，请联系管理员");
                        return;
                    }
                    RechargeSechemeVipBean mRechargeSechemeVipBean = mBean.getRecharge_vip();
                    RechargeSechemeBean mRechargeSechemeBean = new RechargeSechemeBean();
                    mRechargeSechemeBean.setType(1);
                    mRechargeSechemeBean.setVip(mRechargeSechemeVipBean.getVIP());
                    mRechargeSechemeBeanList.add(mRechargeSechemeBean);
                    try {
                        for (int i = 0; i < mRechargeSechemeBeanList.size(); i++) {
                            if (i == 0) {
                                mRechargeSechemeBeanList.get(i).setChecked(true);
                            } else {
                                mRechargeSechemeBeanList.get(i).setChecked(false);
                            }
                        }
                    } catch (Exception e) {
                    }
                    if (mUserInfoBean != null) {
                        mRechargeDialog.setInfo(mUserInfoBean, mRechargeSechemeBeanList);
                    }
                } else {
                    showToast(errorMessage);
                }
                break;
            // Needs both annual_vip and drama_vip; when both exist and the dialog is open, the
            // dialog gets the new plans.
            case 175://获取充值方案
                if (response == 200) {
                    mRechargeBean = new Gson().fromJson(returnStr, ShortPlayRecharge.class);
                    if (mRechargeBean == null || mRechargeBean.getAnnual_vip() == null ||
                            mRechargeBean.getDrama_vip() == null) {
                        showToast("暂无充值方案，请联系管理员");
                        return;
                    }

                    if (mUserInfoBean != null && mRechargeDialog2 != null) {
                        mRechargeDialog2.setInfo(mUserInfoBean, mRechargeBean);
                    }
                } else {
                    showToast(errorMessage);
                }
                break;
            case 19://充值支付
                if (response == 200) {
                    // Every "package" substring in the JSON text is renamed to "packageName"
                    // before Gson maps it onto RechargeBean. setPayStatus then gets that order
                    // together with the payment method in types.
                    String s = returnStr.replace("package", "packageName");
                    RechargeBean mRechargeBean = new Gson().fromJson(s, RechargeBean.class);
                    setPayStatus(types, mRechargeBean);
                    if (mRechargeDialog != null) {
                        mRechargeDialog.dismiss();
                    }
                } else {
                    showToast(errorMessage);
                }
                break;
            // Purchase done: the chosen buy type is stored only if none was stored before. The
            // unlock dialog closes, and user info is refreshed with isBuyOrOpenVip set, so the 17
            // pass gates episodes again and returns to buyPosition.
            case 20://购买
                cancelProgressDialog();
                if (response == 200) {
                    if (TextUtils.isEmpty(SPHelper.getString(VideoPlayerActivity.this, Constant.FirstBuyChooseType))) {
                        if (!TextUtils.isEmpty(firstBuyType)) {
                            SPHelper.setString(VideoPlayerActivity.this, Constant.FirstBuyChooseType, firstBuyType);
                        }
                    }
                    if (mUnLockDialog != null) {
                        mUnLockDialog.dismiss();
                    }
                    isBuyOrOpenVip = true;
                    userInfoPost("");
                } else {
                    showToast(errorMessage);
                }
                break;
            // A recorded share refetches the counts through request 35.
            case 23:
                cancelProgressDialog();
                if (response == 200) {
                    showToast("分享成功");
                    getLikeAndShareCount();
                } else {
                    showToast(errorMessage);
                }
                break;
            case 25:
                Log.e("记录观看", "记录观看");
                break;
            // A recorded like refetches the counts; the server's message is shown in both
            // outcomes.
            case 26:
                cancelProgressDialog();
                if (response == 200) {
                    getLikeAndShareCount();
                    showToast(errorMessage);
                } else {
                    showToast(errorMessage);
                }
                break;
            // Next drama: rebuilds both panel adapters and resets the history and buy indexes to
            // 0, then loads the new list the same way as request 15.
            case 48:
                if (response == 200) {
                    PlayInfoBean bean = JsonUtil.fromJson(returnStr, new TypeReference<PlayInfoBean>() {
                    });
                    mShareDialog = new ShareDialog(this);
                    setAdapter();
                    lastWatchIdentification = "";
                    lastWatchPosition = 0;
                    buyPosition = 0;
                    setPlayInfo(returnStr);
                } else {
                    showToast("短剧获取失败，请重试~");
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses the episodes, sets each video to video_url_prefix plus getLastVideo(video,
     * video_suffix), and notes playLocation. It then builds range chips from
     * video_info.current_updates and calls userInfoPost, which keeps the loading chain going.
     */
    private void setPlayInfo(String returnStr) {
        isSetPlay = false;
        String identification = getIntent().getStringExtra("identification");
        PlayInfoBean mBaseBean = JsonUtil.fromJson(returnStr, new TypeReference<PlayInfoBean>() {
        });
        mAllPlayList = mBaseBean.getVideo_list();
        if (mAllPlayList != null) {
            for (int i = 0; i < mAllPlayList.size(); i++) {
                String video = mAllPlayList.get(i).getVideo();
                String video_suffix = mAllPlayList.get(i).getVideo_suffix();
                String video_url_prefix = mAllPlayList.get(i).getVideo_url_prefix();
                video = video_url_prefix + getLastVideo(video, video_suffix);
                mAllPlayList.get(i).setVideo(video);
                if (Objects.equals(mAllPlayList.get(i).getIdentification(), identification)) {
                    playLocation = i;
                }
            }
        }
        List<AllPlayBean> mList = new ArrayList<>();
        // Ten or fewer episodes give one chip at 1. More give a chip for each i with i % 10 == 0,
        // at postion i + 1, and only the first is selected. Example: 23 episodes give postions 1,
        // 11 and 21.
        int currentSize = mBaseBean.getVideo_info().getCurrent_updates();
        if (currentSize <= 10) {//不超过10集
            AllPlayBean mAllPlayBean = new AllPlayBean();
            mAllPlayBean.setChoose(true);
            mAllPlayBean.setSet_number(currentSize);
            mAllPlayBean.setPostion(1);
            mList.add(mAllPlayBean);
        } else {
            for (int i = 0; i < currentSize; i++) {
                if (i % 10 == 0) {
                    AllPlayBean mAllPlayBean = new AllPlayBean();
                    if (i == 0) {
                        mAllPlayBean.setChoose(true);
                    } else {
                        mAllPlayBean.setChoose(false);
                    }
                    mAllPlayBean.setSet_number(currentSize);
                    mAllPlayBean.setPostion(i + 1);
                    mList.add(mAllPlayBean);
                }
            }
        }
        mChooseAllAdapter.refreshDatas(mList, true);
        userInfoPost("");
    }

    /**
     * Only a non-empty list rebinds the grid and rebuilds the player.
     */
    private void refresh() {
        if (mAllPlayList != null && mAllPlayList.size() > 0) {
            mAllPlayAdapter.refreshDatas(mAllPlayList, true);
            refreshVideo();
        }
    }

    /**
     * Creates a new player adapter each time, seeded with lastWatchPosition; its listener sends
     * page changes and taps to setPlay and handles moving on after an episode ends.
     */
    private void refreshVideo() {
        mVideoPlayerAdapter = new VideoPlayerAdapter(this, mAllPlayList, lastWatchPosition);
        videoPlayView.setAdapter(mVideoPlayerAdapter);
        mVideoPlayerAdapter.setListener(new VideoPlayerAdapter.OnListener() {
            @Override
            public void OnComplete(int position) {
                // Moves on when an episode ends: a next index in range is scrolled to. After the
                // last episode (next == size), request 48 asks for the next drama with the
                // video_list_id of the last episode passed to setPlay.
                int nextPosition = position + 1;
                if (nextPosition < mAllPlayList.size()) {
                    Log.e("视频播放器", "2222222222======" + System.currentTimeMillis());
                    setScroll(nextPosition);
                } else if (nextPosition == mAllPlayList.size()) {
                    getPlayNext();
                }
            }

            @Override
            public void OnScroll(int position) {
                if (isFirst) {
                    isFirst = false;
                    Log.e("视频播放器", "3333333333======" + System.currentTimeMillis());
                } else {
                    Log.e("视频播放器", "444444444444======" + System.currentTimeMillis());
                }
                setPlay(position);
            }

            @Override
            public void OnClick(int position) {
                Log.e("视频播放器", "555555555555======" + System.currentTimeMillis());
                setPlay(position);
            }

            // Opens the episode panel over the player.
            @Override
            public void OnShowChoose(int position) {
                bottomView.setVisibility(View.VISIBLE);
            }
        });
        // Start page order: buyPosition after a purchase, otherwise playLocation when history was
        // not requested, else lastWatchPosition.
        if (isBuyOrOpenVip) {
            isBuyOrOpenVip = false;
            Log.e("视频播放器", "66666666666======" + System.currentTimeMillis());
            setScroll(buyPosition);
        } else {
            if (!hasGetHistory) {
                setScroll(playLocation);
            } else {
                Log.e("视频播放器", "77777777777======" + System.currentTimeMillis());
                setScroll(lastWatchPosition);
            }
        }
    }

    /**
     * Creates a new dialog on each call. Confirming stores the type as firstBuyType, which request
     * 20 saves on the first purchase, and buys the episode; the finish callback closes the screen.
     */
    private void showUnLockDialog(PlayInfoBean.VideoInfoBean mVideoInfoBean, int getPlayStatus) {
        mUnLockDialog = new UnLockDialog(this);
        mUnLockDialog.show();
        mUnLockDialog.setInfo(mVideoInfoBean, getPlayStatus);
        mUnLockDialog.setOnConfirmItemClickListener(new UnLockDialog.OnConfirmItemClickListener() {
            @Override
            public void onConfirmItemClick(int type, String typeContent) {
                firstBuyType = type + "";
                buyVideo(mVideoInfoBean, type);


            }

            @Override
            public void onFinishClick() {
                finish();
            }
        });
    }

    /**
     * This dialog's item click only records recharge_type and the payment method and sends no
     * request; asking for plans again sends request 175.
     */
    private void showRechargeDialog() {
        mRechargeDialog = new RechargeDialog(this);
        mRechargeDialog.show();
        mRechargeDialog.setInfo(mUserInfoBean, mRechargeSechemeBeanList);
        mRechargeDialog.setOnRechargeItemClickListener(new RechargeDialog.OnRechargeItemClickListener() {
            @Override
            public void onGetChargeSchemeClick(int type) {
                types = type;
                getChargeScheme2();
            }

            @Override
            public void onClick(RechargeSechemeBean mRechargeSechemeBean, int type, int type2) {
                recharge_type = type;
                types = type2;
            }
        });
    }

    /**
     * Picking a plan records the type, the payment method and the VIP level (typeVip + 1), then
     * sends the recharge order with drama_id as video_drama_id; the reply goes to request 19.
     */
    private void showRechargeDialog2() {
        mRechargeDialog2 = new RechargeDialog2(this);
        mRechargeDialog2.show();
        mRechargeDialog2.setInfo(mUserInfoBean, mRechargeBean);
        mRechargeDialog2.setOnRechargeItemClickListener(new RechargeDialog2.OnRechargeItemClickListener() {
            @Override
            public void onGetChargeSchemeClick(int type) {
                types = type;
                getChargeScheme2();
            }

            @Override
            public void onClick(ShortPlayRechageBean shortPlayRechageBean,int type,int chargeType, int typeVip) {
                recharge_type = type;
                types = chargeType;
                recharge_type_children=typeVip+1;
                chargePost2("", drama_id + "");
            }


        });
    }

    /**
     * Runs on each page scroll or tap. Quick repeats reported by isFastDoubleClick1 are dropped.
     * Otherwise the index becomes buyPosition, its video_list_id is kept for getPlayNext, the
     * header is redrawn and getPlayStatus decides the action.
     */
    private void setPlay(int position) {
        Log.e("视频播放器", "888888888888======" + System.currentTimeMillis());
        Constants constants = new Constants();
        if (constants.isFastDoubleClick1()) {
            return;
        }
        Log.e("视频播放器", "999999999999======" + System.currentTimeMillis());
        buyPosition = position;
        mChooseVideoInfoBean = mAllPlayList.get(position);
        video_list_id = mChooseVideoInfoBean.getVideo_list_id();
        setInfo();
        int getPlayStatus = getPlayStatus(mChooseVideoInfoBean);
        // With status 0, logged-in users get a watch record (request 25) and anonymous users play
        // without one; status 2 opens the recharge dialog and 22 opens the login screen.
        if (getPlayStatus == 0) {
            if (!TextUtils.isEmpty(SPHelper.getString(this, Constant.TOKEN))) {
                watch();
            }
        } else if (getPlayStatus == 1) {
            showToast("请按照顺序购买剧集哦~");
        } else if (getPlayStatus == 2) {
            showRechargeDialog2();
        } else if (getPlayStatus == 3 || getPlayStatus == 5 || getPlayStatus == 7) {
            showUnLockDialog(mChooseVideoInfoBean, getPlayStatus);
        } else if (getPlayStatus == 4 || getPlayStatus == 8) {
            showToast("自动抵扣兔币成功~");
            buyVideo(mChooseVideoInfoBean, 1);
        } else if (getPlayStatus == 6) {
            showToast("自动抵扣钻石成功");
            buyVideo(mChooseVideoInfoBean, 2);
        } else if (getPlayStatus == 22) {
            jumpLogin();
        }
    }

    /**
     * Header shows the title and the latest updated episode number, coloured with main_color
     * through an HTML font tag; getColor returns an int, so the colour is written as a decimal
     * integer.
     */
    private void setInfo() {
        setLikeAndShare(mChooseVideoInfoBean);
        String title = mChooseVideoInfoBean.getTitle();
        int current_updates = mChooseVideoInfoBean.getCurrent_updates();
        nameView.setText(title);
        String last = "更新至第<font color = '" + getResources().getColor(R.color.main_color) + "'>" + current_updates + "集</font>";
        updateView.setText(Html.fromHtml(last));
    }

    /**
     * 0 可以播放 2 需要开通会员 22 需要登录
     */
    private int getPlayStatus(PlayInfoBean.VideoInfoBean mVideoInfoBean) {
        // Checks in order: VIP, then free, then bought, and each of these returns 0. Otherwise it
        // returns 2 if a token is stored, else 22. Example: a logged-in non-VIP user and an
        // episode with score "5" not in mUserPlayList give 2.
        double needDiamonds = new AllUtils().stringToDouble(mVideoInfoBean.getDiamonds());
        double needScrore = new AllUtils().stringToDouble(mVideoInfoBean.getScore());
        boolean isVip = getUserIsVip();
        if (isVip) {
            return 0;
        } else {
            if (getPlayIsFree(mVideoInfoBean)) {
                return 0;
            } else {
                boolean isBuy = isBuy(mVideoInfoBean);
                if (isBuy) {
                    return 0;
                } else {
                    if (!TextUtils.isEmpty(SPHelper.getString(this, Constant.TOKEN))) {
                        return 2;
                    } else {
                        return 22;
                    }
                }
            }
        }
    }

    private void getUserInfoPost() {
        post(16, Constant.GET_USER_INFO, null);
    }

    /**
     * Shows a progress dialog, which request 20's handler cancels; type is the purchase kind
     * chosen by the caller.
     */
    private void buyVideo(PlayInfoBean.VideoInfoBean mVideoInfoBean, int type) {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("identification", mVideoInfoBean.getIdentification());
        map.put("type", type);
        post(20, Constant.BUY_VIDEO, map);
    }

    /**
     * If AppUtils.isHaveApp returns a message for payment method types, the message is shown and
     * no order is sent. An empty scheme_id or drama id is sent as "".
     */
    private void chargePost2(String scheme_id, String video_drama_id) {
        String isHaveAppStr = AppUtils.isHaveApp(types, this);
        if (!TextUtils.isEmpty(isHaveAppStr)) {
            showToast(isHaveAppStr);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pay_method", types);
        map.put("recharge_type", recharge_type);
        map.put("recharge_vip", recharge_type_children);
        map.put("source", "APP");
        map.put("scheme_id", TextUtils.isEmpty(scheme_id) ? "" : scheme_id);
        map.put("video_drama_id", !TextUtils.isEmpty(video_drama_id) ? video_drama_id : "");
        post(19, Constant.RECHARGE, map);
    }

    private void getSingleHistoryPost(String identification) {
        Map<String, Object> map = new HashMap<>();
        map.put("identification", identification);
        post(34, Constant.GET_SINGLE_HISTOER, map);
    }

    /**
     * Plan query for request 18, filtered only by payment method.
     */
    private void getChargeScheme() {
        Map<String, Object> map = new HashMap<>();
        map.put("types", types);
        post(18, Constant.RECHARGE_SCHEME, map);
    }

    /**
     * Sends drama_id under drama_video_id and drama_id_children under drama_id, together with the
     * payment method.
     */
    private void getChargeScheme2() {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_video_id", drama_id);
        map.put("drama_id", drama_id_children);
        map.put("types", types);
        post(175, Constant.RECHARGE_SCHEME2, map);
    }

    /**
     * Uses the video_list_id that setPlay stored; it is null if setPlay never ran.
     */
    private void getPlayNext() {
        Map<String, Object> map = new HashMap<>();
        map.put("video_list_id", video_list_id);
        post(48, Constant.PLAY_NEXT, map);
    }


    private void getUserPlayList() {
        post(17, Constant.USER_PALY_INFO_LIST, null);
    }


    /**
     * Sends the history identification when there is one, else the intent's.
     */
    private void getPlayInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("identification", TextUtils.isEmpty(lastWatchIdentification) ? getIntent().getStringExtra("identification") : lastWatchIdentification);
        post(15, Constant.PALY_INFO, map);
    }

    /**
     * Watch record on the shared ADD_SV endpoint with operation_type 1; share uses 2 and like uses
     * 3. The reply (request 25) is only logged.
     */
    private void watch() {
        Map<String, Object> map = new HashMap<>();
        map.put("operation_type", 1);
        map.put("identification", mChooseVideoInfoBean.getIdentification());
        map.put("operation_object", 2);
        post(25, Constant.ADD_SV, map);
    }

    /**
     * Reuses the PALY_INFO endpoint for the chosen episode under request 35, whose handler keeps
     * only that episode's new counts.
     */
    private void getLikeAndShareCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("identification", mChooseVideoInfoBean.getIdentification());
        post(35, Constant.PALY_INFO, map);
    }

    private void share() {
        Map<String, Object> map = new HashMap<>();
        map.put("operation_type", 2);
        map.put("identification", mChooseVideoInfoBean.getIdentification());
        map.put("operation_object", 2);
        post(23, Constant.ADD_SV, map);
    }

    /**
     * Returns true, meaning the caller should stop, when no token is stored. Any open
     * LoginActivity is finished first so the newly started one takes its place.
     */
    private boolean jumpLogin() {
        if (TextUtils.isEmpty(SPHelper.getString(this, Constant.TOKEN))) {
            if (LoginActivity.mInstance != null) {
                LoginActivity.mInstance.finish();
            }
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Refuses while no episode has been chosen yet; the reply arrives as request 26.
     */
    private void like() {
        if (mChooseVideoInfoBean == null || TextUtils.isEmpty(mChooseVideoInfoBean.getIdentification())) {
            showToast("数据加载中，请耐心等待~");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("operation_type", 3);
        map.put("identification", mChooseVideoInfoBean.getIdentification());
        map.put("operation_object", 2);
        post(26, Constant.ADD_SV, map);
    }

    /**
     * The listener is attached again on every show. Types 0–3 need an installed client, checked by
     * package name, and each sends its own source value 1–4. Type 88 copies a link with source 5
     * to the clipboard and neither shares nor logs. Each link is the shareTab prefix plus userId,
     * scene=2, identification, source, share_sign = MD5(user_id + "2") and the current time t.
     */
    private void showShareDialog() {
        if (mChooseVideoInfoBean == null || TextUtils.isEmpty(mChooseVideoInfoBean.getIdentification())) {
            showToast("数据加载中，请耐心等待~");
            return;
        }
        mShareDialog.show();
        mShareDialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int type) {
                boolean canShare = false;
                String source = "";
                SHARE_MEDIA shareType = SHARE_MEDIA.WEIXIN;
                String user_id = SPHelper.getString(VideoPlayerActivity.this, Constant.id);
                switch (type) {
                    case 0:
                        if (PackageManagerUtil.isHave(VideoPlayerActivity.this, "com.tencent.mm")) {
                            canShare = true;
                            source = "&source=1";
                            shareType = SHARE_MEDIA.WEIXIN;
                        } else {
                            showToast("请安装微信客户端");
                        }
                        break;
                    case 1:
                        if (PackageManagerUtil.isHave(VideoPlayerActivity.this, "com.tencent.mm")) {
                            canShare = true;
                            source = "&source=2";
                            shareType = SHARE_MEDIA.WEIXIN_CIRCLE;
                        } else {
                            showToast("请安装微信客户端");
                        }
                        break;
                    case 2:
                        if (PackageManagerUtil.isHave(VideoPlayerActivity.this, "com.tencent.mobileqq")) {
                            canShare = true;
                            source = "&source=3";
                            shareType = SHARE_MEDIA.QQ;
                        } else {
                            showToast("请安装QQ客户端");
                        }
                        break;
                    case 3:
                        if (PackageManagerUtil.isHave(VideoPlayerActivity.this, "com.tencent.mobileqq")) {
                            canShare = true;
                            source = "&source=4";
                            shareType = SHARE_MEDIA.QZONE;
                        } else {
                            showToast("请安装QQ客户端");
                        }
                        break;
                    case 88:
                        source = "&source=5";
                        String copy_url = SPHelper.getString(VideoPlayerActivity.this, Constant.shareTab) + "&userId=" + user_id + "&scene=2&identification=" + mChooseVideoInfoBean.getIdentification() + source + "&share_sign=" + MD5(user_id + "2") + "&t=" + System.currentTimeMillis();
                        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        mClipData = ClipData.newPlainText("Label", copy_url);
                        cm.setPrimaryClip(mClipData);
                        showToast("复制成功");
                        break;
                    default:
                        break;
                }
                // Reached only after a passed client check: opens the share sheet, logs the share
                // with addShareLog and records it on the server as request 23.
                if (canShare) {
                    String url = SPHelper.getString(VideoPlayerActivity.this, Constant.shareTab) + "&userId=" + user_id + "&scene=2&identification=" + mChooseVideoInfoBean.getIdentification() + source + "&share_sign=" + MD5(user_id + "2") + "&t=" + System.currentTimeMillis();
                    AppUtils.shareCustom(VideoPlayerActivity.this, shareType, url, mChooseVideoInfoBean.getTitle(), mChooseVideoInfoBean.getContent(), mChooseVideoInfoBean.getCover());
                    addShareLog(url, 3);
                    share();
                    Log.e("短剧分享链接", url);
                }
            }
        });
    }

    /**
     * is_fabulous 1 shows the filled icon; the like and share counts are shown as the bean's
     * strings.
     */
    private void setLikeAndShare(PlayInfoBean.VideoInfoBean mBean) {
        if (mBean.getIs_fabulous() == 1) {
            likeIamgeview.setBackgroundResource(R.mipmap.like2);
        } else {
            likeIamgeview.setBackgroundResource(R.mipmap.like1);
        }
        likeView.setText(mBean.getFabulous());
        shareView.setText(mBean.getShare());
    }

    /**
     * Counts the pairs where a bought identification matches an episode in the current list.
     * Example: bought [a, b, x] and list [a, b, c] give 2.
     */
    private int getCurrentAllPlayBuSize() {
        int countSize = 0;
        for (int i = 0; i < mUserPlayList.size(); i++) {
            for (int j = 0; j < mAllPlayList.size(); j++) {
                if (mAllPlayList.get(j).getIdentification().equals(mUserPlayList.get(i))) {
                    countSize++;
                }
            }
        }
        return countSize;
    }

    /**
     * True when episode N is exactly one past the bought count, except for episode 1. Example:
     * with 2 bought, episode 3 gives true and episode 4 false.
     */
    private boolean frontIsBuy(int getCurrent_episode) {
        if (getCurrent_episode == (getCurrentAllPlayBuSize() + 1) && getCurrent_episode != 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Linear search by identification; an empty or null bought list gives false.
     */
    private boolean isBuy(PlayInfoBean.VideoInfoBean mVideoInfoBean) {
        if (mUserPlayList == null || mUserPlayList.size() == 0) {
            return false;
        }
        for (int i = 0; i < mUserPlayList.size(); i++) {
            if (mVideoInfoBean.getIdentification().equals(mUserPlayList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Free only when both the diamond and score prices parse to 0.
     */
    private boolean getPlayIsFree(PlayInfoBean.VideoInfoBean mVideoInfoBean) {
        double needDiamonds = new AllUtils().stringToDouble(mVideoInfoBean.getDiamonds());
        double needScrore = new AllUtils().stringToDouble(mVideoInfoBean.getScore());
        if (needDiamonds == 0 && needScrore == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是vip
     */
    private boolean getUserIsVip() {
        // The purchased flag 1 makes the user VIP for every drama; otherwise the user is VIP only
        // if the theater list contains this screen's drama_id. With no user info the result is
        // false.
        if (mUserInfoBean != null) {
            if (mUserInfoBean.getThe_vip_theater_i_purchased() == 1) {
                return true;
            } else {
                if (mUserInfoBean.getThe_vip_theater_i_video() != null && mUserInfoBean.getThe_vip_theater_i_video().contains(drama_id)) {
                    return true;
                } else {
                    return false;

                }
            }
        } else {
            return false;
        }
    }

    /**
     * Back closes the screen; the close button and the panel background hide the episode panel.
     * Like and share first send anonymous users to login.
     */
    @OnClick({R.id.back_view, R.id.close_view, R.id.bottom_view, R.id.base_like_view, R.id.base_share_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                GSYVideoManager.backFromWindowFull(this);
                break;
            case R.id.close_view:
                bottomView.setVisibility(View.GONE);
                break;
            case R.id.bottom_view:
                bottomView.setVisibility(View.GONE);
                break;
            case R.id.base_like_view://喜欢
                if (jumpLogin()) {
                    return;
                }
                like();
                break;
            case R.id.base_share_view://分享
                if (jumpLogin()) {
                    return;
                }
                showShareDialog();
                break;
            default:
                break;
        }
    }
}
