/*
 * Displays a centred confirmation dialog with a title, a cancel button, a sure button and a close
 * icon, and reports confirmation through OnConfirmItemClickListener. onCreate finds the views and
 * installs default handlers in which every button dismisses and only sure notifies the listener.
 * Both setInfo variants change texts on those views, so they must be called after show(). The
 * three-argument variant also replaces both button handlers with ones that decide from the current
 * texts whether to notify.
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

import com.android.mt.R;

public class ConfirmDialog extends Dialog {

    private Activity mActivity;

    public ConfirmDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        mActivity = activity;
    }

    private TextView title_view, mCancelTextView, mSureTextView;
    private ImageView close_view;


    /**
     * Only the sure text changes: a title containing 解绑 or the incomplete-payment phrase picks a
     * matching label, and any other title leaves the layout's label in place.
     */
    public void setInfo(String title) {


        title_view.setText(title);


        if (title.contains("解绑")) {
            mSureTextView.setText("立即解绑");
            mSureTextView.setTextColor(mActivity.getResources().getColor(R.color.main_color));

        } else if (title.contains("您尚未完善支付信息")) {
            mSureTextView.setText("去完善资料");
            mSureTextView.setTextColor(mActivity.getResources().getColor(R.color.main_color));
        }
    }


    public void setInfo(String sureText, String cancelText, String title) {
        title_view.setText(title);
        mSureTextView.setText(sureText);
        mSureTextView.setTextColor(mActivity.getResources().getColor(R.color.main_color));
        mCancelTextView.setText(cancelText);
        // Replaces the cancel handler from onCreate: cancelling now notifies the listener, but
        // only when the cancel text is exactly 结束直播.
        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mCancelTextView.getText().toString().equals("结束直播")) {
                    if (mOnConfirmItemClickListener != null) {
                        mOnConfirmItemClickListener.onConfirmItemClick();
                    }
                }
            }
        });
        // Each matching check below calls the listener separately, so cancel text 结束直播 with a sure
        // text containing 是 notifies twice, and a sure text that matches none of them just
        // dismisses.
        mSureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mCancelTextView.getText().toString().equals("结束直播")) {
                    if (mOnConfirmItemClickListener != null) {
                        mOnConfirmItemClickListener.onConfirmItemClick();
                    }
                }
                if (mSureTextView.getText().toString().contains("拉黑")) {
                    if (mOnConfirmItemClickListener != null) {
                        mOnConfirmItemClickListener.onConfirmItemClick();
                    }
                }
                if (mSureTextView.getText().toString().contains("是")) {
                    if (mOnConfirmItemClickListener != null) {
                        mOnConfirmItemClickListener.onConfirmItemClick();
                    }
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_confirm);
        title_view = findViewById(R.id.title_view);
        mCancelTextView = findViewById(R.id.cancel_view);
        mSureTextView = findViewById(R.id.sure_view);
        close_view = findViewById(R.id.close_view);
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Default handlers; the three-argument setInfo overwrites these two.
        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        mSureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnConfirmItemClickListener != null) {
                    mOnConfirmItemClickListener.onConfirmItemClick();
                }
            }
        });
    }


    @Override
    public void show() {
        super.show();
        // Applied after super.show() so the window is set up; zero decor padding lets the
        // full-width layout reach the screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    private OnConfirmItemClickListener mOnConfirmItemClickListener;

    public void setOnConfirmItemClickListener(OnConfirmItemClickListener mOnConfirmItemClickListener) {
        this.mOnConfirmItemClickListener = mOnConfirmItemClickListener;
    }

    public interface OnConfirmItemClickListener {
        public void onConfirmItemClick();
    }


}
