/*
 * Fills the thirteen view fields of StoryDetailActivity from its layout and sends clicks on the
 * add and read views to onViewClicked, as a ButterKnife binding. Every lookup is required: a
 * missing id or a view of another type stops construction with an exception. unbind undoes the
 * work once. It nulls every field, then detaches both click listeners, and a second call throws.
 */
package com.android.mt.activity.reader;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.android.mt.view.FlowViewGroup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvalio.baseframe.view.BaseTitle;

public class StoryDetailActivity_ViewBinding implements Unbinder {
  private StoryDetailActivity target;

  /**
   * Kept so unbind can still reach the add view to detach its listener after target.addView has
   * already been set to null.
   */
  private View addViewClickView;

  /**
   * Same role for the read view: it outlives the cleared readView field until its listener is
   * removed.
   */
  private View readViewClickView;

  public StoryDetailActivity_ViewBinding(StoryDetailActivity target) {
    // The root is the window's decor view, so setContentView must have run first; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public StoryDetailActivity_ViewBinding(final StoryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", RoundedImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
    target.scoreView = Utils.findRequiredViewAsType(source, R.id.score_view, "field 'scoreView'", TextView.class);
    target.personView = Utils.findRequiredViewAsType(source, R.id.person_view, "field 'personView'", TextView.class);
    target.hotView = Utils.findRequiredViewAsType(source, R.id.hot_view, "field 'hotView'", FlowViewGroup.class);
    target.desView = Utils.findRequiredViewAsType(source, R.id.des_view, "field 'desView'", TextView.class);
    target.baseSearchView = Utils.findRequiredViewAsType(source, R.id.base_search_view, "field 'baseSearchView'", LinearLayout.class);
    // The add view backs both a field and a click method. It is found once, cast into the field,
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.add_view, "field 'addView' and method 'onViewClicked'");
    target.addView = Utils.castView(view, R.id.add_view, "field 'addView'", TextView.class);
    addViewClickView = view;
    // Debounced: a rapid second tap is dropped before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the add view. Both views share onViewClicked, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.read_view, "field 'readView' and method 'onViewClicked'");
    target.readView = Utils.castView(view, R.id.read_view, "field 'readView'", TextView.class);
    readViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoryDetailActivity target = this.target;
    // target is set to null right after this check, so only the first unbind passes it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.imageview = null;
    target.titleView = null;
    target.nameView = null;
    target.statusView = null;
    target.scoreView = null;
    target.personView = null;
    target.hotView = null;
    target.desView = null;
    target.baseSearchView = null;
    target.addView = null;
    target.readView = null;
    target.bottomView = null;

    // The listeners capture the activity as target, so they are removed to stop the views from
    // keeping a reference to it.
    addViewClickView.setOnClickListener(null);
    addViewClickView = null;
    readViewClickView.setOnClickListener(null);
    readViewClickView = null;
  }
}
