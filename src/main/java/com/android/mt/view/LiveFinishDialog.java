/*
 * Shows a centered dialog after a live stream has ended: the streamer's avatar, name and
 * description, the time of the last broadcast, and a horizontal strip of recommended streams. All
 * content comes from the LiveFinishBean passed to the constructor and is read in onCreate, so that
 * bean must be non-null; setInfo does nothing. Tapping a recommendation passes its entity and
 * position to the listener set through setOnItemClickListener. Only the close icon dismisses
 * through onClick, though touching outside also cancels.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.bean.LiveBean;
import com.android.mt.bean.LiveFinishBean;
import com.android.mt.utils.GlideUtils;
import com.garvalio.baseframe.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveFinishDialog extends Dialog implements View.OnClickListener {

    /**
     * Empty starting list; the real items come from the refreshDatas call at the end of
     * setAdapter.
     */
    private List<LiveBean> mList = new ArrayList<>();
    private Activity mActivity;
    private LiveFinishBean mLiveFinishBean;

    public LiveFinishDialog(Activity activity, LiveFinishBean mLiveFinishBean) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
        this.mLiveFinishBean = mLiveFinishBean;
    }

    public void setInfo() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_finish);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // initView must come before the setters below, because they use the fields it fills.
        initView();
        GlideUtils.loadImage(mActivity, mLiveFinishBean.getHead_100(), head_view);
        name_view.setText(mLiveFinishBean.getName());
        des_view.setText(mLiveFinishBean.getContent());
        // The label prefix is joined directly to the bean's last-broadcast value.
        date_view.setText("上次直播：" + mLiveFinishBean.getLast_live_broadcast());
        setAdapter();

        // The window layout is applied here rather than in show(), so it runs once per creation
        // and show() adds nothing to the base behavior.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    private CommonRecyclerViewAdapter<LiveBean> mAdapter;

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        (mAdapter = new CommonRecyclerViewAdapter<LiveBean>(mActivity, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, LiveBean entity, int position) {
                // This local base_view is the root of the item cell and hides the dialog's field
                // of the same name.
                RelativeLayout base_view = (RelativeLayout) holder.getView(R.id.base_view);
                final ImageView imageview = (ImageView) holder.getView(R.id.imageview);

                GlideUtils.loadImage(context, entity.getCover(), imageview);
                holder.setText(R.id.name_view, entity.getName());
                holder.setText(R.id.des_view, entity.getContent());
                holder.setText(R.id.count_view, entity.getVitality_value());
                TextView category_view = (TextView) holder.getView(R.id.category_view);
                // The category badge appears only for a non-empty name; a null or "" name hides
                // it.
                if (!TextUtils.isEmpty(entity.getLive_cate_name())) {
                    category_view.setText(entity.getLive_cate_name());
                    category_view.setVisibility(View.VISIBLE);
                } else {
                    // GONE is set explicitly because RecyclerView reuses holders, so a cell that
                    // last showed a category would otherwise keep it visible. GONE also frees the
                    // badge's space.
                    category_view.setVisibility(View.GONE);
                }

                // A new listener is attached every time the cell binds, and it keeps the entity
                // and position from that bind.
                base_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // There is no null check, so the listener must be registered before the
                        // user taps a recommendation, or this throws NullPointerException.
                        mOnItemClickListener.onItemClick(entity, position);
                    }
                });

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_live_finish;
            }
        }).setLoadMore(false);
        recyclerView.setAdapter(mAdapter);
        // Loads the recommendations only after the adapter is attached to the RecyclerView.
        mAdapter.refreshDatas(mLiveFinishBean.getRecommendation(), true);
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        close_view = (ImageView) findViewById(R.id.close_view);
        head_view = (CircleImageView) findViewById(R.id.head_view);
        name_view = (TextView) findViewById(R.id.name_view);
        des_view = (TextView) findViewById(R.id.des_view);
        date_view = (TextView) findViewById(R.id.date_view);
        recyclerView = findViewById(R.id.recyclerView);
        bottom_view = (LinearLayout) findViewById(R.id.bottom_view);
        base_view = (RelativeLayout) findViewById(R.id.base_view);
        // Of the views found here, only the close icon gets a click listener.
        close_view.setOnClickListener(this);

    }

    private RelativeLayout base_view;

    private RecyclerView recyclerView;
    private LinearLayout bottom_view;
    private ImageView close_view;
    private CircleImageView head_view;
    private TextView name_view, des_view, date_view;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_view:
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
        void onItemClick(LiveBean entity, int position);
    }
}
