// Stand-in for the TikTok-clone demo's com.bytedance.tiktok.base.BaseRvViewHolder (not published):
// a plain RecyclerView holder; subclasses find or bind their own views.
package com.bytedance.tiktok.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRvViewHolder extends RecyclerView.ViewHolder {

    public BaseRvViewHolder(View itemView) {
        super(itemView);
    }
}
