/*
 * Lets the user pick one of two price options for unlocking a video and confirms the pick through
 * a listener. onCreate looks up the views, hides zs_view and attaches the click handlers. setInfo
 * needs those views, so it must run after the dialog has been shown once; it fills both option
 * texts from a PlayInfoBean and remembers a status. type and typeContent hold the current pick,
 * which starts on the tb_view option. Both are passed on when sure_view is tapped.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.bean.PlayInfoBean;
import com.android.mt.utils.UIUtils;
import com.garvalio.baseframe.utils.AllUtils;

import java.text.DecimalFormat;

public class UnLockDialog extends Dialog {

    private TextView mTitleTextView;
    private TextView tb_view;
    private TextView zs_view;
    private TextView cancel_view;
    private TextView sure_view;
    /**
     * 1 selects the tb_view option and 2 selects zs_view; each option's click handler sets this
     * together with typeContent.
     */
    private int type = 1;
    /**
     * Label of the selected option, empty until setInfo or an option tap fills it.
     */
    private String typeContent = "";
    private Activity mActivity;
    private int getPlayStatus;
    private OnConfirmItemClickListener mOnConfirmItemClickListener;

    public UnLockDialog(Activity context) {
        super(context, R.style.MyDialog);
        mActivity = context;
    }

    public void setInfo(PlayInfoBean.VideoInfoBean mBean,int status) {
        getPlayStatus = status;
        double count = new AllUtils().stringToDouble(mBean.getDiamonds());
        double count2 = new AllUtils().stringToDouble(mBean.getScore());
        // DecimalFormat("0") prints no decimals and rounds half-even, so 12.5 shows as 12 and 13.5
        // as 14 before the suffix is appended.
        tb_view.setText(new DecimalFormat("0").format(count2) + "兔币");
        zs_view.setText(new DecimalFormat("0").format(count) + "钻石");
        // Sets the selection label to the tb_view text, which matches the default type of 1.
        typeContent = tb_view.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_unlock);
        mTitleTextView = findViewById(R.id.title_view);
        tb_view = findViewById(R.id.tb_view);
        zs_view = findViewById(R.id.zs_view);
        // While zs_view is gone it cannot be tapped, so type stays 1 unless other code makes the
        // view visible again.
        zs_view.setVisibility(View.GONE);
        sure_view = findViewById(R.id.sure_view);
        cancel_view = findViewById(R.id.cancel_view);
        tb_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                typeContent = tb_view.getText().toString();
                tb_view.setBackgroundResource(R.drawable.null_sure_bg);
                zs_view.setBackgroundResource(R.drawable.null_cancel_bg);
            }
        });
        zs_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                typeContent = zs_view.getText().toString();
                tb_view.setBackgroundResource(R.drawable.null_cancel_bg);
                zs_view.setBackgroundResource(R.drawable.null_sure_bg);
            }
        });
        cancel_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the status passed to setInfo is 5 and option 2 is selected, a toast is
                // shown and the listener is not called.
                if (getPlayStatus == 5 && type == 2) {
                    UIUtils.showToast("兔币不足，只能使用钻石解锁哦~");
                    return;
                }
                if (getPlayStatus == 5 && type == 2) {
                    UIUtils.showToast("钻石不足，只能使用兔币解锁哦~");
                    return;
                }
                // Confirm does not dismiss. The listener gets the type and the label text, for
                // example 1 and the tb_view label.
                if (mOnConfirmItemClickListener != null) {
                    mOnConfirmItemClickListener.onConfirmItemClick(type, typeContent);
                }
            }
        });
        RelativeLayout base_view = findViewById(R.id.base_view);
        base_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Together with the base_view handler, this makes touches outside the dialog content close
        // it as well.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        getWindow().setAttributes(params);
    }

    public void setOnConfirmItemClickListener(OnConfirmItemClickListener listener) {
        this.mOnConfirmItemClickListener = listener;
    }

    public interface OnConfirmItemClickListener {

        void onFinishClick();

        void onConfirmItemClick(int type, String content);
    }
}
