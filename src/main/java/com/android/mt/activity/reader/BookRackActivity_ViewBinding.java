/*
 * Assigns BookRackActivity's six annotated view fields from its layout and clears them in unbind.
 * Each lookup is by id and type and fails if the view is missing or of another type, so the layout
 * must contain all six. No click listeners are set, so unbind only nulls fields. Calling it a
 * second time throws.
 */
package com.android.mt.activity.reader;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;

public class BookRackActivity_ViewBinding implements Unbinder {
  private BookRackActivity target;

  public BookRackActivity_ViewBinding(BookRackActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BookRackActivity_ViewBinding(BookRackActivity target, View source) {
    this.target = target;

    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", EditText.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", TextView.class);
    target.baseSearchView = Utils.findRequiredViewAsType(source, R.id.base_search_view, "field 'baseSearchView'", LinearLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.historyRvView = Utils.findRequiredViewAsType(source, R.id.history_rv_view, "field 'historyRvView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookRackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.baseTitle = null;
    target.editView = null;
    target.searchView = null;
    target.baseSearchView = null;
    target.rvView = null;
    target.historyRvView = null;
  }
}
