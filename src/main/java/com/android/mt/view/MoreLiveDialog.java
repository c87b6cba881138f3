/*
 * Shows a full-width dialog pinned to the bottom of the screen, with two tabs and a two-column
 * grid of live entries. onCreate inflates the layout, wires the tab and background clicks, and
 * builds the adapter. Only after that may callers push data through setInfo. A tab click recolours
 * the two labels, swaps their underline views and reports tab 1 or 2. A grid item click reports
 * the entry and its position, and a click on the background closes the dialog.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.activity.recommend.utils.NumUtils;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.bean.LiveBean;
import com.android.mt.utils.GlideUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class MoreLiveDialog extends Dialog implements View.OnClickListener {
    private TextView tj_view, gz_view;
    private RecyclerView recycler_view;
    private RelativeLayout base_view, base_gz_view, base_tj_view;
    private View view1, view2;
    private Activity mActivity;
    private OnItemClickListener mOnItemClickListener;
    private CommonRecyclerViewAdapter<LiveBean> mAdapter;
    private List<LiveBean> mList = new ArrayList<>();

    public MoreLiveDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        mActivity = activity;
    }

    /**
     * mAdapter is created in onCreate, so this must only be called after the dialog has been
     * created (shown at least once); isClear is passed straight to the adapter's refreshDatas.
     */
    public void setInfo( List<LiveBean> mInfoList, boolean isClear) {
        mAdapter.refreshDatas(mInfoList, isClear);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_more_live);
        ButterKnife.bind(this);
        // Touching outside the window closes the dialog, in addition to the base_view click
        // handled in onClick.
        setCanceledOnTouchOutside(true);
        initView();
        setAdapter();
    }


    private int topChoose1;
    private int topChoose2;

    private void setAdapter() {
        // Two columns, one span per item: even positions fill the left column and odd positions
        // the right.
        recycler_view.setLayoutManager(new GridLayoutManager(mActivity, 2));
        (mAdapter = new CommonRecyclerViewAdapter<LiveBean>(mActivity, mList) {

            @Override
            public void convert(CommonRecyclerViewHolder holder, LiveBean entity, int position) {
                RelativeLayout base_view = holder.getView(R.id.base_view);
                ImageView imageview = holder.getView(R.id.imageview);
                GlideUtils.loadImage(context, entity.getCover(), imageview);

                holder.setText(R.id.name_view, entity.getName());
                holder.setText(R.id.des_view, entity.getContent());
                holder.setText(R.id.count_view, NumUtils.numberFilter2(entity.getZb_fire()));

                TextView category_view = holder.getView(R.id.category_view);
                ImageView iv_category_view = holder.getView(R.id.iv_category_view);
                category_view.setVisibility(View.GONE);
                iv_category_view.setVisibility(View.VISIBLE);

                // Scale the category icon to a fixed height, keeping its aspect ratio
                Object previousTarget = iv_category_view.getTag();
                // Holders are reused, so the icon request left by a previous row is cancelled
                // before a new one starts. Otherwise a late result could overwrite this row's icon
                // or resize it.
                if (previousTarget instanceof CustomTarget) {
                    Glide.with(context).clear((CustomTarget<?>) previousTarget);
                }
                CustomTarget<Drawable> iconTarget = Glide.with(context).load(entity.getIcon())
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // The icon is shown at a fixed dp13 height, with its width scaled
                                // to keep the aspect ratio. For example, a 60x20 icon with dp13 =
                                // 39 px gives 60 / 20.0 * 39 = 117 px wide. The 1.0f forces float
                                // division, so ratios like 30/20 are not cut to 1, and the casts
                                // to int truncate.
                                float height = MoreLiveDialog.this.getContext().getResources().getDimensionPixelOffset(R.dimen.dp13);
                                float width = resource.getIntrinsicWidth() / (resource.getIntrinsicHeight() * 1.0f) * height;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_category_view.getLayoutParams();
                                params.width = (int) width;
                                params.height = (int) height;
                                iv_category_view.setLayoutParams(params);
                                iv_category_view.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                iv_category_view.setImageDrawable(placeholder);
                            }
                        });
                // Stores the request on the view so the next bind of this holder can find and
                // clear it.
                iv_category_view.setTag(iconTarget);
                View left_view = holder.getView(R.id.left_view);
                // left_view is shown only for odd positions, which with two columns are the
                // right-hand cells.
                if (position % 2 != 0)
                    left_view.setVisibility(View.VISIBLE);
                else
                    left_view.setVisibility(View.GONE);

                base_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the adapter position at bind time, captured by the click
                        // listener.
                        mOnItemClickListener.onJumpClick(entity,position);
                    }
                });
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_more_live;
            }
        }).setLoadMore(false);
        recycler_view.setAdapter(mAdapter);
    }

    @Override
    public void show() {
        super.show();
        // The window is forced to full screen width at content height and docked to the bottom.
        // Removing the decor view padding lets the content reach both screen edges.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(layoutParams);
    }

    private void initView() {
        tj_view = (TextView) findViewById(R.id.tj_view);
        view1 = findViewById(R.id.view1);
        gz_view = (TextView) findViewById(R.id.gz_view);
        view2 = findViewById(R.id.view2);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        base_view = (RelativeLayout) findViewById(R.id.base_view);
        base_tj_view = (RelativeLayout) findViewById(R.id.base_tj_view);
        base_gz_view = (RelativeLayout) findViewById(R.id.base_gz_view);
        base_tj_view.setOnClickListener(this);
        base_gz_view.setOnClickListener(this);
        base_view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_gz_view:
                // Selecting the gz tab dims the tj label to white_50, hides its underline view1,
                // shows view2 and reports tab 2. The listener is optional.
                tj_view.setTextColor(mActivity.getResources().getColor(R.color.white_50));
                view1.setVisibility(View.GONE);

                gz_view.setTextColor(mActivity.getResources().getColor(R.color.white));
                view2.setVisibility(View.VISIBLE);
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(2);
                break;
            case R.id.base_tj_view:
                // Mirror of the case above: tj becomes the active tab and is reported as 1.
                tj_view.setTextColor(mActivity.getResources().getColor(R.color.white));
                view1.setVisibility(View.VISIBLE);

                gz_view.setTextColor(mActivity.getResources().getColor(R.color.white_50));
                view2.setVisibility(View.GONE);
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(1);

                break;
            case R.id.base_view:
                // base_view covers the layout background, so a click there closes the dialog.
                dismiss();
                break;
        }
    }

    /**
     * onItemClick receives 1 for the tj tab and 2 for the gz tab, as sent from onClick.
     */
    public interface OnItemClickListener {
        void onItemClick(int tab);  //tab选项卡
        void onJumpClick(LiveBean bean,int position);  //跳转Item点击
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
