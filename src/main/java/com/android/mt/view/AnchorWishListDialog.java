/*
 * Bottom dialog that lists a host's wishes in a horizontal row. Each item shows a cover image, a
 * had/needed count and a button that hands the item to a registered callback. onCreate inflates
 * the layout, finds the views and builds the adapter. setInfo fills the title and data through
 * name_view and mkAdapter, which stay null until onCreate runs. show pins the window full width to
 * the screen bottom, and tapping base_view or outside the dialog closes it.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.bean.LiveBean;
import com.android.mt.bean.WishListBean;
import com.android.mt.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 心愿列表弹窗
 */
public class AnchorWishListDialog extends Dialog implements View.OnClickListener{
    /**
     * 回调
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Receives the wish whose button was tapped; if no listener is set, taps do nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(WishListBean wishListBean);
    }

    private Activity mActivity;//上下文
    //适配器
    private CommonRecyclerViewAdapter<WishListBean> mkAdapter;
    //数据源
    private List<WishListBean> mList = new ArrayList<WishListBean>();
    //清单列表
    private RecyclerView recycler_view;
    //base界面
    private RelativeLayout base_view;
    //name
    private TextView name_view;
    //内容
    private ScrollView bottom_view;


    /**
     * Keeps the Activity for the layout manager and adapter, which are only created in onCreate;
     * R.style.MyDialog is the dialog's theme.
     */
    public AnchorWishListDialog(Activity context) {
        super(context, R.style.MyDialog);
        mActivity = context;
    }

    /**
     * 赋值操作
     */
    public void setInfo(LiveBean mLiveBean,List<WishListBean> mWishListBeanList) {
        // Call only after onCreate has run, on first show or create(), or name_view and mkAdapter
        // are still null.
        name_view.setText(mLiveBean.getName() + "的心愿");
        mkAdapter.refreshDatas(mWishListBeanList, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_wish_list);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // initView must run before setAdapter, which uses recycler_view.
        initView();
        setAdapter();
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mkAdapter = new CommonRecyclerViewAdapter<WishListBean>(mActivity, mList) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_wish_list;
            }
            @Override
            public void convert(CommonRecyclerViewHolder holder, WishListBean entity, int position) {
                ImageView imageview = holder.getView(R.id.imageview);
                GlideUtils.loadImage(context, entity.getCover(), imageview);
                long had_num = entity.getHad_num();
                // An empty num counts as 0; text that is not a whole number makes parseInt throw
                // NumberFormatException.
                int getNum = TextUtils.isEmpty(entity.getNum())?0:Integer.parseInt(entity.getNum());
                holder.setText(R.id.count_view, had_num + "/" + getNum);
                TextView sure_view = holder.getView(R.id.sure_view);
                // The button hides once the goal is met: 3/5 shows it, 5/5 or 6/5 hides it.
                // INVISIBLE keeps its space, so the items keep the same layout.
                if (had_num >= getNum) {
                    sure_view.setVisibility(View.INVISIBLE);
                } else {
                    sure_view.setVisibility(View.VISIBLE);
                }
                // mOnItemClickListener is read at tap time, so a listener set after binding still
                // gets the click.
                sure_view.setOnClickListener(view -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(entity);
                    }
                });
            }
        };
        mkAdapter.setLoadMore(false);
        recycler_view.setAdapter(mkAdapter);
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show() so they apply to the created window. Clearing
        // the decor view padding lets the content reach the screen edges.
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(windowParams);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        recycler_view = findViewById(R.id.recycler_view);
        base_view = findViewById(R.id.base_view);
        base_view.setOnClickListener(this);
        name_view = findViewById(R.id.name_view);
        bottom_view = findViewById(R.id.bottom_view);
        // bottom_view becomes clickable, but onClick has no case for it, so taps on it do nothing.
        bottom_view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only base_view closes the dialog; other ids are ignored.
        switch (v.getId()) {
           case R.id.base_view:
                dismiss();
               break;
        }
    }


    //set
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) { // 接口回调
        this.mOnItemClickListener = onItemClickListener;
    }

}
