/*
 * Shows a full-width menu of moderation actions whose rows depend on a list of permission codes,
 * and reports the chosen action to one listener as an integer. setInfo must follow show(), because
 * initView runs from onCreate during the first show. setInfo first hides the toggleable rows, then
 * turns one on for each code. onClick reads back the row labels setInfo wrote to choose between
 * paired action codes.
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
import com.android.mt.bean.PermissonsBean;

import java.util.List;

public class PersonMoreDialog extends Dialog implements View.OnClickListener {
    private LinearLayout bottom_white_view;
    private RelativeLayout base_view, jy_view;
    private TextView to_view, jb_view, tcfj_view, jy_textview, lh_view, jytime_view;
    private Activity mActivity;

    public PersonMoreDialog(Activity context) {
        super(context, R.style.MyDialog);
        mActivity = context;
    }

    /**
     * Codes are applied in list order, so a later code overrides an earlier one on a shared row.
     * For example, [1, 7] leaves lh_view reading 取消拉黑, and [3, 4] leaves the unmute label with the
     * duration view hidden. Codes outside 1–7 are ignored.
     */
    public void setInfo(PermissonsBean mPermissonsBean) {
        List<Integer> permissions = mPermissonsBean.getPermissions();
        setHide();
        for (int i = 0; i < permissions.size(); i++) {
            if (permissions.get(i) == 1) {
                lh_view.setVisibility(View.VISIBLE);
                lh_view.setText("拉黑");
            } else if (permissions.get(i) == 2) {
                tcfj_view.setVisibility(View.VISIBLE);
            } else if (permissions.get(i) == 3) {
                jytime_view.setVisibility(View.VISIBLE);
                jy_view.setVisibility(View.VISIBLE);
                jy_textview.setText("禁言");
            } else if (permissions.get(i) == 4) {
                jytime_view.setVisibility(View.GONE);
                jy_view.setVisibility(View.VISIBLE);
                jy_textview.setText("解除禁言");
            } else if (permissions.get(i) == 5) {
                jb_view.setVisibility(View.VISIBLE);
            } else if (permissions.get(i) == 6) {
                to_view.setVisibility(View.VISIBLE);
            } else if (permissions.get(i) == 7) {
                lh_view.setVisibility(View.VISIBLE);
                lh_view.setText("取消拉黑");
            }
        }
    }

    /**
     * jytime_view is not reset here; only codes 3 and 4 set its visibility.
     */
    private void setHide() {
        lh_view.setVisibility(View.GONE);
        tcfj_view.setVisibility(View.GONE);
        jy_view.setVisibility(View.GONE);
        jb_view.setVisibility(View.GONE);
        to_view.setVisibility(View.GONE);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_person_more);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Same window setup as PersonDialog except that the height wraps its content, so the menu sits
     * centred instead of filling the screen.
     */
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    private void initView() {
        jb_view = (TextView) findViewById(R.id.jb_view);
        lh_view = (TextView) findViewById(R.id.lh_view);
        to_view = (TextView) findViewById(R.id.to_view);
        bottom_white_view = (LinearLayout) findViewById(R.id.bottom_white_view);
        base_view = (RelativeLayout) findViewById(R.id.base_view);
        jb_view.setOnClickListener(this);
        lh_view.setOnClickListener(this);
        to_view.setOnClickListener(this);
        jytime_view = (TextView) findViewById(R.id.jytime_view);
        jy_view = (RelativeLayout) findViewById(R.id.jy_view);
        tcfj_view = (TextView) findViewById(R.id.tcfj_view);
        jy_view.setOnClickListener(this);
        tcfj_view.setOnClickListener(this);
        base_view.setOnClickListener(this);
        // bottom_white_view has no case in onClick, so tapping it takes no action.
        bottom_white_view.setOnClickListener(this);
        jy_textview = (TextView) findViewById(R.id.jy_textview);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jb_view:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onChoose(0);
                }
                dismiss();
                break;
            // The label setInfo wrote decides between 3 and 4. Unlike the other actions, this one
            // leaves the dialog open.
            case R.id.jy_view:
                //3-禁言 4-解除禁言
                if (mOnItemClickListener != null) {
                    if ("禁言".equals(jy_textview.getText().toString())) {
                        mOnItemClickListener.onChoose(3);
                    } else {
                        mOnItemClickListener.onChoose(4);
                    }
                }
                break;
            // Choice codes differ from permission codes. A row shown by permission 7 (取消拉黑)
            // reports 2 here, while one shown by permission 1 reports 1.
            case R.id.lh_view:
                //1-拉黑 2-取消拉黑
                if (mOnItemClickListener != null) {
                    if ("拉黑".equals(lh_view.getText().toString())) {
                        mOnItemClickListener.onChoose(1);
                    } else {
                        mOnItemClickListener.onChoose(2);
                    }
                }
                dismiss();
                break;
            case R.id.tcfj_view:
                //踢出房间 5-剔出房间 6-取消剔出房间
                if (mOnItemClickListener != null) {
                    // setInfo never writes tcfj_view's label, so the code sent depends only on the
                    // text the layout gives it.
                    if ("踢出房间".equals(tcfj_view.getText().toString())) {
                        mOnItemClickListener.onChoose(5);
                    } else {
                        mOnItemClickListener.onChoose(6);
                    }
                }
                dismiss();
                break;
            case R.id.to_view:
                if (mOnItemClickListener != null) {
                    // 7 reaches PersonDialog, which passes it on as onItemMoreClick(7, member).
                    mOnItemClickListener.onChoose(7);
                }
                dismiss();
                break;
            case R.id.base_view:
                dismiss();
                break;
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onChoose(int position);
    }
}
