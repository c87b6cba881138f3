/*
 * Connects ShareDialog's annotated fields to views in its layout and routes clicks on six views to
 * ShareDialog.onViewClicked. The constructor looks each view up in a source view, casts it and
 * stores it on the target. For each clickable view it also keeps its own reference, so that unbind
 * can later remove the listener. unbind then clears both the target's fields and those references.
 * Construction must happen after the dialog's content view is set, and unbind may be called only
 * once.
 */
package com.android.mt.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;

public class ShareDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private ShareDialog target;

  /**
   * Held only so unbind can detach the click listener; the five fields below play the same role
   * for the other clicked views.
   */
  private View view7f090ab5;

  private View view7f0906aa;

  private View view7f0906a3;

  private View view7f0906ab;

  private View view7f090129;

  private View view7f09032c;

  public ShareDialog_ViewBinding(ShareDialog target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the id is absent or of the wrong type, so
    // a layout change that drops or retypes one of these views breaks binding immediately.
    target.downView = Utils.findRequiredViewAsType(source, R.id.down_view, "field 'downView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.weixin_view, "field 'weixinView' and method 'onViewClicked'");
    target.weixinView = Utils.castView(view, R.id.weixin_view, "field 'weixinView'", LinearLayout.class);
    view7f090ab5 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has been posted back to the main thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_view, "field 'qqView' and method 'onViewClicked'");
    target.qqView = Utils.castView(view, R.id.qq_view, "field 'qqView'", LinearLayout.class);
    view7f0906aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pyq_view, "field 'pyqView' and method 'onViewClicked'");
    target.pyqView = Utils.castView(view, R.id.pyq_view, "field 'pyqView'", LinearLayout.class);
    view7f0906a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_zone_view, "field 'qqZoneView' and method 'onViewClicked'");
    target.qqZoneView = Utils.castView(view, R.id.qq_zone_view, "field 'qqZoneView'", LinearLayout.class);
    view7f0906ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.keepView = Utils.findRequiredViewAsType(source, R.id.keep_view, "field 'keepView'", LinearLayout.class);
    target.bottomWhiteView = Utils.findRequiredViewAsType(source, R.id.bottom_white_view, "field 'bottomWhiteView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_view, "field 'baseView' and method 'onViewClicked'");
    target.baseView = Utils.castView(view, R.id.base_view, "field 'baseView'", RelativeLayout.class);
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fzlj_view has only a click binding and no ShareDialog field, so the reference kept here is
    // its only holder.
    view = Utils.findRequiredView(source, R.id.fzlj_view, "method 'onViewClicked'");
    view7f09032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // A repeated call fails here with IllegalStateException, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downView = null;
    target.weixinView = null;
    target.qqView = null;
    target.pyqView = null;
    target.qqZoneView = null;
    target.keepView = null;
    target.bottomWhiteView = null;
    target.baseView = null;

    // Listeners are removed from the same view objects captured at bind time, and only then are
    // the references released.
    view7f090ab5.setOnClickListener(null);
    view7f090ab5 = null;
    view7f0906aa.setOnClickListener(null);
    view7f0906aa = null;
    view7f0906a3.setOnClickListener(null);
    view7f0906a3 = null;
    view7f0906ab.setOnClickListener(null);
    view7f0906ab = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f09032c.setOnClickListener(null);
    view7f09032c = null;
  }
}
