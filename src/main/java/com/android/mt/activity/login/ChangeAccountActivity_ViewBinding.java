/*
 * Fills ChangeAccountActivity's view fields by id and routes clicks on base_add_view to its
 * onViewClicked, then undoes both in unbind. The one-argument constructor searches the activity's
 * decor view; the two-argument one looks up each id in the given source and fails if a view is
 * absent or of the wrong type. The clicked view is also kept here so its listener can be removed
 * after the target's fields are cleared.
 */
package com.android.mt.activity.login;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;

public class ChangeAccountActivity_ViewBinding implements Unbinder {
  private ChangeAccountActivity target;

  /**
   * Held apart from the target's field so unbind can still remove the listener after that field is
   * nulled.
   */
  private View baseAddViewClickable;

  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAccountActivity_ViewBinding(final ChangeAccountActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.relevanceList = Utils.findRequiredViewAsType(source, R.id.relevance_list, "field 'relevanceList'", ListView.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.add_view, "field 'addView'", TextView.class);
    // The clicked id is found once and cast, so the same View both fills the typed field and gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.base_add_view, "field 'baseAddView' and method 'onViewClicked'");
    target.baseAddView = Utils.castView(view, R.id.base_add_view, "field 'baseAddView'", RelativeLayout.class);
    baseAddViewClickable = view;
    // The debouncing listener guards against rapid repeated clicks before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAccountActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.textview = null;
    target.relevanceList = null;
    target.addView = null;
    target.baseAddView = null;

    baseAddViewClickable.setOnClickListener(null);
    baseAddViewClickable = null;
  }
}
