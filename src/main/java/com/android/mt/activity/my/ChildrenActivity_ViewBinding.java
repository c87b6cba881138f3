/*
 * Wires ChildrenActivity's @BindView fields and its @OnClick handler to views under a root, and
 * undoes that in unbind. The sure_view click goes through a debouncing listener to onViewClicked.
 * Each lookup throws if the view is missing.
 */
package com.android.mt.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;

public class ChildrenActivity_ViewBinding implements Unbinder {
  private ChildrenActivity target;

  private View sureClickView;

  public ChildrenActivity_ViewBinding(ChildrenActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ChildrenActivity_ViewBinding(final ChildrenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChildrenActivity target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sureView = null;
    target.baseTitle = null;
    target.statusView = null;

    // Removing the listener drops its reference to the activity.
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
