/*
 * Fills the view fields of StoryAdapter.ViewHolder from a row view when built, and sets them back
 * to null on unbind.
 */
package com.android.mt.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class StoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoryAdapter.ViewHolder target;

  public StoryAdapter$ViewHolder_ViewBinding(StoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // message names the field.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", RoundedImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.baseImageview = Utils.findRequiredViewAsType(source, R.id.base_imageview, "field 'baseImageview'", RelativeLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.desView = Utils.findRequiredViewAsType(source, R.id.des_view, "field 'desView'", TextView.class);
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StoryAdapter.ViewHolder target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.titleView = null;
    target.baseImageview = null;
    target.nameView = null;
    target.desView = null;
    target.baseView = null;
  }
}
