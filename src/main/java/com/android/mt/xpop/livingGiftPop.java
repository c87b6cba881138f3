/*
 * Shows an attached popup that lists room users by name in a vertical list and reports the tapped
 * user to an optional listener. The constructor keeps the caller's list, onCreate builds the
 * adapter over that same list, and the click handler indexes it by the adapter position, so both
 * must see the same contents. The listener is read at click time, so it can be set before or after
 * the popup is shown.
 */
package com.android.mt.xpop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.bean.RoomUserInfo;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.List;

public class livingGiftPop extends AttachPopupView {



    /**
     * Backs both the adapter rows and the click lookup, so a row position maps directly to an
     * index in this list.
     */
    private List<RoomUserInfo> userInfoList;
   private  OnConfirmItemClickListener onConfirmItemClickListener;

    public OnConfirmItemClickListener getOnConfirmItemClickListener() {
        return onConfirmItemClickListener;
    }

    public void setOnConfirmItemClickListener(OnConfirmItemClickListener onConfirmItemClickListener) {
        this.onConfirmItemClickListener = onConfirmItemClickListener;
    }

    public livingGiftPop(Context context, List<RoomUserInfo> userInfoList) {
        super(context);
        this.userInfoList = userInfoList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_living_gift_pop;
    }

    @Override
    protected void onCreate() {

        super.onCreate();

        RecyclerView rv = findViewById(R.id.rv_living_gift);

        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Each row binds only the user's name into tv_user, and every row uses the same item
        // layout, so viewType is ignored.
        CommonRecyclerViewAdapter<RoomUserInfo> mAdapter = new CommonRecyclerViewAdapter<RoomUserInfo>(getContext(), userInfoList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, RoomUserInfo entity, int position) {
                TextView tvname = (TextView) holder.getView(R.id.tv_user);
                tvname.setText(entity.getName());
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_living_gift_item;
            }
        };
        // Turns off the adapter's load-more behaviour for this fixed list.
        mAdapter.setLoadMore(false);
        rv.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // With no listener set, a tap does nothing.
                if(onConfirmItemClickListener!=null){
                    onConfirmItemClickListener.onConfirmItemClick(userInfoList.get(position));
                }
            }
        });
    }

    /**
     * Receives the user whose row was tapped.
     */
    public interface OnConfirmItemClickListener {
        void onConfirmItemClick(RoomUserInfo giftGsonBean);

    }

}
