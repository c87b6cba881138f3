package com.android.mt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.activity.shortplay.VideoPlayerActivity;
import com.android.mt.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：底部 首页 / 短剧 / 发布 / 直播 / 消息 / 我的
 */
public class MainActivity extends BaseActivity {
    public static MainActivity mInstance;
    private final int[] mTabIds = {R.id.tab_home, R.id.tab_short_play, R.id.tab_live, R.id.tab_message, R.id.tab_my};
    private TextView mTabTitle;
    private int mTabIndex = -1;
    private int mHomeFragmentIndex;

    @Override
    protected void initView() {
        mInstance = this;
        setContentView(R.layout.activity_main);
        mTabTitle = findViewById(R.id.tv_tab_title);
    }

    @Override
    protected void initData() {
        selectTab(0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {
        for (int i = 0; i < mTabIds.length; i++) {
            int index = i;
            findViewById(mTabIds[i]).setOnClickListener(v -> selectTab(index));
        }
        findViewById(R.id.iv_publish).setOnClickListener(v -> mTabTitle.setText(R.string.publish));
    }

    /**
     * 深度链接（WelcomeActivity）：identification 打开短剧播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        String identification = bundle.getString("identification");
        if (!TextUtils.isEmpty(identification)) {
            startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("identification", identification));
        }
    }

    /**
     * 切换底部标签
     */
    private void selectTab(int index) {
        if (mTabIndex == index) {
            return;
        }
        mTabIndex = index;
        for (int i = 0; i < mTabIds.length; i++) {
            findViewById(mTabIds[i]).setSelected(i == index);
        }
        mTabTitle.setText(((TextView) findViewById(mTabIds[index])).getText());
    }

    /**
     * 首页内当前页（关注 / 推荐 …），首页标签据此决定状态栏颜色
     */
    public void setHomeFragmentIndex(int index) {
        mHomeFragmentIndex = index;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }
}
