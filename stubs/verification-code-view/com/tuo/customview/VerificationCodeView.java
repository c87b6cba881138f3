/*
 * Stand-in for com.tuo.customview.VerificationCodeView (not served): a row of boxes over one hidden
 * EditText. Each typed character goes into the next box and fires inputComplete() while the
 * EditText still holds it; the delete key empties the last box and fires deleteContent().
 */
package com.tuo.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerificationCodeView extends LinearLayout {
    private final EditText mEditText;
    private final List<TextView> mBoxes = new ArrayList<>();
    private final LinearLayout mRow;
    private int mFilled;
    private boolean mPwdMode;
    private InputCompleteListener mListener;

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRow = new LinearLayout(context);
        addView(mRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditText = new EditText(context);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        setOnClickListener(v -> mEditText.requestFocus());
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) return;
                if (mFilled < mBoxes.size()) {
                    mBoxes.get(mFilled++).setText(mPwdMode ? "●" : s.toString().substring(0, 1));
                    if (mListener != null) mListener.inputComplete();
                }
                mEditText.setText("");
            }
        });
        mEditText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && mFilled > 0) {
                mBoxes.get(--mFilled).setText("");
                if (mListener != null) mListener.deleteContent();
                return true;
            }
            return false;
        });
        // Layout attributes go only to LinearLayout and are never read, so every view starts with
        // four boxes in fixed colours and sizes, unlike the library, which sets these from its own
        // XML attributes.
        setEtNumber(4);
    }

    public void setEtNumber(int number) {
        mRow.removeAllViews();
        mBoxes.clear();
        mFilled = 0;
        for (int i = 0; i < number; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.BLACK);
            box.setBackgroundColor(0xFFEEEEEE);
            LayoutParams lp = new LayoutParams(0, (int) (48 * getResources().getDisplayMetrics().density), 1);
            lp.setMargins(8, 0, 8, 0);
            mRow.addView(box, lp);
            mBoxes.add(box);
        }
    }

    public void setPwdMode(boolean pwdMode) {
        mPwdMode = pwdMode;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mListener = listener;
    }

    public void clearInputContent() {
        for (TextView box : mBoxes) box.setText("");
        mFilled = 0;
        mEditText.setText("");
    }
}
