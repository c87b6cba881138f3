/*
 * Shows a smaller stream-ended dialog, centered and full width, with only the last-broadcast time
 * from the LiveFinishBean passed to the constructor. The bean is read in onCreate, so it must be
 * non-null. The dialog closes through its dismiss icon or a touch outside; the listener and
 * setInfo have no effect in the code shown.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.bean.LiveBean;
import com.android.mt.bean.LiveFinishBean;

public class LiveFinishDialog2 extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private LiveFinishBean mLiveFinishBean;

    public LiveFinishDialog2(Activity activity, LiveFinishBean mLiveFinishBean) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
        this.mLiveFinishBean = mLiveFinishBean;
    }

    public void setInfo() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_finish2);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initView();

        // tv_time is filled by initView, so that call must come first; the label prefix is joined
        // directly to the bean's value.
        tv_time.setText("上次直播：" + mLiveFinishBean.getLast_live_broadcast());

        // The centered, full-width window layout is applied once here at creation, and clearing
        // the decor padding lets the width reach the screen edges.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }


    @Override
    public void show() {
        super.show();
    }

    private TextView tv_time;
    private ImageView iv_dismiss;

    private void initView() {

        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_dismiss = (ImageView) findViewById(R.id.iv_dismiss);
        // The dismiss icon uses its own lambda instead of the dialog's onClick, whose close_view
        // case does nothing.
        iv_dismiss.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_view:
                break;
            default:
                break;
        }
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(LiveBean entity, int position);
    }
}
