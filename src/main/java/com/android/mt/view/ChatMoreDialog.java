/*
 * Shows a full-width menu pinned to the top of the screen and reports the chosen action to a
 * listener as a number: sc_view 1, jb_view 2, lh_view 3 or 4, xxmdr_view 5. The label on lh_view,
 * set by setStatus, decides between 3 and 4, so setStatus must be called after onCreate and before
 * the user taps. Each of the four actions dismisses the dialog after notifying, while a tap on the
 * backdrop dismisses without notifying.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.mt.R;

public class ChatMoreDialog extends Dialog implements View.OnClickListener {
  private  Activity mActivity;
    private TextView jb_view;
    private TextView lh_view;
    private TextView sc_view;
    private TextView xxmdr_view;
    private LinearLayout bottom_white_view;
    private RelativeLayout base_view;
    public ChatMoreDialog(Activity mActivity) {
        super(mActivity, R.style.MyDialog);
        this.mActivity=mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_chat_more);
        ButterKnife.bind(this);
        initView();

    }

    /**
     * Status "1" shows the alternate label; any other value, null included, shows the default
     * label that onClick compares against.
     */
    public void setStatus(String status){
        if("1".equals(status)){
            lh_view.setText("取消拉黑");
        }else{
            lh_view.setText("拉黑");
        }
    }

    @Override
    public void show() {
        // Attributes are applied after super.show(), which runs onCreate on first use; the menu
        // sits at the top of the screen at full width with no decor padding.
        super.show();
        WindowManager.LayoutParams dialogWindowAttr = this.getWindow().getAttributes();
        dialogWindowAttr.gravity = Gravity.TOP;
        dialogWindowAttr.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindowAttr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(dialogWindowAttr);
    }
    private void initView() {
        jb_view = (TextView) findViewById(R.id.jb_view);
        lh_view = (TextView) findViewById(R.id.lh_view);
        bottom_white_view = (LinearLayout) findViewById(R.id.bottom_white_view);
        base_view = (RelativeLayout) findViewById(R.id.base_view);
        jb_view.setOnClickListener(this);
        lh_view.setOnClickListener(this);
        base_view.setOnClickListener(this);
        // bottom_white_view gets a listener but has no case in onClick, so taps on it are consumed
        // and do nothing.
        bottom_white_view.setOnClickListener(this);

        sc_view = (TextView) findViewById(R.id.sc_view);
        xxmdr_view = (TextView) findViewById(R.id.xxmdr_view);

        sc_view.setOnClickListener(this);
        xxmdr_view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.base_view:
                dismiss();
                break;
            case R.id.jb_view:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onChoose(2);
                }
               // The dialog is dismissed whether or not a listener is set, and the same holds for
               // the other three actions.
               dismiss();
                break;
            case R.id.lh_view:
                if (mOnItemClickListener != null) {
                    // The choice follows the text on screen: the exact default label sends 3, and
                    // any other text sends 4.
                    if("拉黑".equals(lh_view.getText().toString())){
                        mOnItemClickListener.onChoose(3);
                    }else{
                        mOnItemClickListener.onChoose(4);
                    }
                }
                dismiss();
                break;
            case R.id.sc_view:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onChoose(1);
                }
                dismiss();
                break;
            case R.id.xxmdr_view:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onChoose(5);
                }
                dismiss();
                break;

        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onChoose(int index);
    }

}
