/*
 * Shows a full-width, centred share panel and turns taps on its entries into integer codes for a
 * single listener. onCreate inflates the layout, and ButterKnife then wires the annotated fields
 * and onViewClicked through ShareDialog_ViewBinding. Because of that, clicks reach onViewClicked
 * only after the first show has created the dialog. The caller registers the listener with
 * setOnShareItemClickListener. When none is set, taps still dismiss the dialog as usual but report
 * nothing.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;

public class ShareDialog extends Dialog {

    @BindView(R.id.weixin_view)
    LinearLayout weixinView;
    @BindView(R.id.qq_view)
    LinearLayout qqView;
    @BindView(R.id.pyq_view)
    LinearLayout pyqView;
    @BindView(R.id.qq_zone_view)
    LinearLayout qqZoneView;
    @BindView(R.id.keep_view)
    LinearLayout keepView;
    @BindView(R.id.bottom_white_view)
    LinearLayout bottomWhiteView;
    @BindView(R.id.base_view)
    RelativeLayout baseView;
    @BindView(R.id.down_view)
    LinearLayout downView;

    private Activity mActivity;
    private OnShareItemClickListener mOnShareItemClickListener;

    public ShareDialog(Activity context) {
        super(context, R.style.MyDialog);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share);
        // Must follow setContentView, because the binding searches the window's decor view for
        // every id, and an id missing from the layout makes binding fail.
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        super.show();
        // Runs on every show, so the full width, wrapped height and centred gravity are reapplied
        // each time. Clearing the decor view padding lets the content reach both screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        getWindow().setAttributes(params);
    }

    @OnClick({R.id.weixin_view, R.id.qq_view, R.id.pyq_view, R.id.qq_zone_view, R.id.base_view, R.id.fzlj_view})
    public void onViewClicked(View view) {
        // Codes sent are weixin_view 0, pyq_view 1, qq_view 2, qq_zone_view 3 and fzlj_view 88,
        // while base_view only dismisses.
        switch (view.getId()) {
            case R.id.weixin_view:
                if (null != mOnShareItemClickListener) {
                    mOnShareItemClickListener.onShareItemClick(0);
                }
                dismiss();
                break;
            // qq_view reports 2 but does not dismiss, so the dialog stays open after this tap
            // unless the listener closes it.
            case R.id.qq_view:
                if (null != mOnShareItemClickListener) {
                    mOnShareItemClickListener.onShareItemClick(2);
                }
                break;
            case R.id.pyq_view:
                if (null != mOnShareItemClickListener) {
                    mOnShareItemClickListener.onShareItemClick(1);
                }
                dismiss();
                break;
            case R.id.qq_zone_view:
                if (null != mOnShareItemClickListener) {
                    mOnShareItemClickListener.onShareItemClick(3);
                }
                dismiss();
                break;
            case R.id.fzlj_view:
                if (null != mOnShareItemClickListener) {
                    mOnShareItemClickListener.onShareItemClick(88);
                }
                dismiss();
                break;
            case R.id.base_view:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnShareItemClickListener(OnShareItemClickListener listener) {
        this.mOnShareItemClickListener = listener;
    }

    /**
     * type receives one of the codes chosen in onViewClicked, for example 3 after a tap on
     * qq_zone_view.
     */
    public interface OnShareItemClickListener {

        void onShareItemClick(int type);
    }
}
