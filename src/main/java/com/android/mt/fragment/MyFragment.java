/*
 * Shows the signed-in user's profile tab: whenever a login token is stored, onResume and
 * pull-to-refresh call userInfoPost, and httpCallBack passes the reply through setUserInfo into
 * setInfo. setInfo writes the user's fields into SPHelper preferences and onto the bound views,
 * and leaves state behind for the click handler: the host-auth status text, the raw guild status,
 * the unionid and a prepared voice-intro player. onViewClicked sends taps to other screens, gating
 * several behind the stored token and those statuses. Views are bound in onCreateView and unbound
 * in onDestroyView, while the player lives until onDestroy.
 */
package com.android.mt.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.mt.R;
import com.android.mt.activity.CommonWebViewActivity;
import com.android.mt.activity.history.HistoryActivity;
import com.android.mt.activity.login.LoginActivity;
import com.android.mt.activity.my.AboutMyActivity;
import com.android.mt.activity.my.ChildrenActivity;
import com.android.mt.activity.my.ExchangeActivity;
import com.android.mt.activity.my.FeedBackActivity;
import com.android.mt.activity.my.MyActivity;
import com.android.mt.activity.my.MyInfoActivity;
import com.android.mt.activity.my.PioneerActivity;
import com.android.mt.activity.my.RechargeCenterActivity;
import com.android.mt.activity.my.SettingActivity;
import com.android.mt.activity.my.zhubo.CertifiedAnchorActivity;
import com.android.mt.activity.share.ShareActivity;
import com.android.mt.activity.withdarw.AnchorCenterActivity;
import com.android.mt.activity.withdarw.ConsumeActivity;
import com.android.mt.activity.withdarw.GonghuiCenterActivity;
import com.android.mt.activity.withdarw.WithdrawActivity;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseFragment;
import com.android.mt.bean.FollowInformationInfo;
import com.android.mt.bean.Is_host_authentication;
import com.android.mt.bean.MembershipLevelBean;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.zim.ZiMmanager;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.AllUtils;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment {

    /**
     * Unionid from the latest successful setInfo, kept so the copy-ID tap can put it on the
     * clipboard; null until the first reply arrives.
     */
    private String getUnionid;

    /**
     * Inflated once and reused across view re-creations, see initView.
     */
    View rootView;

    Unbinder unbinder;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    //会员信息
    @BindView(R.id.head_view)
    CircleImageView headView;
    @BindView(R.id.nick_name_view)
    TextView nickNameView;
    @BindView(R.id.base_head_view)
    RelativeLayout baseHeadView;
    /**
     * Display text for the host-auth state, written by setInfo and later compared by the zbrz_view
     * and sc_view taps, so those taps depend on these exact strings.
     */
    private String status = "";

    @BindView(R.id.qsnms_view)
    TextView qsnmsView;
    //我的余额
    @BindView(R.id.cz_view)
    TextView czView;
    @BindView(R.id.tb_view)
    TextView tbView;

    @BindView(R.id.xf_view)
    TextView xf_view;
    //我的资产
    @BindView(R.id.zs_view)
    TextView zsView;
    @BindView(R.id.dh_view)
    TextView dhView;

    //个人信息
    @BindView(R.id.id_view)
    TextView idView;

    @BindView(R.id.visitor_view)
    TextView visitorView;
    @BindView(R.id.fans_view)
    TextView fansView;
    @BindView(R.id.fav_view)
    TextView favView;
    @BindView(R.id.friend_view)
    TextView friendView;
    @BindView(R.id.base_king_view)
    LinearLayout baseKingView;
    @BindView(R.id.king_imageview)
    ImageView kingImageview;
    @BindView(R.id.king_view)
    TextView kingView;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;
    @BindView(R.id.base_level_view)
    RelativeLayout baseLevelView;
    @BindView(R.id.base_level_recyclerview)
    RecyclerView base_level_recyclerview;

    //会员管理
    @BindView(R.id.jilu_view)
    TextView jilu_view;

    //我的直播
    @BindView(R.id.rwzx_view)
    TextView rwzxView;
    @BindView(R.id.zp_view)
    TextView zpView;
    @BindView(R.id.zbrz_view)
    TextView zbrzView;
    @BindView(R.id.zbrz_status_view)
    TextView zbrzStatusView;

    @BindView(R.id.jnrz_view)
    TextView jnrzView;
    @BindView(R.id.gz_view)
    TextView gzView;

    @BindView(R.id.record_view)
    RelativeLayout record_view;
    @BindView(R.id.play_view)
    ImageView play_view;
    /**
     * One player for the fragment's whole lifetime: setInfo resets and reloads it for each new
     * voice intro, and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * True while the voice intro is playing; it decides whether a record_view tap starts or
     * pauses.
     */
    private boolean isPlay = false;
    /**
     * Set only by the async prepared callback, so taps before loading finishes do nothing.
     */
    private boolean isPrepared = false;

    private CommonRecyclerViewAdapter<String> mLevelAdapter;
    /**
     * List handed to the level adapter's constructor; setInfo fills the adapter afterwards through
     * refreshDatas with a separate list.
     */
    private List<String> mLevelList = new ArrayList<>();
    @BindView(R.id.rl_mytb)
    RelativeLayout rl_mytb;
    /**
     * Raw guild status string from the server, read by the tx_view and sc_view taps; null until
     * setInfo runs.
     */
    private String is_guild_status;
    @BindView(R.id.gh_status_view)
    TextView gh_status_view;

    @BindView(R.id.fl_my_collet)
    FrameLayout fl_my_collet;
    @BindView(R.id.rl_gonghui)
    RelativeLayout rl_gonghui;
    @BindView(R.id.fl_history)
    FrameLayout fl_history;
    @BindView(R.id.kf_view)
    RelativeLayout kfView;
    @BindView(R.id.right_view1)
    ImageView rightView1;
    @BindView(R.id.right_view2)
    ImageView rightView2;
    @BindView(R.id.sc_view)
    TextView scView;
    @BindView(R.id.setting_view)
    RelativeLayout settingView;
    @BindView(R.id.ts_view)
    TextView tsView;
    @Override
    protected View initView(LayoutInflater inflater) {
        // The first call inflates the layout with no parent; later calls reuse the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my, null);
        } else {
            // A view can only have one parent, and adding one that is still attached throws
            // IllegalStateException, so the cached view is detached from its old container first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initMyView() {
        // A pull-to-refresh calls userInfoPost, and the spinner is stopped in httpCallBack when
        // the reply arrives.
        srl.setOnRefreshListener((refreshLayout) -> {
            userInfoPost("");
        });

    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initMyView, since the refresh listener is set on the injected
        // srl field.
        unbinder = ButterKnife.bind(this, view);
        initMyView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view references so they do not outlive the destroyed view hierarchy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the native player; the field is not recreated afterwards, so this fragment
        // instance cannot play again.
        mediaPlayer.release();
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // Only request id 16 is handled here, and its body is parsed as a UserInfoBean; other ids
        // get just the base class handling.
        switch (requestId) {

            case 16:
                try {
                    if (responseCode == 200) {
                        setUserInfo(returnStr);
                    } else {
                        showToast(msg);
                    }
                    // Runs for both success and error codes so the pull-to-refresh indicator
                    // stops; an exception thrown from setUserInfo jumps straight to the catch and
                    // is shown as a toast.
                    srl.finishRefresh();
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
                break;

        }
    }

    public void setUserInfo(String returnStr) {
        UserInfoBean mUserInfoBean = JsonUtil.fromJson(returnStr,
                new TypeReference<UserInfoBean>() {
                });
        // An unparseable body yields null here and the screen is left unchanged.
        if (mUserInfoBean == null) return;
        setInfo(mUserInfoBean);
    }

    private void setInfo(UserInfoBean mUserInfoBean) {
        // The chat manager's profile is updated before the token check, so it happens even when no
        // token is stored.
        ZiMmanager.getInstance().updateUserInfo(mUserInfoBean.getName(), mUserInfoBean.getHead_100());

        // A non-empty stored token is the logged-in test used across this class; without it the
        // else branch shows the guest header.
        if (!TextUtils.isEmpty(SPHelper.getString(getActivity(), Constant.TOKEN))) {
            SPHelper.setString(getActivity(), Constant.account_number, mUserInfoBean.getAccount_number());
            SPHelper.setString(getActivity(), Constant.id, mUserInfoBean.getId());
            SPHelper.setString(getActivity(), Constant.headImage, mUserInfoBean.getHead_100());
            SPHelper.setString(getActivity(), Constant.phone, mUserInfoBean.getPhone());
            SPHelper.setString(getActivity(), Constant.userName, mUserInfoBean.getName());
            SPHelper.setString(getActivity(), Constant.id_number, mUserInfoBean.getId_number());
            SPHelper.setString(getActivity(), Constant.real_name, mUserInfoBean.getReal_name());
            SPHelper.setString(getActivity(), Constant.unionid, mUserInfoBean.getUnionid());

            // The score, coin and diamond amounts arrive as strings and are stored as doubles; the
            // same score and diamonds values are formatted onto the balance views below.
            double score = new AllUtils().stringToDouble(mUserInfoBean.getScore());
            double rabbit_coin = new AllUtils().stringToDouble(mUserInfoBean.getRabbit_coin());
            double diamonds = new AllUtils().stringToDouble(mUserInfoBean.getDiamonds());
            SPHelper.setDouble(getActivity(), Constant.score, score);
            SPHelper.setDouble(getActivity(), Constant.rabbit_coin, rabbit_coin);
            SPHelper.setDouble(getActivity(), Constant.diamonds, diamonds);
            SPHelper.setString(getActivity(), Constant.zhifucount, mUserInfoBean.getZhifucount());
            SPHelper.setString(getActivity(), Constant.wxcount, mUserInfoBean.getWxcount());

            // Stored as true only when the auth object exists and its status is exactly "1"; a
            // missing object or any other status stores false.
            boolean is_host_auth = mUserInfoBean.getIs_host_authentication() != null && "1".equals(mUserInfoBean.getIs_host_authentication().getStatus());
            SPHelper.setBoolean(getActivity(), Constant.is_host_authentication, is_host_auth);

            // The real-name flag is stored as the verified label only when every nested level is
            // present and is_real_name equals "200"; otherwise an empty string is stored, and that
            // is what the anchor-cert screen later receives as TrueName.
            if (mUserInfoBean.getReal_name_or_not() != null && mUserInfoBean.getReal_name_or_not().getData() != null
                    && mUserInfoBean.getReal_name_or_not().getData().getIs_real_name() != null
                    && "200".equals(mUserInfoBean.getReal_name_or_not().getData().getIs_real_name())) {
                SPHelper.setString(getActivity(), Constant.true_name, "已实名认证");
            } else {
                SPHelper.setString(getActivity(), Constant.true_name, "");
            }

            // Kept in a field because onViewClicked branches on this raw value.
            is_guild_status = mUserInfoBean.getIs_guild_status();

            // The nickname is read back from preferences just written, so an empty or null name
            // falls back to the placeholder label.
            String name = SPHelper.getString(getActivity(), Constant.userName);
            if (TextUtils.isEmpty(name)) {
                name = "未设置昵称";
            }
            nickNameView.setText(name);
            GlideUtils.loadHeadImage(getActivity(), SPHelper.getString(
                    getActivity(), Constant.headImage), headView);

            getUnionid = mUserInfoBean.getUnionid();
            idView.setText("ID:" + mUserInfoBean.getUnionid());
            // The balance views show the parsed doubles through df0, not the raw server strings.
            tbView.setText(df0.format(score));
            zsView.setText(df0.format(diamonds));

            // The four counters are read from the nested follow-information object, and each count
            // is concatenated into a string before being set on its view.
            FollowInformationInfo followInformationInfo = mUserInfoBean.getFollow_information();
            friendView.setText(TextUtils.isEmpty(followInformationInfo.getFriends_num() + "") ?
                    "0" : followInformationInfo.getFriends_num() + "");
            favView.setText(TextUtils.isEmpty(followInformationInfo.getFollow_num() + "") ?
                    "0" : followInformationInfo.getFollow_num() + "");
            visitorView.setText(TextUtils.isEmpty(followInformationInfo.getVisitor_num() + "") ?
                    "0" : followInformationInfo.getVisitor_num() + "");
            fansView.setText(TextUtils.isEmpty(followInformationInfo.getFans_num() + "") ?
                    "0" : followInformationInfo.getFans_num() + "");
            // Any exception while reading the membership level (for example a missing level
            // object) lands in the outer catch, which hides both the level and badge rows.
            try {
                FollowInformationInfo mFollowInformationInfo = mUserInfoBean.getFollow_information();
                MembershipLevelBean mMembershipLevelBean = mFollowInformationInfo.getMembership_level();
                // The level label is built from the zb_level id, so id 5 shows as "LV.5".
                tvUserLevel.setText("LV." + mMembershipLevelBean.getZb_level().getId());
                try {
                    // Icon names are split on commas, so "a.png,b.png" gives two entries, each
                    // mapped below to a mipmap resource after its ".png" suffix is dropped.
                    String[] user_icon = mFollowInformationInfo.getUser_icon().split(",");
                    if (user_icon != null) {
                        // total width of the icons scaled to a height of 39
                        int totalWidth = 0;
                        List<String> mLastLevelList = new ArrayList<>();
                        for (int i = 0; i < user_icon.length; i++) {
                            mLastLevelList.add(user_icon[i]);
                            // getIdentifier returns 0 for a name with no matching mipmap, and
                            // getDrawable then throws; the inner catch skips the adapter setup,
                            // but the badge row is still shown.
                            Drawable drawable = getResources().getDrawable(getResources().getIdentifier(user_icon[i].replace(".png", ""),
                                    "mipmap", "com.android.mt"));
                            int defaultW = drawable.getIntrinsicWidth();
                            int defaultH = drawable.getIntrinsicHeight();
                            int itemH = 39;
                            // Multiplication comes before the integer division to keep precision:
                            // a 60x30 icon gives 60*39/30 = 78, and a 45x60 icon gives 1755/60 =
                            // 29 after truncation.
                            int itemW = defaultW * itemH / defaultH;
                            totalWidth += itemW;
                        }

                        // Each cell resolves its icon the same way as the loop above, by the name
                        // without ".png" looked up among mipmaps in the app's package.
                        mLevelAdapter = new CommonRecyclerViewAdapter<String>(getActivity(), mLevelList) {
                            @Override
                            public void convert(CommonRecyclerViewHolder holder, String entity, int position) {
                                ImageView level_view = (ImageView) holder.getView(R.id.level_view);
                                String img_id = entity.replace(".png", "");
                                int imgId = MyFragment.this.getResources().getIdentifier(img_id, "mipmap", "com.android.mt");
                                level_view.setImageResource(imgId);
                            }

                            @Override
                            public int getLayoutViewId(int viewType) {
                                return R.layout.item_live_level2;
                            }
                        };
                        // Load-more is turned off because the level icons are a fixed, complete
                        // list.
                        mLevelAdapter.setLoadMore(false);
                        base_level_recyclerview.setAdapter(mLevelAdapter);
                        // The icon list is swapped in here; the flag passed is assumed to replace
                        // rather than append, so each setInfo call rebuilds the row.
                        mLevelAdapter.refreshDatas(mLastLevelList, true);
                    }
                } catch (Exception e) {

                }
                // When the level data was read without an exception, the plain level row is hidden
                // and the badge row is shown.
                baseLevelView.setVisibility(View.GONE);
                baseKingView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                baseLevelView.setVisibility(View.GONE);
                baseKingView.setVisibility(View.GONE);
            }

            // A missing auth object gives a null status, and null matches none of the branches
            // below.
            Is_host_authentication mIs_host_authenticationBean = mUserInfoBean.getIs_host_authentication();
            String is_host_authentication = mIs_host_authenticationBean == null ? null : mIs_host_authenticationBean.getStatus();
            // Codes "-1" through "3" each map to a label; any other code leaves status at its
            // previous value, which is "" before the first match.
            if ("-1".equals(is_host_authentication)) {//审核未通过
                status = "审核拒绝";
            } else if ("0".equals(is_host_authentication)) {// 等待中
                status = "审核中";
            } else if ("1".equals(is_host_authentication)) {
                status = "已认证";
            } else if ("2".equals(is_host_authentication)) {
                status = "未认证";
            } else if ("3".equals(is_host_authentication)) {//公会审核中
                status = "公会审核中";
            }
            zbrzStatusView.setText(status);

            // Guild codes "-1", "0" and "1" get their own labels; "2", null and anything else all
            // show the not-submitted label, and the cjgh_view tap compares against the approved
            // label set here.
            String getIs_guild_status = mUserInfoBean.getIs_guild_status();
            String guildStatusText;
            if ("-1".equals(getIs_guild_status)) {
                guildStatusText = "冻结";
            } else if ("0".equals(getIs_guild_status)) {
                guildStatusText = "审核中";
            } else if ("1".equals(getIs_guild_status)) {
                guildStatusText = "审核通过";
            } else {
                // Also covers "2", which onViewClicked treats as having no guild.
                guildStatusText = "未提交资料";
            }
            gh_status_view.setText(guildStatusText);

            try {
                String voice_intruduction = mUserInfoBean.getVoice_introduction();
                // An empty or null intro URL hides the play row, and the player is left in
                // whatever state it was.
                if (!TextUtils.isEmpty(voice_intruduction)) {
                    record_view.setVisibility(View.VISIBLE);
                    Uri uri = Uri.parse(voice_intruduction);
                    // Both flags are cleared before reloading so a tap during the new load neither
                    // starts playback nor pauses a source that is being replaced.
                    isPlay = false;
                    isPrepared = false;
                    play_view.setBackgroundResource(R.mipmap.fs_play);
                    // setDataSource is legal only from the Idle state, and reset returns a player
                    // that was already prepared or playing to Idle, so a second setInfo call can
                    // load again.
                    mediaPlayer.reset();
                    // Failures such as an IOException from setDataSource are swallowed by the
                    // catch below, and the play row stays visible.
                    mediaPlayer.setDataSource(getActivity(), uri);
                    mediaPlayer.setLooping(false);
                    // prepareAsync() loads off the main thread, so the record_view click waits for
                    // the prepared callback before calling start().
                    mediaPlayer.setOnPreparedListener(mp -> isPrepared = true);
                    // The prepared and completion listeners are set on each reload; on completion
                    // the flag and the play icon are reset, so the next tap starts playback again.
                    mediaPlayer.prepareAsync();
                    // 设置播放结束时监听
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            isPlay = false;
                            play_view.setBackgroundResource(R.mipmap.fs_play);
                        }
                    });
                } else {
                    record_view.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        } else {
            // Guest header shown when the reply arrives without a stored token.
            idView.setText("");
            nickNameView.setText("去登录");
            baseLevelView.setVisibility(View.GONE);
            baseKingView.setVisibility(View.GONE);

            GlideUtils.loadLocalHeadImage(getActivity(), R.mipmap.moren, headView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the tab comes back into view a logged-in user is reloaded from the server,
        // while a guest gets fixed defaults without any request.
        if (!TextUtils.isEmpty(SPHelper.getString(getActivity(), Constant.TOKEN))) {
            userInfoPost("");
        } else {
            nickNameView.setText("去登录");
            tvUserLevel.setText("游客");
            GlideUtils.loadLocalHeadImage(getActivity(), R.mipmap.moren, headView);
            idView.setText("");
            tbView.setText("0");
            zsView.setText("0");

            // The guest counters include their caption after a newline, unlike the numbers-only
            // text written by setInfo.
            friendView.setText("0\n好友");
            favView.setText("0\n关注");
            visitorView.setText("0\n访客");
            fansView.setText("0\n粉丝");

            baseLevelView.setVisibility(View.GONE);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * The listener is bound to raw resource ids; a view reaches the switch below only if its id is
     * in this list and matches one of the R.id cases, otherwise the tap does nothing.
     */
    @OnClick({2131297150, 2131298857, 2131297337, 2131298227, 2131296807, 2131299045, 2131296705, 2131296842,
            2131298175, 2131297129, 2131298167, 2131299059, 2131297318, 2131296719, 2131297965, 2131298575, 2131298823,
            2131297157, 2131297067, 2131296500, 2131296499, 2131296558, 2131296498, 2131297995, 2131298071, 2131299030,
            2131297025, 2131297020, 2131297317, 2131297338})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Several cases send a guest to the login screen first and return, so the target
            // screen is never opened without a token.
            case R.id.fl_my_collet:
                if (TextUtils.isEmpty(SPHelper.getString(getActivity(), Constant.TOKEN))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), WithdrawActivity.class));
                break;
            // Uses the raw guild status from the last setInfo; a null status is treated as "" and,
            // like any value not listed, makes the tap do nothing.
            case R.id.tx_view:
                switch (is_guild_status == null ? "" : is_guild_status) {
                    case "-1":
                        showToast(getString(R.string.union_freeze));
                        break;
                    case "0":
                        showToast(getString(R.string.please_be_patient_during_the_review_process));
                        break;
                    case "2":
                        showToast(getString(R.string.not_yet_joined2));
                        break;
                    case "1":
                        startActivity(new Intent(getActivity(), GonghuiCenterActivity.class));
                        break;
                }
                break;

            case R.id.fl_history:
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;

            case R.id.cjgh_view:
                // Compares the text setInfo put on gh_status_view, so only the approved label
                // opens the guild center.
                if (!gh_status_view.getText().equals("审核通过")) {
                    return;
                }
                startActivity(new Intent(getActivity(), GonghuiCenterActivity.class));
                break;
            // Copies the unionid saved by setInfo; before any reply has loaded the field is still
            // null.
            case R.id.fzid_view:
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("Label", getUnionid);
                cm.setPrimaryClip(mClipData);
                showToast("复制成功");
                break;
            // The balance row and the recharge label share one handler that opens the recharge
            // center when a token is stored.
            case R.id.rl_mytb:
            case R.id.cz_view:
                if (TextUtils.isEmpty(SPHelper
                        .getString(getActivity(), Constant.TOKEN))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), RechargeCenterActivity.class));
                break;
            // The avatar and this label both open the profile editor, passing the user id stored
            // in preferences by setInfo.
            case R.id.chongzhi_view:
            case R.id.head_view:
                if (TextUtils.isEmpty(SPHelper
                        .getString(getActivity(), Constant.TOKEN))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), MyInfoActivity.class)
                        .putExtra("user_id", SPHelper.getString(getContext(), Constant.id)));
                break;
            case R.id.dh_view:
                startActivity(new Intent(getActivity(), ExchangeActivity.class));
                break;
            case R.id.setting_view:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.jilu_view:
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            case R.id.ts_view:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            // The four counter cells open the same screen with a tab position: friends 0,
            // following 1, visitors 2, fans 3.
            case R.id.base_visitor_view:
                intent = new Intent(getActivity(), AboutMyActivity.class);
                intent.putExtra("position", 2);
                startActivity(intent);
                break;
            case R.id.base_fav_view:
                intent = new Intent(getActivity(), AboutMyActivity.class);
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.base_friend_view:
                intent = new Intent(getActivity(), AboutMyActivity.class);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.base_fans_view:
                intent = new Intent(getActivity(), AboutMyActivity.class);
                intent.putExtra("position", 3);
                startActivity(intent);
                break;
            case R.id.update_view:
                if (TextUtils.isEmpty(SPHelper
                        .getString(getActivity(), Constant.TOKEN))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), MyActivity.class));
                break;
            case R.id.gz_view:
                startActivity(new Intent(getActivity(), PioneerActivity.class));
                break;
            case R.id.help_view:
                startActivity(new Intent(getActivity(), CommonWebViewActivity.class).putExtra("title",
                        "帮助中心").putExtra("url", Constant.helpCenter));
                break;
            case R.id.xf_view:
                startActivity(new Intent(getActivity(), ConsumeActivity.class));
                break;
            case R.id.qsnms_view:
                startActivity(new Intent(getActivity(), ChildrenActivity.class));
                break;
            // Branches on the label text set in setInfo: pending shows a wait message, rejected or
            // not-certified open the certification form with the stored real-name flag, and
            // certified shows a success toast; the guild-pending label or an empty status does
            // nothing.
            case R.id.zbrz_view:
                if ("审核中".equals(status)) {
                    showToast("主播认证审核中，请耐心等待哦~");
                    return;
                } else if ("审核拒绝".equals(status) || "未认证".equals(status)) {
                    startActivity(new Intent(getActivity(), CertifiedAnchorActivity.class).putExtra("TrueName",
                            SPHelper.getString(getActivity(), Constant.true_name)));
                    return;
                } else if ("已认证".equals(status)) {
                    showToast("主播认证成功~");
                    return;
                }
                break;
            // Only guild status "2" may continue; any other value, including null, is refused with
            // a toast before the host-auth state is checked.
            case R.id.sc_view://主播认证
                if (!"2".equals(is_guild_status)) {
                    showToast("公会号不能申请主播");
                    return;
                }
                // Unlike zbrz_view, the certified state here opens the anchor center, and the
                // guild-pending label gets its own message.
                if ("审核中".equals(status)) {
                    showToast("主播认证审核中，请耐心等待哦~");
                    return;
                } else if ("公会审核中".equals(status)) {
                    showToast("公会认证审核中，请耐心等待哦~");
                    return;
                } else if ("审核拒绝".equals(status) || "未认证".equals(status)) {
                    startActivity(new Intent(getActivity(), CertifiedAnchorActivity.class).putExtra("TrueName",
                            SPHelper.getString(getActivity(), Constant.true_name)));
                    return;
                } else if ("已认证".equals(status)) {
                    startActivity(new Intent(getActivity(), AnchorCenterActivity.class));
                    return;
                }
                break;

            // Before setInfo has prepared a source, isPrepared is false, so the first tap breaks
            // out without touching the player.
            case R.id.record_view:
                // isPlay mirrors the player state through these taps. The completion listener
                // resets both the icon and this flag.
                if (!isPlay) {
                    if (!isPrepared) {
                        break;
                    }
                    isPlay = true;
                    mediaPlayer.start();
                    play_view.setBackgroundResource(R.mipmap.fs_pause);
                } else {
                    play_view.setBackgroundResource(R.mipmap.fs_play);
                    isPlay = false;
                    mediaPlayer.pause();
                }
                break;
            // The invite entry is gated behind login like the other account screens.
            case R.id.yq_view0:
                if (TextUtils.isEmpty(SPHelper.getString(getActivity(), Constant.TOKEN))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            // An API object is created on each tap, and the customer-service chat request is sent
            // only when the installed client reports a supported API level of at least this
            // threshold; otherwise the tap does nothing.
            case R.id.kf_view://联系客服
                IWXAPI api= WXAPIFactory.createWXAPI(getActivity(),"YOUR_WX_APP_ID");
                String url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                if(api.getWXAppSupportAPI()>=671090490)
                {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID";
                    req.url = url;
                    api.sendReq(req);
                }
                break;

            // Same customer-service request as kf_view, sent from a second entry point with the
            // same values.
            case R.id.kf_view_my://联系客服
                IWXAPI api1= WXAPIFactory.createWXAPI(getActivity(),"YOUR_WX_APP_ID");
                String url1 = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                if(api1.getWXAppSupportAPI()>=671090490)
                {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID";
                    req.url = url1;
                    api1.sendReq(req);
                }
                break;
        }
    }
}
