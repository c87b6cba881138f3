/*
 * Connects the dialog's fields to views in its layout and routes clicks to onViewClicked. The
 * one-argument constructor searches the dialog window's decor view, while the two-argument one
 * searches any given root. It assigns each field, and for the seven clickable views it also keeps
 * the view so its listener can be removed later. unbind reverses this exactly once: it nulls every
 * field in the dialog and detaches every click listener, and a second call throws
 * IllegalStateException.
 */
package com.android.mt.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ChoosePosterDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null so that a repeated unbind can be detected.
   */
  private ChoosePosterDialog target;

  /**
   * Views that received click listeners, kept only so that unbind can detach them.
   */
  private View weixinClickView;
  private View qqClickView;
  private View pyqClickView;
  private View qqZoneClickView;
  private View baseClickView;
  private View hbfxClickView;
  private View hbxzClickView;

  public ChoosePosterDialog_ViewBinding(ChoosePosterDialog target) {
    // The decor view holds the content set in onCreate, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePosterDialog_ViewBinding(final ChoosePosterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.weixin_view, "field 'weixinView' and method 'onViewClicked'");
    // castView checks the found view's type and fails with the same kind of message if it does not
    // match.
    target.weixinView = Utils.castView(view, R.id.weixin_view, "field 'weixinView'", LinearLayout.class);
    weixinClickView = view;
    // The debouncing listener ignores a click that arrives before the previous one's re-enable has
    // run on the main thread, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_view, "field 'qqView' and method 'onViewClicked'");
    target.qqView = Utils.castView(view, R.id.qq_view, "field 'qqView'", LinearLayout.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pyq_view, "field 'pyqView' and method 'onViewClicked'");
    target.pyqView = Utils.castView(view, R.id.pyq_view, "field 'pyqView'", LinearLayout.class);
    pyqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_zone_view, "field 'qqZoneView' and method 'onViewClicked'");
    target.qqZoneView = Utils.castView(view, R.id.qq_zone_view, "field 'qqZoneView'", LinearLayout.class);
    qqZoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and type-checked in a single call.
    target.bottomWhiteView = Utils.findRequiredViewAsType(source, R.id.bottom_white_view, "field 'bottomWhiteView'", LinearLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.base_view, "field 'baseView' and method 'onViewClicked'");
    target.baseView = Utils.castView(view, R.id.base_view, "field 'baseView'", RelativeLayout.class);
    baseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hbfx_view, "field 'hbfxView' and method 'onViewClicked'");
    target.hbfxView = Utils.castView(view, R.id.hbfx_view, "field 'hbfxView'", LinearLayout.class);
    hbfxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hbxz_view, "field 'hbxzView' and method 'onViewClicked'");
    target.hbxzView = Utils.castView(view, R.id.hbxz_view, "field 'hbxzView'", LinearLayout.class);
    hbxzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", RoundedImageView.class);
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'qrCodeView'", ImageView.class);
    target.lastShareView = Utils.findRequiredViewAsType(source, R.id.last_share_view, "field 'lastShareView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChoosePosterDialog target = this.target;
    // Guards against a second unbind, since the fields below would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weixinView = null;
    target.qqView = null;
    target.pyqView = null;
    target.qqZoneView = null;
    target.bottomWhiteView = null;
    target.vpView = null;
    target.baseView = null;
    target.hbfxView = null;
    target.hbxzView = null;
    target.imageview = null;
    target.qrCodeView = null;
    target.lastShareView = null;

    // Listeners are removed from the stored views, not the dialog's fields, because those fields
    // were just set to null.
    weixinClickView.setOnClickListener(null);
    weixinClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    pyqClickView.setOnClickListener(null);
    pyqClickView = null;
    qqZoneClickView.setOnClickListener(null);
    qqZoneClickView = null;
    baseClickView.setOnClickListener(null);
    baseClickView = null;
    hbfxClickView.setOnClickListener(null);
    hbfxClickView = null;
    hbxzClickView.setOnClickListener(null);
    hbxzClickView = null;
  }
}
