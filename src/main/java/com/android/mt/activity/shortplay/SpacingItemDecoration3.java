/*
 * Adds the same gaps to every item, whatever its column or position.
 */
package com.android.mt.activity.shortplay;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：每个格子左右各留 horizontal，底部留 vertical。
 */
public class SpacingItemDecoration3 extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpacingItemDecoration3(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each side gets horizontal, so two neighboring cells sit 2 × horizontal apart while each
        // outer edge gets only one; the top stays 0.
        outRect.left = horizontal;
        outRect.right = horizontal;
        outRect.bottom = vertical;
    }
}
