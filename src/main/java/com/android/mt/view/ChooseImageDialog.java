/*
 * Shows a bottom-anchored, full-width dialog with two choices, taking a picture or picking a
 * photo, plus a cancel button. ButterKnife fills the annotated fields in onCreate right after the
 * layout is set, and then each view is wired. The two choices call the matching listener method
 * and dismiss, while the base view and cancel only dismiss.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.mt.R;

public class ChooseImageDialog extends Dialog {
    @BindView(R.id.take_view)
    TextView takeView;
    @BindView(R.id.choose_photo_view)
    TextView choosePhotoView;
    @BindView(R.id.cancel_view)
    TextView cancelView;


    @BindView(R.id.base_view)
    RelativeLayout baseView;

    private OnItemClickListener mOnItemClickListener;
    private Activity mActivity;


    public ChooseImageDialog(Activity Activity) {
        super(Activity, R.style.MyDialog);
        this.mActivity = Activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_head_view);
        // Must follow setContentView, because binding looks the ids up in the dialog's window; a
        // missing id makes binding throw.
        ButterKnife.bind(this);
        baseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        takeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called directly, so setOnItemClickListener must be called before
                // the user can tap either choice.
                mOnItemClickListener.onTakeClick();
                dismiss();
            }
        });
        choosePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onPhotoClick();
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        super.show();
        // Set after super.show() so the shown window fills the width at the bottom, sized to its
        // content with no decor padding.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM; // 设置重力
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 去掉padding
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onTakeClick();

        void onPhotoClick();
    }
}
