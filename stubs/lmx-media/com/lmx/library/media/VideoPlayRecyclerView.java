// Stand-in for the lmx media library's VideoPlayRecyclerView (com.lmx.library.media; not
// published): a vertical RecyclerView that pages one full-screen item at a time and tells its
// VideoPlayAdapter the page the user settled on.
package com.lmx.library.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class VideoPlayRecyclerView extends RecyclerView {
    private int mCurrentPosition = -1;
    private VideoPlayAdapter<?> mAdapter;

    public VideoPlayRecyclerView(Context context) {
        this(context, null);
    }

    public VideoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, VERTICAL, false);
        setLayoutManager(layoutManager);
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE || mAdapter == null) {
                    return;
                }
                View view = snapHelper.findSnapView(layoutManager);
                int position = view == null ? NO_POSITION : getChildAdapterPosition(view);
                if (position != NO_POSITION && position != mCurrentPosition) {
                    mCurrentPosition = position;
                    mAdapter.onPageSelected(position, view);
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        mCurrentPosition = -1;
        mAdapter = adapter instanceof VideoPlayAdapter ? (VideoPlayAdapter<?>) adapter : null;
    }
}
