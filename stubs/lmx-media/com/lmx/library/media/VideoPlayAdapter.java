// Stand-in for the lmx media library's VideoPlayAdapter (com.lmx.library.media; not published):
// the adapter of VideoPlayRecyclerView, told which full-screen page the user settled on.
package com.lmx.library.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VideoPlayAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The page at itemPosition (shown by itemView) became the current one. */
    public abstract void onPageSelected(int itemPosition, View itemView);
}
