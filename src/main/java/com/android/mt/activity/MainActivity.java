/*
 * Hosts the bottom tab bar. Five tab views switch between fragments that are created on first
 * selection and afterwards only hidden and shown, while a separate publish button opens
 * ShortVideoActivity. On start it selects the first tab, registers for EventBus Bundle events,
 * enters a live room named by a room_id extra, requests the share links (request 94) and calls
 * loginZim when a token is saved and ZiMmanager is not logged in. The same room and login checks
 * run again for each new intent, and the static mInstance points at this instance until it is
 * destroyed.
 */
package com.android.mt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.mt.R;
import com.android.mt.activity.shortplay.VideoPlayerActivity;
import com.android.mt.activity.shortvideo.ShortVideoActivity;
import com.android.mt.activity.zb.live.EnterRoomUtils;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.ShareUrlBean;
import com.android.mt.fragment.AllHomeFragment2;
import com.android.mt.fragment.LiveHomeFragment2;
import com.android.mt.fragment.MessageFragment;
import com.android.mt.fragment.MyFragment;
import com.android.mt.fragment.ShortPlayHomeFragment2;
import com.android.mt.zim.ZiMmanager;

import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

/**
 * 主页：底部 首页 / 短剧 / 发布 / 直播 / 消息 / 我的
 */
public class MainActivity extends BaseActivity {
    /**
     * Set in initView and cleared in onDestroy only while it still refers to this instance.
     */
    public static MainActivity mInstance;
    /**
     * Order matters: position i here is the index that createFragment(i) turns into a page and
     * that mFragments[i] caches.
     */
    private final int[] mTabIds = {R.id.tab_home, R.id.tab_short_play, R.id.tab_live, R.id.tab_message, R.id.tab_my};
    private final Fragment[] mFragments = new Fragment[mTabIds.length];
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int mTabIndex = -1;
    private int mHomeFragmentIndex;

    @Override
    protected void initView() {
        mInstance = this;
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initData() {
        selectTab(0);
        EventBus.getDefault().register(this);
        enterRoom(getIntent());
        post(94, Constant.SHARE_URL, new HashMap<>());
        loginZimIfSignedIn();
    }

    /**
     * 已保存登录状态（重启、绑定手机号后进入）而即构 IM 未登录时，取 Token（107）后登录 IM
     */
    private void loginZimIfSignedIn() {
        // Both conditions are needed. With no saved token there is nobody to log in, and when
        // ZiMmanager is already logged in a second login is skipped.
        if (!TextUtils.isEmpty(SPHelper.getString(this, Constant.TOKEN)) && !ZiMmanager.isIsZimLogin()) {
            loginZim();
        }
    }

    /**
     * 分享链接（94）：邀请链接、短剧分享链接、规则页与海报存入 SP，供邀请页、海报与短剧分享读取
     */
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        if (requestId == 94 && responseCode == 200) {
            // A null bean, for example from an empty body, stops here and leaves the stored values
            // unchanged.
            ShareUrlBean bean = new Gson().fromJson(returnStr, ShareUrlBean.class);
            if (bean == null) return;
            SPHelper.setString(this, Constant.invite, bean.getInvite());
            SPHelper.setString(this, Constant.shareTab, bean.getShareTab());
            SPHelper.setString(this, Constant.rules, bean.getRules());
            // The poster list is kept as its Gson JSON text, because SPHelper stores strings.
            SPHelper.setString(this, Constant.posters, new Gson().toJson(bean.getInvitation_poster_image()));
        } else if (requestId == 107 && responseCode == 200) {
            // The raw response text is stored as the token before the login call.
            SPHelper.setString(this, Constant.zego_token, returnStr);
            ZiMmanager.getInstance().login(this, null);
        }
    }

    @Override
    protected void initEvent() {
        for (int i = 0; i < mTabIds.length; i++) {
            int index = i;
            findViewById(mTabIds[i]).setOnClickListener(v -> selectTab(index));
        }
        findViewById(R.id.iv_publish).setOnClickListener(v -> startActivity(new Intent(this, ShortVideoActivity.class)));
    }

    /**
     * 子页面（如直播·同城）以本页申请权限，结果转给各级 Fragment
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handOnPermissionsResult(getSupportFragmentManager(), requestCode, permissions, grantResults);
    }

    private void handOnPermissionsResult(FragmentManager fm, int requestCode, String[] permissions, int[] grantResults) {
        // The walk is depth-first. Each added fragment receives the result, and then its own child
        // fragments are visited. A fragment that is not added is skipped together with its
        // children.
        for (Fragment fragment : fm.getFragments()) {
            if (!fragment.isAdded()) continue;
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            handOnPermissionsResult(fragment.getChildFragmentManager(), requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        enterRoom(intent);
        loginZimIfSignedIn();
    }

    /**
     * 深度链接带 room_id 时进入直播间
     */
    private void enterRoom(Intent intent) {
        String roomId = intent.getStringExtra("room_id");
        // An empty or missing room_id does nothing, so ordinary launches pass through.
        if (!TextUtils.isEmpty(roomId)) {
            EnterRoomUtils.getInstance(this).enterRoom(roomId, null);
        }
    }

    /**
     * 深度链接（WelcomeActivity）：identification 打开短剧播放，room_id 进入直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        String identification = bundle.getString("identification");
        // The two keys are checked independently, so a bundle carrying both opens the player and
        // also enters the room.
        if (!TextUtils.isEmpty(identification)) {
            startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("identification", identification));
        }
        String roomId = bundle.getString("room_id");
        if (!TextUtils.isEmpty(roomId)) {
            EnterRoomUtils.getInstance(this).enterRoom(roomId, null);
        }
    }

    /**
     * 切换底部标签，页面首次显示时创建
     */
    private void selectTab(int index) {
        // Reselecting the tab already shown returns before any transaction is made.
        if (mTabIndex == index) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mTabIndex >= 0) {
            transaction.hide(mFragments[mTabIndex]);
        }
        if (mFragments[index] == null) {
            mFragments[index] = createFragment(index);
            // 先隐藏着加入再显示：首次显示也走 onHiddenChanged(false)，消息页在那里拉取公告与公会消息
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mFragments[index])
                    .hide(mFragments[index]).commitNowAllowingStateLoss();
        }
        transaction.show(mFragments[index]);
        // Committing with AllowingStateLoss lets a switch made after the state is saved go through
        // instead of throwing, at the cost that the switch may not be restored.
        transaction.commitAllowingStateLoss();
        mTabIndex = index;
        // Only the chosen tab view ends up selected; for example, going from 1 to 3 unselects
        // tab_short_play and selects tab_message.
        for (int i = 0; i < mTabIds.length; i++) {
            findViewById(mTabIds[i]).setSelected(i == index);
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new AllHomeFragment2();
            case 1:
                return new ShortPlayHomeFragment2();
            case 2:
                return new LiveHomeFragment2();
            case 3:
                return new MessageFragment();
            // Index 4, and any value outside 0 to 3, falls through to MyFragment.
            default:
                return new MyFragment();
        }
    }

    /**
     * 首页内当前页（关注 / 动态 / 推荐）
     */
    public void setHomeFragmentIndex(int index) {
        mHomeFragmentIndex = index;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // If an older instance is destroyed after a newer one has set mInstance, the newer
        // reference stays in place.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }
}
