/*
 * Shows a centred list of TypeBean options with a single-choice marker and reports the chosen row
 * index when the confirm view is tapped. onCreate builds the views and a RecyclerView adapter.
 * setInfo then supplies the heading text and the list, which becomes both the adapter's data and
 * mList, the list whose checked flags row taps change. choosePosition carries a row tap over to
 * the later confirm tap. setInfo touches views created in onCreate, so it must be called after the
 * dialog has been shown once.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.bean.RoomUserInfo;
import com.android.mt.bean.TypeBean;
import com.android.mt.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TiRenDialog extends Dialog implements View.OnClickListener {

    private TextView textview1;
    private ImageView close_view;
    private RelativeLayout top_view;
    private RecyclerView recyclerView;
    private TextView sure_view;
    private RelativeLayout base_view;
    private CommonRecyclerViewAdapter<TypeBean> mAdapter;
    private List<TypeBean> mTypeBeanList = new ArrayList<TypeBean>();
    private Activity mActivity;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the last tapped row. It stays 0 until a row is tapped, so confirming straight away
     * reports position 0.
     */
    private int choosePosition;
    /**
     * Must hold the same TypeBean objects the adapter shows; otherwise checked flags set on a tap
     * would not appear in the rows redrawn by notifyDataSetChanged.
     */
    private List<TypeBean> mList = new ArrayList<>();


    public TiRenDialog(Activity context) {
        super(context, R.style.MyDialog);
        mActivity = context;
    }

    public void setInfo(String ok, RoomUserInfo data, List<TypeBean> list) {
        textview1.setText(ok);
        // mList keeps the caller's list itself, so row taps change the checked flags of the
        // caller's own TypeBean objects in place.
        mList = list;
        mAdapter.refreshDatas(list, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tiren);
        initView();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        getWindow().setAttributes(params);
    }

    private void initView() {
        textview1 = findViewById(R.id.textview1);
        close_view = findViewById(R.id.close_view);
        top_view = findViewById(R.id.top_view);
        sure_view = findViewById(R.id.sure_view);
        base_view = findViewById(R.id.base_view);
        recyclerView = findViewById(R.id.recyclerView);
        close_view.setOnClickListener(this);
        sure_view.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonRecyclerViewAdapter<TypeBean>(mActivity, mTypeBeanList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, TypeBean entity, final int position) {
                // The marker background follows isChecked, and the row's click handler is attached
                // again on every bind with that bind's position.
                try {
                    holder.setText(R.id.textview, entity.getTitle());
                    ImageView imageview = (ImageView) holder.getView(R.id.imageview);
                    if (entity.isChecked()) {
                        imageview.setBackgroundResource(R.drawable.jb_sure_bg);
                    } else {
                        imageview.setBackgroundResource(R.drawable.all_gray_bg20);
                    }
                    LinearLayout base_view = (LinearLayout) holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing every flag before setting one keeps at most one row
                            // checked. With three items and a tap on row 2, items 0 and 1 end
                            // unchecked, item 2 checked, and choosePosition becomes 2.
                            for (int i = 0; i < TiRenDialog.this.mList.size(); i++) {
                                TiRenDialog.this.mList.get(i).setChecked(false);
                            }
                            TiRenDialog.this.mList.get(position).setChecked(true);
                            TiRenDialog.this.choosePosition = position;
                            // Rebinding all rows lets convert repaint each marker from the updated
                            // flags.
                            notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    // Any exception while binding a row is shown as a toast with its message
                    // instead of propagating.
                    UIUtils.showToast(e.getMessage());
                }

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_topic_type;
            }
        };
        mAdapter.setLoadMore(false);
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm reports choosePosition but leaves the dialog open; only close_view dismisses
            // here.
            case R.id.sure_view:
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(choosePosition);
                }
                break;
            case R.id.close_view:
                dismiss();
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
