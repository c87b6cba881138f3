/*
 * Fills the four annotated view fields of ChooseImageDialog by id and sets them back to null on
 * unbind.
 */
package com.android.mt.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.mt.R;

public class ChooseImageDialog_ViewBinding implements Unbinder {
  private ChooseImageDialog target;

  public ChooseImageDialog_ViewBinding(ChooseImageDialog target) {
    // Without an explicit root view, ids are looked up in the dialog's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseImageDialog_ViewBinding(ChooseImageDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the
    // message names the field.
    target.takeView = Utils.findRequiredViewAsType(source, R.id.take_view, "field 'takeView'", TextView.class);
    target.choosePhotoView = Utils.findRequiredViewAsType(source, R.id.choose_photo_view, "field 'choosePhotoView'", TextView.class);
    target.cancelView = Utils.findRequiredViewAsType(source, R.id.cancel_view, "field 'cancelView'", TextView.class);
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseImageDialog target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takeView = null;
    target.choosePhotoView = null;
    target.cancelView = null;
    target.baseView = null;
  }
}
