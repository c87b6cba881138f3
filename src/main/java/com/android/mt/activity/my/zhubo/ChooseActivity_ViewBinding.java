/*
 * Binds ChooseActivity's annotated fields to views in its layout and routes clicks on its four
 * clickable views to the activity's onClick. Each of those clickable views is also kept in a field
 * of this class, so unbind can detach its listener even after the activity's own fields are
 * nulled. The listeners are ButterKnife DebouncingOnClickListener instances, which drop rapid
 * repeat clicks before they reach onClick. Unbinding clears fields and listeners together, and a
 * second unbind throws.
 */
package com.android.mt.activity.my.zhubo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;

public class ChooseActivity_ViewBinding implements Unbinder {
  private ChooseActivity target;

  /**
   * Together with the next three fields, this holds a clickable view so that unbind can remove its
   * listener; each is set once in the constructor.
   */
  private View view7f09042b;

  private View view7f09042c;

  private View view7f090799;

  private View view7f09083c;

  public ChooseActivity_ViewBinding(ChooseActivity target) {
    // The one-argument constructor searches the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it; each one calls target.onClick
   * with the clicked view.
   */
  public ChooseActivity_ViewBinding(final ChooseActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing or the view has another type, and
    // the message names the field.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.joinIamgeview1 = Utils.findRequiredViewAsType(source, R.id.join_iamgeview1, "field 'joinIamgeview1'", ImageView.class);
    // The view is found and cast in two steps so the uncast view can be kept for its listener; the
    // error text names both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.join_view1, "field 'joinView1' and method 'onClick'");
    target.joinView1 = Utils.castView(view, R.id.join_view1, "field 'joinView1'", RelativeLayout.class);
    view7f09042b = view;
    // Clicks pass through the debouncing wrapper and then reach onClick, which branches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.joinIamgeview2 = Utils.findRequiredViewAsType(source, R.id.join_iamgeview2, "field 'joinIamgeview2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.join_view2, "field 'joinView2' and method 'onClick'");
    target.joinView2 = Utils.castView(view, R.id.join_view2, "field 'joinView2'", RelativeLayout.class);
    view7f09042c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'inputView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'onClick'");
    target.searchView = Utils.castView(view, R.id.search_view, "field 'searchView'", TextView.class);
    view7f090799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerView and view3 take no clicks, so they are only assigned and get no listener
    // field.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvView'", RecyclerView.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onClick'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    view7f09083c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseActivity target = this.target;
    // Calling unbind after it has already run throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; the listener views below
    // are still reachable through this class's own fields.
    target.baseTitle = null;
    target.joinIamgeview1 = null;
    target.joinView1 = null;
    target.joinIamgeview2 = null;
    target.joinView2 = null;
    target.inputView = null;
    target.searchView = null;
    target.rvView = null;
    target.view3 = null;
    target.sureView = null;

    // Each listener is removed through the stored view, so clicks after unbind no longer reach an
    // activity whose fields are null.
    view7f09042b.setOnClickListener(null);
    view7f09042b = null;
    view7f09042c.setOnClickListener(null);
    view7f09042c = null;
    view7f090799.setOnClickListener(null);
    view7f090799 = null;
    view7f09083c.setOnClickListener(null);
    view7f09083c = null;
  }
}
