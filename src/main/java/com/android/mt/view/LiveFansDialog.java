/*
 * Shows a full-width sheet at the bottom of the screen with a streamer's fan club: a title with
 * the streamer's name, the member total, and vertical rows of avatar, name and count. onCreate
 * finds the views and then builds the adapter. setInfo writes to both the adapter and the header
 * views, so it must follow the first show(). Tapping the background or the back icon dismisses the
 * sheet, and so does touching outside it.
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
import com.android.mt.bean.BaseMyFansBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.UIUtils;
import com.garvalio.baseframe.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveFansDialog extends Dialog implements View.OnClickListener {

    private List<BaseMyFansBean.DataBean> mList = new ArrayList<>();
    /**
     * Collects every entry passed to setInfo and is never cleared. Calling setInfo twice with the
     * same five fans gives the adapter ten rows.
     */
    private List<BaseMyFansBean.DataBean> mAllList = new ArrayList<>();
    private Activity mActivity;

    public LiveFansDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
    }

    /**
     * Needs a non-null bean whose data list is non-null, because addAll throws on a null
     * collection.
     */
    public void setInfo(BaseMyFansBean mBaseMyFansBean) {
        mAllList.addAll(mBaseMyFansBean.getData());
        mkAdapter.refreshDatas(mAllList,true);
        // Two spaces separate the streamer's name from the suffix text.
        title_view.setText(mBaseMyFansBean.getZb_user_name()+"  "+"的粉丝团");
        // The total is added straight after the label with no separator, so a total of 12 makes
        // the text end in "12".
        count_view1.setText("粉丝团成员"+mBaseMyFansBean.getTotal());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_fans);
        ButterKnife.bind(this);
        // Touching outside the window also closes the sheet, in addition to the click handlers in
        // onClick.
        setCanceledOnTouchOutside(true);
        initView();
        setAdapter();
    }

    private CommonRecyclerViewAdapter<BaseMyFansBean.DataBean> mkAdapter;

    private void setAdapter() {
        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        (mkAdapter = new CommonRecyclerViewAdapter<BaseMyFansBean.DataBean>(mActivity, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, BaseMyFansBean.DataBean entity, int position) {
                // Binding failures are shown as a toast with the exception message, so one bad row
                // does not crash the list.
                try {
                    final CircleImageView head_view = (CircleImageView) holder.getView(R.id.head_view);
                    GlideUtils.loadHeadImage(mActivity, entity.getHead_100(), head_view);
                    holder.setText(R.id.name_view, entity.getName());
                    holder.setText(R.id.count_view, entity.getNum());

                } catch (Exception e) {
                    UIUtils.showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_zb_fans;
            }
        }).setLoadMore(false);
        recycler_view.setAdapter(mkAdapter);

    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // BOTTOM gravity with WRAP_CONTENT height anchors the sheet to the screen bottom, only as
        // tall as its content.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zero decor padding lets the MATCH_PARENT width span the full screen.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    private void initView() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        title_view = (TextView) findViewById(R.id.title_view);
        count_view1 = (TextView) findViewById(R.id.count_view1);
        count_view2 = (TextView) findViewById(R.id.count_view2);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        base_view = (RelativeLayout) findViewById(R.id.base_view);

        iv_left.setOnClickListener(this);
        // Taps on the title reach onClick but match no case there, so they do nothing.
        title_view.setOnClickListener(this);
        base_view.setOnClickListener(this);

    }

    private int topChoose1, topChoose2;

    private RelativeLayout base_view;

    private TextView title_view, count_view1, count_view2;
    private ImageView iv_left;
    private RecyclerView recycler_view;

    @Override
    public void onClick(View view) {
        // The background and the back icon both dismiss; any other id falls through to default.
        switch (view.getId()) {

            case R.id.base_view:
                dismiss();
                break;
            case R.id.iv_left:
                dismiss();
                break;
            default:
                break;
        }
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
