/*
 * Connects ResultActivity's annotated fields to views found under a given root and routes clicks
 * on sure_view and yrz_name_view to its onClick through debouncing listeners. The one-argument
 * constructor uses the window's decor view as that root. unbind clears every field and listener
 * this class set, and it can run only once: a second call throws IllegalStateException because
 * target is already null.
 */
package com.android.mt.activity.my.zhubo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;

public class ResultActivity_ViewBinding implements Unbinder {
    private ResultActivity target;

    /**
     * Kept so unbind can remove the click listeners after the target reference has been cleared.
     */
    private View sureViewBinding;
    private View yrzNameViewBinding;

    public ResultActivity_ViewBinding(ResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResultActivity_ViewBinding(final ResultActivity target, View source) {
        this.target = target;

        // The findRequired calls throw when an id is absent from the layout or the view has the
        // wrong type, and the quoted field name appears in the message.
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
        View view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onClick'");
        target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
        sureViewBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yrz_name_view, "field 'yrzNameView' and method 'onClick'");
        target.yrzNameView = Utils.castView(view, R.id.yrz_name_view, "field 'yrzNameView'", TextView.class);
        yrzNameViewBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.yrzCardNoView = Utils.findRequiredViewAsType(source, R.id.yrz_card_no_view, "field 'yrzCardNoView'", TextView.class);
        target.result_imageview = Utils.findRequiredViewAsType(source, R.id.result_imageview, "field 'result_imageview'", ImageView.class);
        target.result_textview = Utils.findRequiredViewAsType(source, R.id.result_textview, "field 'result_textview'", TextView.class);
        target.toast_view = Utils.findRequiredViewAsType(source, R.id.toast_view, "field 'toast_view'", TextView.class);
    }

    @Override
    public void unbind() {
        ResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseTitle = null;
        target.sureView = null;
        target.yrzNameView = null;
        target.yrzCardNoView = null;
        target.result_imageview = null;
        target.result_textview = null;
        target.toast_view = null;

        // Listeners are detached so the views no longer hold callbacks into the released activity.
        sureViewBinding.setOnClickListener(null);
        sureViewBinding = null;
        yrzNameViewBinding.setOnClickListener(null);
        yrzNameViewBinding = null;
    }
}
