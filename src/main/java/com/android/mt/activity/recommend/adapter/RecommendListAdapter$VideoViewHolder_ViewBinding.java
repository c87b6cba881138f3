/*
 * Connects the five view fields of a RecommendListAdapter.VideoViewHolder to views found by id
 * under a source view, and later disconnects them. The constructor fills the fields; unbind nulls
 * them and drops the stored holder, so each binding can be cleared only once.
 */
package com.android.mt.activity.recommend.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.android.mt.activity.recommend.view.ControllerView;
import com.android.mt.activity.recommend.view.LikeView;
import com.android.mt.widget.FitWidthImageView;

@SuppressWarnings("ALL")
public class RecommendListAdapter$VideoViewHolder_ViewBinding implements Unbinder {
    private RecommendListAdapter.VideoViewHolder target;

    public RecommendListAdapter$VideoViewHolder_ViewBinding(RecommendListAdapter.VideoViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent under source or the
        // view is not of the given class, so the layout must contain all five ids.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", FitWidthImageView.class);
        target.likeView = Utils.findRequiredViewAsType(source, R.id.likeview, "field 'likeView'", LikeView.class);
        target.controllerView = Utils.findRequiredViewAsType(source, R.id.controller, "field 'controllerView'", ControllerView.class);
        target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RecommendListAdapter.VideoViewHolder target = this.target;
        // The holder reference is nulled just below, so a second call to unbind lands here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.likeView = null;
        target.controllerView = null;
        target.rl_container = null;
        target.flContent = null;
    }
}
