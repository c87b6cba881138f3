/*
 * Update prompt whose views are built in the constructor, so setInfo may be called before show().
 * The update button only notifies the listener and leaves the dialog open. Cancel closes the
 * dialog first and then notifies.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.mt.R;

/**
 * 版本更新弹窗：强制更新时不显示"以后再说"，也不能返回关闭
 */
public class UpdateVersionDialog extends Dialog {
    private TextView mTvVersion;
    private TextView mTvContent;
    private TextView mTvCancel;
    private OntItemClickListener mListener;

    public UpdateVersionDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        setContentView(R.layout.dialog_update_version);
        mTvVersion = findViewById(R.id.tv_version);
        mTvContent = findViewById(R.id.tv_content);
        mTvCancel = findViewById(R.id.tv_cancel);
        findViewById(R.id.tv_update).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
        });
        mTvCancel.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCancelClick();
            }
        });
    }

    public void setInfo(String version, String content, boolean constraint) {
        // The title is the update_title string plus " v" and the version; for example, version
        // 2.1.0 gives the title text followed by " v2.1.0".
        mTvVersion.setText(getContext().getString(R.string.update_title) + " v" + version);
        mTvContent.setText(content);
        mTvCancel.setVisibility(constraint ? View.GONE : View.VISIBLE);
        // setCancelable(false) blocks both the back key and touches outside the dialog, so only
        // the update button remains.
        setCancelable(!constraint);
    }

    public void setOntItemClickListener(OntItemClickListener listener) {
        mListener = listener;
    }

    public interface OntItemClickListener {
        void onClick();

        void onCancelClick();
    }
}
