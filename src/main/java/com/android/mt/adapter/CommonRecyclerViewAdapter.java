/*
 * A generic RecyclerView adapter that holds a list of items, an optional single header row and a
 * load-more trigger. Adapter positions are the header, if any, followed by mDatas, so every data
 * lookup subtracts headerCount. Subclasses supply the row layout and fill each row in convert.
 * Paging runs as a cycle: binding the last row sets isLoading and fires OnLoadMoreListener. The
 * page then delivers data through refreshDatas or ends with loadMoreComplete, which clears
 * isLoading so that the next bind of the last row can fire again.
 */
package com.android.mt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 RecyclerView 适配器：子类给出条目布局 getLayoutViewId 与绑定 convert。
 * 可加一个头部 View；开启加载更多时，绑定到最后一条数据即回调 OnLoadMoreListener
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {
    /**
     * Negative so it cannot clash with the default view type 0 that super.getItemViewType gives
     * every data row; getLayoutViewId is therefore called with 0.
     */
    private static final int TYPE_HEADER = -1;

    protected Context mContext;
    /** 同 mContext，供子类用 context 取用 */
    protected Context context;
    protected List<T> mDatas;
    private View mHeaderView;
    private boolean isLoadMore;
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public CommonRecyclerViewAdapter(Context context, List<T> datas) {
        mContext = context;
        this.context = context;
        // A non-null list is kept by reference, so later refreshDatas calls also change the
        // caller's list.
        mDatas = datas == null ? new ArrayList<>() : datas;
    }

    public abstract void convert(CommonRecyclerViewHolder holder, T entity, int position);

    public abstract int getLayoutViewId(int viewType);

    public interface OnLoadMoreListener {
        void onloadmore();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * isRefresh 为 true 时替换全部数据（第一页），否则追加在末尾
     */
    public void refreshDatas(List<T> datas, boolean isRefresh) {
        if (isRefresh) {
            // Skipped when the caller passes mDatas itself, because clearing first would empty the
            // source before addAll copies from it.
            if (mDatas != datas) {
                mDatas.clear();
                if (datas != null) {
                    mDatas.addAll(datas);
                }
            }
        } else if (datas == null || datas.isEmpty()) {
            // 追加的一页为空：没有更多了。保持 isLoading 到下次刷新（或 loadMoreComplete），否则重绑最后一条会无休止地再触发加载更多
            return;
        } else {
            mDatas.addAll(datas);
        }
        // Any delivered page ends the current load, so the last row may trigger loading again.
        isLoading = false;
        notifyDataSetChanged();
    }

    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    /**
     * 一次加载结束；noMore 为 true 时不再触发加载更多
     */
    public void loadMoreComplete(boolean noMore) {
        isLoading = false;
        if (noMore) {
            isLoadMore = false;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnRecyclerViewItemClickListener = listener;
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : super.getItemViewType(position);
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new CommonRecyclerViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(mContext).inflate(getLayoutViewId(viewType), parent, false);
        return new CommonRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // With a header, adapter position 3 maps to data index 2.
        int dataPosition = position - headerCount();
        if (mOnRecyclerViewItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnRecyclerViewItemClickListener.onItemClick(v, dataPosition));
        }
        convert(holder, mDatas.get(dataPosition), dataPosition);
        // Fires at most once per load. With 20 items only binding index 19 triggers, and isLoading
        // blocks repeats until refreshDatas or loadMoreComplete resets it.
        if (isLoadMore && !isLoading && mOnLoadMoreListener != null && dataPosition == mDatas.size() - 1) {
            isLoading = true;
            // Posted so the listener runs after the current bind, outside the pass in which
            // RecyclerView rejects adapter changes.
            holder.itemView.post(() -> mOnLoadMoreListener.onloadmore());
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + mDatas.size();
    }
}
