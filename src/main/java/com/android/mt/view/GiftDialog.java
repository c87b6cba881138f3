/*
 * Shows a centered, full-width dialog with one won gift in a horizontal list, as an image and a
 * "name x count" caption. Views are found and the adapter is built in onCreate, which runs on the
 * first show(). So setInfo must be called after the dialog has been shown, or mAdapter is still
 * null. Tapping the background or the close icon dismisses it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.bean.WinningGiftBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftDialog extends Dialog implements View.OnClickListener {

    /**
     * Starting list for the adapter; it stays empty, and content arrives only through setInfo.
     */
    private List<WinningGiftBean> mList = new ArrayList<>();
    private Activity mActivity;
    private CommonRecyclerViewAdapter<WinningGiftBean> mAdapter;
    private RecyclerView recyclerView;


    public GiftDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
    }

    /**
     * Wraps only the first element in a fresh list, so a list of three gifts shows just the first
     * one. An empty list throws IndexOutOfBoundsException and a null list throws
     * NullPointerException.
     */
    public void setInfo(List<WinningGiftBean> bean) {
        List<WinningGiftBean> mlist = new ArrayList<>();
        mlist.add(bean.get(0));
        mAdapter.refreshDatas(mlist,true);
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        (mAdapter = new CommonRecyclerViewAdapter<WinningGiftBean>(mActivity, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, WinningGiftBean entity, int position) {

                // Any failure while binding a cell is caught and shown as a toast with the
                // exception message, so one bad entity does not crash the list.
                try {
                    final TextView textview = (TextView) holder.getView(R.id.textview);
                    final ImageView imageview = (ImageView) holder.getView(R.id.imageview);
                    // The parts are joined with no spaces: a gift named Rose with count 3 reads
                    // "Rosex3".
                    textview.setText(entity.getGift_name() + "x" + entity.getGift_num());
                    GlideUtils.loadImage(mActivity, entity.getGift_img(), imageview);
                } catch (Exception e) {
                    UIUtils.showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_gift2;
            }
        }).setLoadMore(false);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mh_gift);
        ButterKnife.bind(this);
        initView();
        // setAdapter uses recyclerView, so initView must run first.
        setAdapter();
    }

    @Override
    public void show() {
        // The window exists once super.show() has run, so the attributes are set here, and the
        // centered full-width layout is applied again each time the dialog appears.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view's padding lets the MATCH_PARENT width reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    private void initView() {
        close_view = (ImageView) findViewById(R.id.close_view);
        recyclerView = findViewById(R.id.recyclerView);

        base_view = (RelativeLayout) findViewById(R.id.base_view);
        base_view.setOnClickListener(this);
        close_view.setOnClickListener(this);

    }

    private RelativeLayout base_view;
    private ImageView close_view;

    @Override
    public void onClick(View view) {
        // Both the background and the close icon dismiss; any other id is ignored.
        switch (view.getId()) {

            case R.id.base_view:
                dismiss();
                break;
            case R.id.close_view:
                dismiss();
                break;
            default:
                break;
        }
    }


    private OnClickListener mOnClickListener = null;

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onChooseTypeClick(String type);
    }
}
