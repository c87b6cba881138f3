/*
 * Wires VideoPlayerActivity to its layout. The two-argument constructor looks up each required
 * view in source, casts it and stores it in the activity's field. It routes clicks on the close,
 * bottom, back, like and share views to onViewClicked through debouncing listeners. unbind undoes
 * this once, nulling every field and detaching each listener; a second call throws. The
 * activity-only constructor uses the window's decor view as source, so it must run after the
 * content view is set.
 */
package com.android.mt.activity.shortplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.lmx.library.media.VideoPlayRecyclerView;

/**
 * Implements Unbinder so the activity can release all of its bindings with one unbind call.
 */
public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbound, and unbind checks it to reject a second call.
   */
  private VideoPlayerActivity target;

  /**
   * The clickable views are kept here so unbind can clear their listeners after the activity's
   * fields are nulled.
   */
  private View closeViewRoot;
  private View bottomViewRoot;
  private View backViewRoot;
  private View baseLikeViewRoot;
  private View baseShareViewRoot;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, findRequiredViewAsType throws an
    // exception naming the field instead of leaving the field null.
    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play_view, "field 'videoPlayView'", VideoPlayRecyclerView.class);
    target.allPlayView = Utils.findRequiredViewAsType(source, R.id.all_play_view, "field 'allPlayView'", RecyclerView.class);
    // For clickable views, lookup and cast are separate steps, so the uncast View can be kept for
    // the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.close_view, "field 'closeView' and method 'onViewClicked'");
    target.closeView = Utils.castView(view, R.id.close_view, "field 'closeView'", ImageView.class);
    closeViewRoot = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked, which must tell them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    // rvView and the text and image views that follow are bound without listeners.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView' and method 'onViewClicked'");
    target.bottomView = Utils.castView(view, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    bottomViewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backViewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.updateView = Utils.findRequiredViewAsType(source, R.id.update_view, "field 'updateView'", TextView.class);
    target.likeIamgeview = Utils.findRequiredViewAsType(source, R.id.like_iamgeview, "field 'likeIamgeview'", ImageView.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.like_view, "field 'likeView'", TextView.class);
    target.shareIamgeview = Utils.findRequiredViewAsType(source, R.id.share_iamgeview, "field 'shareIamgeview'", ImageView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_like_view, "field 'baseLikeView' and method 'onViewClicked'");
    target.baseLikeView = Utils.castView(view, R.id.base_like_view, "field 'baseLikeView'", LinearLayout.class);
    baseLikeViewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_share_view, "field 'baseShareView' and method 'onViewClicked'");
    target.baseShareView = Utils.castView(view, R.id.base_share_view, "field 'baseShareView'", LinearLayout.class);
    baseShareViewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // This check rejects a second unbind, because target is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them throws a
    // NullPointerException.
    target.videoPlayView = null;
    target.allPlayView = null;
    target.closeView = null;
    target.rvView = null;
    target.bottomView = null;
    target.backView = null;
    target.nameView = null;
    target.updateView = null;
    target.likeIamgeview = null;
    target.likeView = null;
    target.shareIamgeview = null;
    target.shareView = null;
    target.baseLikeView = null;
    target.baseShareView = null;

    // Each listener holds a reference to the activity, so clearing them removes those references
    // from the views.
    closeViewRoot.setOnClickListener(null);
    closeViewRoot = null;
    bottomViewRoot.setOnClickListener(null);
    bottomViewRoot = null;
    backViewRoot.setOnClickListener(null);
    backViewRoot = null;
    baseLikeViewRoot.setOnClickListener(null);
    baseLikeViewRoot = null;
    baseShareViewRoot.setOnClickListener(null);
    baseShareViewRoot = null;
  }
}
