/*
 * Finds each NewListActivity view by its id under a root view and stores it in the matching field,
 * and sets those fields back to null on unbind. The one-argument constructor uses the window's
 * decor view as the root, so the content view must already be set. Each lookup must find a view of
 * the stated class. unbind clears target before the fields, so a second call throws
 * IllegalStateException.
 */
package com.android.mt.activity.shortplay;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;

public class NewListActivity_ViewBinding implements Unbinder {
  private NewListActivity target;

  public NewListActivity_ViewBinding(NewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewListActivity_ViewBinding(NewListActivity target, View source) {
    this.target = target;

    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
    target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.rvView = null;
    target.noDataView = null;
    target.bgView = null;
  }
}
