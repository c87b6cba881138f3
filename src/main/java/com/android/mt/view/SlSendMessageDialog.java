/*
 * Presents a full-width text input dialog whose send and close taps are handed to a single
 * OnClickListener. onCreate inflates the layout, looks the views up manually in initView and gives
 * focus to the input field. onClick then filters taps by view id. Send passes the trimmed text and
 * leaves the dialog open. The close area dismisses first and then notifies the listener.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.utils.UIUtils;

public class SlSendMessageDialog extends Dialog implements View.OnClickListener {

    private EditText input_view;
    private ImageView emoj_view;
    private TextView send_view;
    private LinearLayout bottom_white_view;
    private RelativeLayout base_view;
    private Activity mActivity;
    private OnClickListener mOnClickListener;

    public SlSendMessageDialog(Activity context) {
        super(context, R.style.showInputMyDialog);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_send_sl_message);
        // No member here carries a ButterKnife annotation; initView finds every view by id
        // instead.
        ButterKnife.bind(this);
        initView();
        // Makes the EditText focused when the dialog is created, so typing goes into it without a
        // tap first.
        input_view.setFocusableInTouchMode(true);
        input_view.setFocusable(true);
        input_view.requestFocus();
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

    private void initView() {
        input_view = findViewById(R.id.input_view);
        emoj_view = findViewById(R.id.emoj_view);
        send_view = findViewById(R.id.send_view);
        bottom_white_view = findViewById(R.id.bottom_white_view);
        base_view = findViewById(R.id.base_view);
        // emoj_view and bottom_white_view get this listener but have no case in onClick, so their
        // taps do nothing. Being clickable, they take those taps instead of letting them fall
        // through to views beneath.
        emoj_view.setOnClickListener(this);
        send_view.setOnClickListener(this);
        base_view.setOnClickListener(this);
        bottom_white_view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_view:
                // Whitespace-only input counts as empty: "  " trims to "", a toast is shown and
                // the listener is not called. Text is trimmed again for the callback, so " hi " is
                // sent as "hi".
                if (TextUtils.isEmpty(input_view.getText().toString().trim())) {
                    UIUtils.showToast("请输入内容");
                    return;
                }
                if (mOnClickListener != null) {
                    mOnClickListener.onSendClick(input_view.getText().toString().trim());
                }
                break;
            case R.id.base_view:
                // Dismissal happens before onCloseClick, so the listener sees the dialog already
                // closed.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onCloseClick();
                }
                break;
            default:
                break;
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public interface OnClickListener {

        void onSendClick(String content);

        void onCloseClick();
    }
}
