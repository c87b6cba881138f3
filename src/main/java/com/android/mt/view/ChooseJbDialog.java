/*
 * Shows a bottom-anchored, full-width dialog holding a horizontal list of ChooseProBean remarks.
 * onCreate sets the layout, looks up the views and then builds the adapter over mList. Tapping the
 * base view dismisses the dialog, and so does a touch outside the window.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.bean.ChooseProBean;
import com.android.mt.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseJbDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout base_view;
    private RecyclerView recyclerView;
    private CommonRecyclerViewAdapter<ChooseProBean> mkAdapter;
    private List<ChooseProBean> mList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;
    private Activity mActivity;

    public ChooseJbDialog(Activity Activity) {
        super(Activity, R.style.MyDialog);
        this.mActivity = Activity;
    }

    public void setInfo() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_jb);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(true);
        // initView must run before setAdapter, which uses the recyclerView found there.
        initView();

        setAdapter();
    }

    /**
     * Attaches a horizontally scrolling list whose rows use item_shtc and show each bean's remark,
     * with load-more turned off.
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mkAdapter = new CommonRecyclerViewAdapter<ChooseProBean>(mActivity, mList) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_shtc;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, final ChooseProBean entity, final int position) {
                // Any exception while binding a row, such as a missing view, is shown as a toast
                // instead of being thrown.
                try {
                    holder.setText(R.id.name_view, entity.getRemark());
                    RelativeLayout base_view = (RelativeLayout) holder.getView(R.id.base_view);

                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                } catch (Exception e) {
                    UIUtils.showToast(e.getMessage());
                }
            }

        };
        mkAdapter.setLoadMore(false);
        recyclerView.setAdapter(mkAdapter);
    }


    @Override
    public void show() {
        super.show();
        // Set after super.show() so the shown window spans the full width at the bottom, sized to
        // its content, with decor padding removed.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM; // 设置重力
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 去掉padding
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }


    private void initView() {
        base_view = findViewById(R.id.base_view);
        // The dialog itself handles this click, dispatched by view id in onClick.
        base_view.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);

    }

    @Override
    public void onClick(View view) {
        // Only base_view is handled; any other id is ignored.
        switch (view.getId()) {
            case R.id.base_view:
                dismiss();
                break;
            default:
                break;
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int item);
    }
}
