/*
 * Shows a bottom-anchored ranking sheet with two top-level tabs, a two-item sub-type selector, a
 * three-slot podium, a scrolling rank list and a countdown. Tab and sub-type taps only change the
 * selection state (chooseType, chooseType2) and report it through OnItemClickListener.onItemClick.
 * Data comes back only through setInfo, which fills the list and podium and starts the countdown
 * that belongs to the current tab. SurplusTimeCount1 writes to time_view for tab 1 and
 * SurplusTimeCount2 to ttb_time_view for tab 2; switching tabs or dismissing cancels them. Views
 * and adapters are created in onCreate, so setInfo must not run before the dialog has been shown
 * once.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.bean.CateDataBean;
import com.android.mt.bean.FansBean;
import com.android.mt.bean.RoomRankBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.UIUtils;
import com.garvalio.baseframe.utils.TimeUtil;
import com.garvalio.baseframe.view.CircleImageView;

import im.zego.zimexample.util.TimeTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 排行榜
 */
public class LiveRankDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "LiveRankDialog";
    private RelativeLayout base_view;
    private TextView xsb_view, ttb_view;
    private View view1, view2;
    private RecyclerView choose_view;
    private CircleImageView head_view1, head_view2, head_view3;
    private TextView name_view1, name_view2, name_view3;
    private TextView count_view1, count_view2, count_view3;
    private TextView time_view;
    private RecyclerView rank_view;
    private Activity mActivity;
    private CommonRecyclerViewAdapter<CateDataBean> mChooseAdapter;
    private CommonRecyclerViewAdapter<FansBean> mRankAdapter;
    /**
     * Backs the sub-type adapter; the click handlers and dismiss index it directly and treat index
     * 1 as the default selection.
     */
    private List<CateDataBean> mChooseList = new ArrayList<>();
    private List<FansBean> mRankList = new ArrayList<>();
    private RelativeLayout base_xsb_view, base_ttb_view;
    /**
     * Top-level tab, 1 for the xsb tab and 2 for the ttb tab; setInfo chooses the countdown and
     * the count format from it.
     */
    private int chooseType = 1;
    /**
     * Sub-type, 1 or 2, taken from the tapped selector position plus one; setCategoryClick uses it
     * to pick which pair of label rows is visible. It returns to 2 on show, dismiss and every tab
     * switch.
     */
    private int chooseType2 = 2;
    private RoomRankBean mRoomRankBean;
    private LinearLayout xsb_sy_view;
    private TextView ttb_time_view;
    private LinearLayout ttb_sy_view;
    private ImageView close_view;
    private WebView rank_webview;
    private ImageView wen_view;
    private RelativeLayout rl_rank_webview;

    /**
     * Keeps the activity for Glide loads, color lookups and layout managers; none of the views
     * exist until onCreate runs.
     */
    public LiveRankDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        mActivity = activity;
    }

    /**
     * Needs onCreate to have run, since mRankAdapter and the views are built there. isRenqi is set
     * before refreshDatas so the rebound rows already use the count format of the current tab, and
     * the countdown started is the one matching chooseType at the moment of the call.
     */
    public void setInfo(RoomRankBean mData) {
        this.mRoomRankBean = mData;
        if (chooseType == 1) {
            isRenqi = false;
            setTime1();
        } else {
            isRenqi = true;
            setTime2();
        }
        mRankAdapter.refreshDatas(mData.getData(), true);
        setTop3();
    }

    /**
     * Index 0 fills the middle slot (head_view2), index 1 the left (head_view1), index 2 the right
     * (head_view3). Every slot first goes back to the layout's vacant look; with fewer than three
     * entries, get() throws and the catch stops filling the rest, so those slots stay vacant.
     */
    private void setTop3() {
        GlideUtils.loadHeadImage(mActivity, null, head_view1);
        GlideUtils.loadHeadImage(mActivity, null, head_view2);
        GlideUtils.loadHeadImage(mActivity, null, head_view3);
        name_view1.setText("虚位以待");
        name_view2.setText("虚位以待");
        name_view3.setText("虚位以待");
        count_view1.setText("");
        count_view2.setText("");
        count_view3.setText("");
        try {
            List<FansBean> top_3 = new ArrayList<>();
            // Walks the whole list but copies only indices 0 to 2: with 5 entries top_3 holds 3,
            // with 1 entry it holds 1 and the next get() ends the filling.
            for (int i = 0; i < mRoomRankBean.getData().size(); i++) {
                if (i <= 2)
                    top_3.add(mRoomRankBean.getData().get(i));
            }
            GlideUtils.loadImage(mActivity, top_3.get(0).getHead_portrait(), head_view2);
            name_view2.setText(top_3.get(0).getName());
            count_view2.setText(top_3.get(0).getCount_money());
            GlideUtils.loadImage(mActivity, top_3.get(1).getHead_portrait(), head_view1);
            name_view1.setText(top_3.get(1).getName());
            count_view1.setText(top_3.get(1).getCount_money());
            GlideUtils.loadImage(mActivity, top_3.get(2).getHead_portrait(), head_view3);
            name_view3.setText(top_3.get(2).getName());
            count_view3.setText(top_3.get(2).getCount_money());
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_rank);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initView();
        setAdapter();
        setTypeList();
    }

    /**
     * Builds the two sub-type entries with ids "1" and "2", the same values a tap produces as
     * position + 1, and preselects the second, the same default that show, dismiss and both tab
     * handlers restore.
     */
    private void setTypeList() {
        List<CateDataBean> mInfoList = new ArrayList<>();
        String[] typeArray = new String[]{"上轮排行", "爬升排行"};
        for (int i = 0; i < typeArray.length; i++) {
            CateDataBean mCateDataBean = new CateDataBean();
            mCateDataBean.setCate_name(typeArray[i]);
            mCateDataBean.setChoose(false);
            mCateDataBean.setId(String.valueOf(i + 1));
            mInfoList.add(mCateDataBean);
        }
        mInfoList.get(1).setChoose(true);
        mChooseAdapter.refreshDatas(mInfoList, true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mSurplusTimeCount1 != null) {
            mSurplusTimeCount1.cancel();
        }
        if (mSurplusTimeCount2 != null) {
            mSurplusTimeCount2.cancel();
        }
        chooseType = 1;
        chooseType2 = 2;
        isRenqi = false;
        for (int i = 0; i < mChooseList.size(); i++) {
            mChooseList.get(i).setChoose(false);
        }
        mChooseList.get(1).setChoose(true);
        mChooseAdapter.notifyDataSetChanged();
        xsb_view.setTextColor(mActivity.getResources().getColor(R.color.white));
        view1.setVisibility(View.VISIBLE);
        xsb_sy_view.setVisibility(View.VISIBLE);
        choose_view.setVisibility(View.VISIBLE);
        ttb_view.setTextColor(mActivity.getResources().getColor(R.color.white_50));
        view2.setVisibility(View.INVISIBLE);
        ttb_sy_view.setVisibility(View.GONE);
    }

    private LinearLayout ll_lasttime1, ll_lasttime2;
    private TextView tv_last_time;
    private TextView tv_last_time2;
    /**
     * True while tab 2 data is shown; the rank rows then append a suffix to the count.
     */
    private boolean isRenqi = false;

    private void setAdapter() {
        choose_view.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        (mChooseAdapter = new CommonRecyclerViewAdapter<CateDataBean>(mActivity, mChooseList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, CateDataBean entity, final int position) {
                try {
                    final TextView textview = (TextView) holder.getView(R.id.textview);
                    textview.setText(entity.getCate_name());
                    setCategoryClick(mChooseList.get(position).isChoose(), textview, position);
                    RelativeLayout base_view = (RelativeLayout) holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Position 0 becomes sub-type 1 and position 1 becomes sub-type 2.
                            chooseType2 = position + 1;
                            for (int i = 0; i < mChooseList.size(); i++) {
                                mChooseList.get(i).setChoose(false);
                            }
                            mChooseList.get(position).setChoose(true);
                            // Restyles the tapped row at once; notifyDataSetChanged then rebinds
                            // both rows so the other one loses its selected look.
                            setCategoryClick(mChooseList.get(position).isChoose(), textview, position);
                            notifyDataSetChanged();
                            if (mOnItemClickListener != null) {
                                // Reports the current tab with the new sub-type; the list and
                                // podium change only when setInfo is called again.
                                mOnItemClickListener.onItemClick(chooseType, chooseType2);
                            }
                        }
                    });
                } catch (Exception warn) {
                    UIUtils.showToast(warn.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_live_rank_type;
            }
        }).setLoadMore(false);
        choose_view.setAdapter(mChooseAdapter);

        rank_view.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        (mRankAdapter = new CommonRecyclerViewAdapter<FansBean>(mActivity, mRankList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final FansBean entity, int position) {
                try {
                    // The rank number is the adapter position plus one, so the order of the list
                    // passed to setInfo is the rank order.
                    holder.setText(R.id.position_view, String.valueOf(position + 1));
                    CircleImageView head_view = (CircleImageView) holder.getView(R.id.head_view);
                    GlideUtils.loadHeadImage(mActivity, entity.getHead_portrait(), head_view);
                    holder.setText(R.id.name_view, entity.getName());
                    // For tab 2 data the count gets a suffix; for tab 1 it is shown as received.
                    if (isRenqi) {
                        holder.setText(R.id.count_view, entity.getCount_money() + "人气");
                    } else {
                        holder.setText(R.id.count_view, entity.getCount_money());
                    }

                    head_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes the dialog first, which also stops the timers and resets the
                            // tabs, then passes the row's user id to the listener.
                            dismiss();
                            mOnItemClickListener.onItemHeadClick(entity.getUser_id());
                        }
                    });
                } catch (Exception e) {
                    UIUtils.showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_zb_rank;
            }
        }).setLoadMore(false);
        rank_view.setAdapter(mRankAdapter);
    }

    private SurplusTimeCount1 mSurplusTimeCount1;
    private SurplusTimeCount2 mSurplusTimeCount2;

    private void setTime1() {
        if (!TextUtils.isEmpty(mRoomRankBean.getDjs())) {
            // djs is read as an end time in epoch seconds: a djs 90 s ahead of now gives lastTime
            // = 90000 ms. A non-numeric djs throws NumberFormatException here; an empty one skips
            // the timer and leaves the label as it was.
            long lastTime = Long.parseLong(mRoomRankBean.getDjs()) * 1000 - System.currentTimeMillis();
            Log.d(TAG, "setTime1: lastTime:" + lastTime / 1000);
            // Cancelling the old timer keeps two timers from writing to time_view when setInfo
            // runs repeatedly.
            if (mSurplusTimeCount1 != null) {
                mSurplusTimeCount1.cancel();
            }
            mSurplusTimeCount1 = new SurplusTimeCount1(lastTime, 1000);
            mSurplusTimeCount1.start();
            // Labels the last full hour: for hours 14 it reads 13:00-14:00; hours 0 would give -1,
            // so that case becomes 23:00-0:00.
            int hours = TimeTools.getHours(new Date(System.currentTimeMillis()));
            String lastlastHour = (hours - 1) + ":00-" + hours + ":00";
            if (hours == 0)
                lastlastHour = 23 + ":00-" + hours + ":00";
            tv_last_time.setText(lastlastHour);
        }
    }

    private void setTime2() {
        if (!TextUtils.isEmpty(mRoomRankBean.getDjs())) {
            // Same computation as setTime1, but for tab 2: its own timer writes to ttb_time_view
            // and the hour label goes to tv_last_time2.
            long lastTime = Long.parseLong(mRoomRankBean.getDjs()) * 1000 - System.currentTimeMillis();
            if (mSurplusTimeCount2 != null) {
                mSurplusTimeCount2.cancel();
            }
            mSurplusTimeCount2 = new SurplusTimeCount2(lastTime, 1000);
            mSurplusTimeCount2.start();
            int hours = TimeTools.getHours(new Date(System.currentTimeMillis()));
            String lastlastHour = (hours - 1) + ":00-" + hours + ":00";
            if (hours == 0)
                lastlastHour = 23 + ":00-" + hours + ":00";
            tv_last_time2.setText(lastlastHour);
        }
    }

    private void setTime3() {
        // One-hour countdown (60000 * 60 ms) on time_view; the timer lives only in a local
        // variable, so dismiss and the tab handlers have no reference to cancel it.
        SurplusTimeCount3 mSurplusTimeCount = new SurplusTimeCount3(60000 * 60, 1000);
        mSurplusTimeCount.start();
    }

    private String getFormatHMS(long time) {
        time = time / 1000;//总秒数
        int s = (int) (time % 60);//秒
        int m = (int) (time / 60);//分
        int h = (int) (time / 3600);//时
        int i = (int) (time / 3600 / 24);//天
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    /**
     * Tab 1 countdown: each tick rewrites time_view from the remaining whole seconds, and each
     * finish starts a new one-hour timer and refreshes the last-hour label, so it keeps rolling
     * hour by hour until cancelled.
     */
    public class SurplusTimeCount1 extends CountDownTimer {

        public SurplusTimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String timeStr = TimeUtil.formatSeconds(millisUntilFinished / 1000, "天", "时", "分", "秒");
            time_view.setText(timeStr);
        }

        @Override
        public void onFinish() {
            // Storing the new timer in the field lets dismiss and the tab 2 handler cancel it too.
            mSurplusTimeCount1 = new SurplusTimeCount1(60000 * 60, 1000);
            mSurplusTimeCount1.start();
            int hours = TimeTools.getHours(new Date(System.currentTimeMillis()));
            String lastlastHour = (hours - 1) + ":00-" + hours + ":00";
            if (hours == 0)
                lastlastHour = 23 + ":00-" + hours + ":00";
            tv_last_time.setText(lastlastHour);
        }
    }

    /**
     * Same hourly cycle as SurplusTimeCount1, but for tab 2, writing to ttb_time_view and
     * tv_last_time2.
     */
    public class SurplusTimeCount2 extends CountDownTimer {

        public SurplusTimeCount2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String timeStr = TimeUtil.formatSeconds(millisUntilFinished / 1000, "天", "时", "分", "秒");
            ttb_time_view.setText(timeStr);
        }

        @Override
        public void onFinish() {
            mSurplusTimeCount2 = new SurplusTimeCount2(60000 * 60, 1000);
            mSurplusTimeCount2.start();
            int hours = TimeTools.getHours(new Date(System.currentTimeMillis()));
            String lastlastHour = (hours - 1) + ":00-" + hours + ":00";
            if (hours == 0)
                lastlastHour = 23 + ":00-" + hours + ":00";
            tv_last_time2.setText(lastlastHour);
        }
    }

    /**
     * Ticks into time_view like SurplusTimeCount1 but does nothing when it ends.
     */
    public class SurplusTimeCount3 extends CountDownTimer {

        public SurplusTimeCount3(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String timeStr = TimeUtil.formatSeconds(millisUntilFinished / 1000, "天", "时", "分", "秒");
            time_view.setText(timeStr);
        }

        @Override
        public void onFinish() {
        }
    }

    /** 分类点击事件 */
    private void setCategoryClick(boolean isSelect, TextView textView, int position) {
        if (isSelect) {
            textView.setTextColor(UIUtils.getResources().getColor(R.color.color_333));
            textView.setBackgroundResource(R.drawable.all_white_bg50);
        } else {
            textView.setTextColor(UIUtils.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.color.transparent);
        }
        switch (position) {
            case 0:
                if (chooseType2 == 1) {
                    ll_lasttime1.setVisibility(View.VISIBLE);
                    ll_lasttime2.setVisibility(View.VISIBLE);
                    ll_shengyu1.setVisibility(View.GONE);
                    ll_shengyu2.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (chooseType2 == 2) {
                    ll_lasttime1.setVisibility(View.GONE);
                    ll_lasttime2.setVisibility(View.GONE);
                    ll_shengyu1.setVisibility(View.VISIBLE);
                    ll_shengyu2.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private LinearLayout ll_shengyu1, ll_shengyu2;

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        chooseType = 1;
        chooseType2 = 2;
    }

    /**
     * Registers this dialog as click listener on the two tabs, base_view, close_view and wen_view;
     * onClick dispatches on their ids.
     */
    private void initView() {
        xsb_view = findViewById(R.id.xsb_view);
        view1 = findViewById(R.id.view1);
        ttb_view = findViewById(R.id.ttb_view);
        view2 = findViewById(R.id.view2);
        choose_view = findViewById(R.id.choose_view);
        head_view1 = findViewById(R.id.head_view1);
        name_view1 = findViewById(R.id.name_view1);
        count_view1 = findViewById(R.id.count_view1);
        head_view2 = findViewById(R.id.head_view2);
        name_view2 = findViewById(R.id.name_view2);
        count_view2 = findViewById(R.id.count_view2);
        head_view3 = findViewById(R.id.head_view3);
        name_view3 = findViewById(R.id.name_view3);
        count_view3 = findViewById(R.id.count_view3);
        base_view = findViewById(R.id.base_view);
        time_view = findViewById(R.id.time_view);
        rank_view = findViewById(R.id.rank_view);
        base_xsb_view = findViewById(R.id.base_xsb_view);
        base_ttb_view = findViewById(R.id.base_ttb_view);
        base_xsb_view.setOnClickListener(this);
        base_ttb_view.setOnClickListener(this);
        base_view.setOnClickListener(this);
        xsb_sy_view = findViewById(R.id.xsb_sy_view);
        ttb_time_view = findViewById(R.id.ttb_time_view);
        ttb_sy_view = findViewById(R.id.ttb_sy_view);
        close_view = findViewById(R.id.close_view);
        close_view.setOnClickListener(this);
        rank_webview = findViewById(R.id.rank_webview);
        wen_view = findViewById(R.id.wen_view);
        wen_view.setOnClickListener(this);
        rl_rank_webview = findViewById(R.id.rl_rank_webview);
        ll_lasttime1 = findViewById(R.id.ll_lasttime1);
        ll_lasttime2 = findViewById(R.id.ll_lasttime2);
        tv_last_time = findViewById(R.id.tv_last_time);
        tv_last_time2 = findViewById(R.id.tv_last_time2);
        ll_shengyu1 = findViewById(R.id.ll_shengyu1);
        ll_shengyu2 = findViewById(R.id.ll_shengyu2);
    }

    @Override
    public void onClick(View view) {
        // close_view and base_view both close the sheet.
        switch (view.getId()) {
            case R.id.close_view:
            case R.id.base_view:
                dismiss();
                break;
            case R.id.wen_view:
                Log.d(TAG, "onClick: ");
                // wen_view toggles the web panel: a tap while it is visible hides it, and each
                // opening loads the page again.
                if (rl_rank_webview.getVisibility() == View.VISIBLE) {
                    rl_rank_webview.setVisibility(View.GONE);
                    return;
                }
                WebSettings webSettings = rank_webview.getSettings();
                webSettings.setJavaScriptEnabled(true);// 支持js
                rank_webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Log.d(TAG, "onPageFinished: webView  加载完成");
                    }
                });

                String CUT_HTML = "https://rank-rules.example/public/h5/topRules.html";
                rank_webview.loadUrl(CUT_HTML);
                rl_rank_webview.setVisibility(View.VISIBLE);
                break;
            case R.id.base_xsb_view:
                // Tab 1: resets the sub-type to 2, marks the second selector row, highlights this
                // tab and its rows, asks the listener for data and stops the tab 2 countdown; the
                // tab 1 countdown starts again only when setInfo arrives.
                chooseType = 1;
                chooseType2 = 2;
                for (int i = 0; i < mChooseList.size(); i++) {
                    mChooseList.get(i).setChoose(false);
                }
                mChooseList.get(1).setChoose(true);
                mChooseAdapter.notifyDataSetChanged();
                xsb_view.setTextColor(mActivity.getResources().getColor(R.color.white));
                view1.setVisibility(View.VISIBLE);
                xsb_sy_view.setVisibility(View.VISIBLE);
                choose_view.setVisibility(View.VISIBLE);
                ttb_view.setTextColor(mActivity.getResources().getColor(R.color.white_50));
                view2.setVisibility(View.INVISIBLE);
                ttb_sy_view.setVisibility(View.GONE);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(chooseType, chooseType2);
                }
                if (mSurplusTimeCount2 != null) {
                    mSurplusTimeCount2.cancel();
                }
                break;
            case R.id.base_ttb_view:
                // Tab 2: same reset of sub-type and selector, with the highlight and rows swapped;
                // the tab 1 countdown is stopped and the tab 2 countdown waits for setInfo.
                chooseType = 2;
                chooseType2 = 2;
                choose_view.setVisibility(View.VISIBLE);

                for (int i = 0; i < mChooseList.size(); i++) {
                    mChooseList.get(i).setChoose(false);
                }
                mChooseList.get(1).setChoose(true);
                mChooseAdapter.notifyDataSetChanged();

                xsb_view.setTextColor(mActivity.getResources().getColor(R.color.white_50));
                view1.setVisibility(View.INVISIBLE);
                xsb_sy_view.setVisibility(View.GONE);
                ttb_view.setTextColor(mActivity.getResources().getColor(R.color.white));
                view2.setVisibility(View.VISIBLE);
                ttb_sy_view.setVisibility(View.VISIBLE);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(chooseType, chooseType2);
                }
                if (mSurplusTimeCount1 != null) {
                    mSurplusTimeCount1.cancel();
                }
                break;
        }
    }

    /**
     * onItemClick receives the tab (1 or 2) and the sub-type (1 or 2); onItemHeadClick receives
     * the tapped row's user id after the dialog has closed.
     */
    public interface OnItemClickListener {
        void onItemClick(int oneType, int twoType);

        void onItemHeadClick(String user_id);
    }

    private OnItemClickListener mOnItemClickListener;


    /**
     * Must be set before an avatar in the list is tapped, because that click calls this listener
     * directly.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
