/*
 * Dialog for adding an anchor by ID. The user types an ID, the caller looks the anchor up and
 * fills in the nickname through setUser, and confirming hands the id and nickname to the caller.
 * Every change to the ID field clears the current user and nickname and fires onIdChange.
 * Confirming therefore needs a non-empty nickname, which setUser fills in after a lookup for the
 * current text. Tapping outside the centre panel dismisses the dialog.
 */
package com.android.mt.activity.withdarw.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.activity.withdarw.entity.AnchorAgentUser;
import com.garvalio.baseframe.utils.KeyboardUtils;

public class AddAnchorDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;

    /**
     * Writes into the nickname view that initView looks up, so it must be called only after the
     * dialog has been created, for example after show().
     */
    public void setUser(AnchorAgentUser user) {
        this.user = user;
        et_anchor_nickname.setText(user.getName());
    }

    /**
     * The anchor from the last lookup. It is null until setUser is called and is reset by every
     * edit of the ID.
     */
    private AnchorAgentUser user;

    public AddAnchorDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        mActivity = activity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_anchor_add_anchor);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(true);
        initView();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(layoutParams);
    }

    private EditText et_anchor_id;
    private TextView et_anchor_nickname;

    private void initView() {
        FrameLayout base_view = (FrameLayout) findViewById(R.id.base_view);
        base_view.setOnClickListener(this);
        LinearLayout ll_center = (LinearLayout) findViewById(R.id.ll_center);
        // swallow clicks so they don't reach base_view
        ll_center.setOnClickListener(v -> {

        });
        TextView sure_view = (TextView) findViewById(R.id.sure_view);
        et_anchor_nickname = (TextView) findViewById(R.id.et_anchor_nickname);
        et_anchor_id = (EditText) findViewById(R.id.et_anchor_id);
        et_anchor_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke clears the previous result and reports the raw text so the
                // caller can look up the anchor and call setUser.
                user = null;
                et_anchor_nickname.setText("");
                if (null != mOnItemClickListener) {
                    // The untrimmed text is reported, including an empty string when the field is
                    // cleared.
                    mOnItemClickListener.onIdChange(s.toString());
                }
            }
        });


        // The checks run in order: an empty ID, then an empty nickname. Either one shows a toast
        // and leaves the dialog open.
        sure_view.setOnClickListener(v->{
            String userId = et_anchor_id.getText().toString().trim();
            if (TextUtils.isEmpty(userId)) {
                Toast.makeText(getContext(), "请输入主播ID！", Toast.LENGTH_LONG).show();
                return;
            }
            String nickName = et_anchor_nickname.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)) {
                Toast.makeText(getContext(), "查询不到当前主播，请重新输入ID！", Toast.LENGTH_LONG).show();
                return;
            }
            // Without a listener, the dialog stays open and nothing is sent.
            if (null != mOnItemClickListener) {
                dismiss();
                KeyboardUtils.INSTANCE.hideKeyboard(et_anchor_nickname);
                // The id sent comes from the last setUser; any edit of the ID clears that user
                // and the nickname until a new lookup succeeds.
                userId = "" + user.getId();
                mOnItemClickListener.onItemClick(userId,nickName);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only base_view is routed here; any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.base_view://finish
                this.dismiss();
                break;
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(String userId,String nickName);

        void onIdChange(String id);
    }
}
