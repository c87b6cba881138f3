/*
 * Shows a bottom-anchored, full-width dialog listing TypeBean names in a vertical list in which
 * one entry is marked as chosen. onCreate builds the views and adapter. setInfo then fills the
 * list and preselects the entry whose name matches a given string. Tapping a row moves the single
 * check mark and records that entry in mTypeBean. Only the confirm button passes mTypeBean to the
 * registered listener; cancel, back and the base view just dismiss.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.bean.TypeBean;
import com.android.mt.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */

public class ChooseCategoryDialog extends Dialog {
    private TextView title_view, cancel_view, sure_view;
    private RelativeLayout base_view;
    private RecyclerView recyclerView;
    private CommonRecyclerViewAdapter<TypeBean> mAdapter;
    private List<TypeBean> mList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;
    private Activity mActivity;
    /**
     * The entry currently chosen. It is set by setInfo and by row taps, and handed to the listener
     * on confirm.
     */
    private TypeBean mTypeBean;
    private int position = 0;

    public ChooseCategoryDialog(Activity Activity) {
        super(Activity, R.style.MyDialog);
        this.mActivity = Activity;
    }

    /**
     * Must run after onCreate (for example after show()), because title_view and mAdapter are
     * assigned there, and it expects a non-empty list. An entry is checked only if its name equals
     * str. With names A, B, C and str "B", position becomes 1, mTypeBean is B and the list scrolls
     * to row 1. If nothing matches, position keeps its previous value, which is 0 on first use.
     */
    public void setInfo(List<TypeBean> list, String title, String str) {
        title_view.setText(title);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(str)) {
                list.get(i).setChecked(true);
                this.position=i;
            } else {
                list.get(i).setChecked(false);
            }
        }
        mAdapter.refreshDatas(list, true);
        mTypeBean = list.get(position);

        // Handler() binds to the calling thread's looper, so setInfo must be called from a looper
        // thread such as the UI thread. The scroll runs 500 ms later, after the refreshed data has
        // been handed to the adapter.
        new Handler().postDelayed(new Runnable() {
            @Override

            public void run() {
                recyclerView.scrollToPosition(position);
            }
        }, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choose_category);

        base_view = findViewById(R.id.base_view);
        base_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        title_view = findViewById(R.id.title_view);
        cancel_view = findViewById(R.id.cancel_view);
        recyclerView = findViewById(R.id.recyclerView);


        cancel_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure_view = findViewById(R.id.sure_view);
        sure_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports mTypeBean; with no listener set, the choice is
                // dropped.
                dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(mTypeBean);
                }
            }
        });

        // The back key closes the dialog and consumes the event; other keys fall through.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // Touches outside the window do not cancel the dialog, so it closes only through the base
        // view, cancel, confirm or back.
        this.setCanceledOnTouchOutside(false);


        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonRecyclerViewAdapter<TypeBean>(mActivity, mList) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_type_view;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, final TypeBean entity, final int position) {
                try {
                    TextView textview = (TextView) holder.getView(R.id.textview);
                    textview.setText(entity.getName());
                    // The checked entry gets dark text on a gray background, and all others get
                    // light text on a transparent one.
                    if (entity.isChecked()) {
                        textview.setTextColor(context.getResources().getColor(R.color.color_3D3D3D));
                        textview.setBackgroundResource(R.drawable.gray_bg5);
                    } else {
                        textview.setTextColor(context.getResources().getColor(R.color.color_BFBFBF));
                        textview.setBackgroundResource(R.color.transparent);
                    }
                    textview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears every check before marking the tapped row, so only one entry
                            // stays checked. notifyDataSetChanged then rebinds all rows, so both
                            // the old and the new row repaint.
                            for (int i = 0; i < mList.size(); i++) {
                                mList.get(i).setChecked(false);
                            }
                            mList.get(position).setChecked(true);
                            mTypeBean = mList.get(position);
                            notifyDataSetChanged();

                        }
                    });
                } catch (Exception e) {
                    UIUtils.showToast(e.getMessage());
                }
            }

        };
        mAdapter.setLoadMore(false);
        recyclerView.setAdapter(mAdapter);


    }


    @Override
    public void show() {
        super.show();
        // Set after super.show() so the shown window fills the width at the bottom, sized to its
        // content and with no decor padding.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM; // 设置重力
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 去掉padding
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(TypeBean typeBean);
    }
}
