/*
 * Collects a six-digit numeric password in a masked code input, then dismisses itself and hands
 * the joined digits to a listener. Each inputComplete callback appends the edit text's current
 * contents to nums, and each deleteContent drops the last entry; when nums reaches six entries
 * they are joined and delivered. show() clears both the input view and nums, so every display
 * starts empty. Cancelling hides the soft keyboard, and taps outside the dialog do not close it.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.android.mt.R;
import com.tuo.customview.VerificationCodeView;

import java.util.ArrayList;

public class CheckPayPasswordDialog extends Dialog {

    private Activity mActivity;
    private VerificationCodeView mVvCode;

    public CheckPayPasswordDialog(Activity context) {
        super(context, R.style.showInputMyDialog);
        this.mActivity = context;
    }

    /**
     * Rebuilt from nums when input completes; only the string passed to the listener is used.
     */
    private StringBuilder password = new StringBuilder();
    /**
     * Holds one entry per inputComplete call; the number of entries, not their length, decides
     * when the password is complete.
     */
    private ArrayList<String> nums = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pay);

        ImageView mCloseImageView = (ImageView) findViewById(R.id.close_view);
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mVvCode = (VerificationCodeView) findViewById(R.id.vv_code);
        // Six boxes with masked digits; the input type gives a numeric keyboard and hides what is
        // typed.
        mVvCode.setEtNumber(6);
        mVvCode.setPwdMode(true);
        mVvCode.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        //设置输入框文本不可长按，不可选
        mVvCode.getEditText().setLongClickable(false);
        mVvCode.getEditText().setTextIsSelectable(false);
        mVvCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Appends whatever the edit text holds at that moment.
                nums.add(mVvCode.getEditText().getText().toString());
                // Delivers on the sixth entry. dismiss runs before the listener call, and a
                // listener must be set by then, since it is called without a null check.
                if (nums.size() == 6) {
                    password = new StringBuilder();
                    for (int i = 0; i < nums.size(); i++) {
                        password.append(nums.get(i));
                    }
                    dismiss();
                    mOnCheckPayPasswordItemClickListener.onCheckPayPasswordItemClick(password.toString());
                }
            }

            @Override
            public void deleteContent() {
                // Drops the latest entry. On an empty list nothing is removed.
                if (!nums.isEmpty()) {
                    nums.remove(nums.size() - 1);
                }
            }
        });

        // Runs only on cancel, such as the back key, and not on dismiss, so closing through
        // close_view or completing the input leaves the keyboard alone.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams dialogWindowAttr = this.getWindow().getAttributes();
        dialogWindowAttr.gravity = Gravity.CENTER;
        dialogWindowAttr.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindowAttr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(dialogWindowAttr);
        // Reset here, after super.show() has run onCreate, so a reopened dialog shows no digits
        // and nums starts with no entries.
        if (mVvCode != null) {
            mVvCode.clearInputContent();
        }
        if (nums != null) {
            nums.clear();
        }
    }

    private OnCheckPayPasswordItemClickListener mOnCheckPayPasswordItemClickListener;

    public void setOnCheckPayPasswordItemClickListener(OnCheckPayPasswordItemClickListener listener) {
        mOnCheckPayPasswordItemClickListener = listener;
    }

    public interface OnCheckPayPasswordItemClickListener {
        void onCheckPayPasswordItemClick(String paw);

    }

}
