/*
 * Fills StoryActivity's view fields from its layout and sends clicks on the search view and the
 * title bar's right view to onViewClicked, as a ButterKnife binding. The constructor looks up each
 * view by id under a root view, and stops with an exception if a view is missing or has the wrong
 * type. unbind undoes this once: it clears the fields, then detaches both click listeners. Calling
 * it a second time throws.
 */
package com.android.mt.activity.reader;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.android.mt.view.FlowViewGroup;
import com.garvalio.baseframe.view.BaseTitle;

public class StoryActivity_ViewBinding implements Unbinder {
  private StoryActivity target;

  /**
   * Kept only so unbind can detach the listener. The same view is also stored in
   * target.searchView, which unbind clears first.
   */
  private View searchViewClickView;

  /**
   * The right view has no field in the activity, so this reference is the only handle unbind has
   * for detaching its listener.
   */
  private View baseRightClickView;

  public StoryActivity_ViewBinding(StoryActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs, or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public StoryActivity_ViewBinding(final StoryActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'onViewClicked'");
    target.searchView = Utils.castView(view, R.id.search_view, "field 'searchView'", TextView.class);
    searchViewClickView = view;
    // The debouncing listener ignores a second tap that arrives in quick succession, then hands
    // the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseSearchView = Utils.findRequiredViewAsType(source, R.id.base_search_view, "field 'baseSearchView'", LinearLayout.class);
    target.chooseView = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'chooseView'", RecyclerView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.hotView = Utils.findRequiredViewAsType(source, R.id.hot_view, "field 'hotView'", FlowViewGroup.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
    // A click-only binding: the right view is looked up for its listener but never assigned to a
    // field.
    view = Utils.findRequiredView(source, R.id.base_right_view, "method 'onViewClicked'");
    baseRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoryActivity target = this.target;
    // target is set to null on the first call, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.editView = null;
    target.searchView = null;
    target.baseSearchView = null;
    target.chooseView = null;
    target.rvView = null;
    target.hotView = null;
    target.bottomView = null;

    // Both anonymous listeners capture the final target, so removing them stops the views from
    // holding a reference to the activity.
    searchViewClickView.setOnClickListener(null);
    searchViewClickView = null;
    baseRightClickView.setOnClickListener(null);
    baseRightClickView = null;
  }
}
