/*
 * Shows a centered popup for one gift event: two avatars with fixed labels, a gift line, its
 * value, a title line and a per-second countdown to a deadline. onCreate must run (through show or
 * create) before setInfo, because setInfo writes into the views that initView looks up. setInfo
 * stores the headline object that later wen_view clicks read, and it starts a TimeCountFInish.
 * onStop cancels that timer and onStart rebuilds it from the stored end time. Taps on the buttons
 * go to an optional OnItemClickListener, while a tap on the backdrop dismisses the dialog.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.activity.zb.live.publicScreen.RichTextUtils;
import com.android.mt.bean.OnekeyHeadLine;
import com.android.mt.bean.SendMessageBean;
import com.android.mt.utils.GlideUtils;
import com.garvalio.baseframe.view.CircleImageView;

public class BydgDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;

    private ImageView close_view;
    private CircleImageView head_view1;
    private TextView name_view1;
    private CircleImageView head_view2;
    private TextView name_view2;
    private TextView textview1;
    private TextView textview2;
    private TextView sure_view1;
    private TextView sure_view2;
    private RelativeLayout base_view;
    private ImageView wen_view;
    private TextView tv_desc;
    private TextView tvtime,tvdescTitle;
    public BydgDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
    }

    /**
     * Kept from setInfo so that wen_view clicks can read its description; until setInfo runs it is
     * null, and those clicks do nothing.
     */
    private OnekeyHeadLine onekeyHeadLine;
    private TimeCountFInish timeCount;
    /**
     * Absolute deadline in epoch milliseconds, taken from the bean's seconds value; kept so that a
     * restarted countdown measures from the same deadline.
     */
    private long endTime;
    /**
     * Needs the views from initView and a non-null mOneKeyHeadLine, whose name and count fill the
     * title. The deadline string must parse as a long number of seconds, or Long.parseLong throws
     * NumberFormatException before the countdown starts.
     */
    public void setInfo(SendMessageBean.TouTiaoBean mBean,String userName,OnekeyHeadLine mOneKeyHeadLine) {
        this.onekeyHeadLine=mOneKeyHeadLine;
        GlideUtils.loadHeadImage(mActivity, mBean.getUser_head_100(), head_view1);
        GlideUtils.loadHeadImage(mActivity, mBean.getZb_head_100(), head_view2);
        name_view1.setText("富豪");
        name_view2.setText("主播");
        // The gift cover sits in square brackets inside the line, and the whole string goes
        // through RichTextUtils.commonSetImageSpan; textview1 shows what that call returns.
        String info = "送出" + mBean.getGift_name() + "  ["+mBean.getGift_cover()+"]" +"   x" + mBean.getNum();
        SpannableStringBuilder mSString=RichTextUtils.commonSetImageSpan(textview1,info,null);
        textview1.setText(mSString);
        textview2.setText("价值" + mBean.getMoney() + "兔币");
        tvdescTitle.setText("送给 " +userName + " " +  mOneKeyHeadLine.getName()+ "  x" + mOneKeyHeadLine.getNum());

        // Seconds to milliseconds, so it can be compared with System.currentTimeMillis in
        // startCountdown: a value of 120 becomes 120000.
        endTime=Long.parseLong(mBean.getToutiao_time())*1000;
        startCountdown();

    }

    /**
     * Cancels any running timer first so that two timers never both write tvtime, then counts down
     * the time left until endTime with one tick per second. With endTime 90500 ms ahead, the first
     * tick shows 90s; if endTime has already passed, the duration is zero or negative and the
     * timer goes straight to onFinish.
     */
    private void startCountdown() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        timeCount=new TimeCountFInish(endTime - System.currentTimeMillis(), 1000);
        timeCount.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts only if setInfo has already created a timer. The remaining time is recomputed
        // from endTime, so the display skips ahead past any time spent stopped.
        if (timeCount != null) {
            startCountdown();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops ticks while the dialog is not visible; the timer object stays, which is how
        // onStart knows to restart it.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bydg);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(true);
        initView();
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(), which on first use also runs onCreate. The
        // dialog is centered, full width and content height, with the decor padding removed so
        // that the width reaches the screen edges.
        super.show();
        WindowManager.LayoutParams dialogWindowAttr = this.getWindow().getAttributes();
        dialogWindowAttr.gravity = Gravity.CENTER;
        dialogWindowAttr.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindowAttr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(dialogWindowAttr);
    }

    /**
     * Looks up every view and makes this dialog the click handler for the five tappable ones;
     * tv_desc and tvtime are filled only from code.
     */
    private void initView() {
        close_view = (ImageView) findViewById(R.id.close_view);
        head_view1 = (CircleImageView) findViewById(R.id.head_view1);
        name_view1 = (TextView) findViewById(R.id.name_view1);
        head_view2 = (CircleImageView) findViewById(R.id.head_view2);
        name_view2 = (TextView) findViewById(R.id.name_view2);
        textview1 = (TextView) findViewById(R.id.textview1);
        textview2 = (TextView) findViewById(R.id.textview2);
        sure_view1 = (TextView) findViewById(R.id.sure_view1);
        sure_view2 = (TextView) findViewById(R.id.sure_view2);
        base_view = (RelativeLayout) findViewById(R.id.base_view);
        wen_view = (ImageView) findViewById(R.id.wen_view);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tvtime = (TextView)findViewById(R.id.tv_time);
        tvdescTitle=findViewById(R.id.tv_desc_title);

        close_view.setOnClickListener(this);
        sure_view1.setOnClickListener(this);
        sure_view2.setOnClickListener(this);
        base_view.setOnClickListener(this);
        wen_view.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Backdrop taps dismiss. close_view and the two sure views only notify the listener and
        // leave any dismissing to it, and they do nothing when no listener is set.
        switch (view.getId()) {
            case R.id.base_view:
                dismiss();
                break;
            case R.id.close_view:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemCloseClick();
                }
                break;
            case R.id.sure_view1://前往购物
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemQwgClick();
                }
                break;
            case R.id.sure_view2://前往头条
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemQttClick();
                }
                break;
            // Toggles tv_desc between GONE and VISIBLE and refreshes its text each time it is
            // shown; skipped when setInfo has not run or the description is empty.
            case R.id.wen_view:
                if (onekeyHeadLine != null) {
                    if (!TextUtils.isEmpty(onekeyHeadLine.getHeadline_description())) {
                        if (tv_desc.getVisibility() == View.GONE) {
                            tv_desc.setText(onekeyHeadLine.getHeadline_description());
                            tv_desc.setVisibility(View.VISIBLE);
                        } else {
                            tv_desc.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemCloseClick();

        void onItemQwgClick();

        void onItemQttClick();

    }
    /**
     * Inner class so that its callbacks can write the outer dialog's tvtime.
     */
    public class TimeCountFInish extends CountDownTimer {
        /**
         *
         * @param millisInFuture 倒计时的总时长
         * @param countDownInterval 倒计时的中间间隔时长
         */
        public TimeCountFInish(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 4999 ms left shows 4s.
            tvtime.setText("剩余  " + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvtime.setText("已结束");
        }

    }
}
