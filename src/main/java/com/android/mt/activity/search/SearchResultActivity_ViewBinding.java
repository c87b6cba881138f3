/*
 * Binds a SearchResultActivity to the views of its layout. The constructor looks up each view by
 * id and stores it in a field of the activity. On eight of these views it also installs a
 * debounced click listener that forwards to the activity's single onViewClicked handler, and it
 * keeps those eight views in its own fields. unbind clears every activity field the constructor
 * set, detaches the eight listeners, and may run once; a second call throws.
 */
package com.android.mt.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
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

/**
 * Holds the binding state between construction and unbind, so one instance serves exactly one
 * binding of one activity.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set to null by unbind; that null is how a repeated unbind is detected.
     */
    private SearchResultActivity target;

    /**
     * These eight fields hold the views that received click listeners, so unbind can detach them
     * without going through the activity's fields, which it nulls first.
     */
    private View view7f090799;
    private View view7f0906c9;
    private View view7f090117;
    private View view7f09010f;
    private View view7f090120;
    private View view7f0900e8;
    private View view7f0901d9;
    private View view7f09083c;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups below will throw.
     */
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each Utils.findRequired* call throws if the id is absent from the layout or the view has the
     * wrong type, so a layout change surfaces here instead of as a null field later. target is
     * final so the anonymous listeners can capture it.
     */
    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view between lookup, cast, storage and
        // listener setup.
        View view;
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
        target.editView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", EditText.class);
        // Clickable views are fetched untyped and then cast separately, so the same instance can
        // be stored in the activity field and in this object's listener field.
        view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'onViewClicked'");
        target.searchView = Utils.castView(view, R.id.search_view, "field 'searchView'", TextView.class);
        view7f090799 = view;
        // The debouncing listener suppresses clicks that arrive in quick succession, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same method with the clicked view, so the activity
                // must tell them apart by that view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recomm_view, "field 'recommView' and method 'onViewClicked'");
        target.recommView = Utils.castView(view, R.id.recomm_view, "field 'recommView'", TextView.class);
        view7f0906c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // saleView gets no listener; in this pair only baseSaleView receives clicks, and the same
        // holds for priceView, styleView and chooseView below.
        target.saleView = Utils.findRequiredViewAsType(source, R.id.sale_view, "field 'saleView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.base_sale_view, "field 'baseSaleView' and method 'onViewClicked'");
        target.baseSaleView = Utils.castView(view, R.id.base_sale_view, "field 'baseSaleView'", LinearLayout.class);
        view7f090117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.base_price_view, "field 'basePriceView' and method 'onViewClicked'");
        target.basePriceView = Utils.castView(view, R.id.base_price_view, "field 'basePriceView'", LinearLayout.class);
        view7f09010f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.styleView = Utils.findRequiredViewAsType(source, R.id.style_view, "field 'styleView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.base_style_view, "field 'baseStyleView' and method 'onViewClicked'");
        target.baseStyleView = Utils.castView(view, R.id.base_style_view, "field 'baseStyleView'", RelativeLayout.class);
        view7f090120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.chooseView = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'chooseView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.base_choose_view, "field 'baseChooseView' and method 'onViewClicked'");
        target.baseChooseView = Utils.castView(view, R.id.base_choose_view, "field 'baseChooseView'", LinearLayout.class);
        view7f0900e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here to noDataView the views are stored without listeners; any input or list
        // handling for them is left to the activity.
        target.inputView1 = Utils.findRequiredViewAsType(source, R.id.input_view1, "field 'inputView1'", EditText.class);
        target.inputView2 = Utils.findRequiredViewAsType(source, R.id.input_view2, "field 'inputView2'", EditText.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        target.baseScreenView = Utils.findRequiredViewAsType(source, R.id.base_screen_view, "field 'baseScreenView'", RelativeLayout.class);
        target.rvView1 = Utils.findRequiredViewAsType(source, R.id.rv_view1, "field 'rvView1'", RecyclerView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
        // clearView and sureView are the last two of the eight clickable views and share the same
        // handler.
        view = Utils.findRequiredView(source, R.id.clear_view, "field 'clearView' and method 'onViewClicked'");
        target.clearView = Utils.castView(view, R.id.clear_view, "field 'clearView'", TextView.class);
        view7f0901d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
        target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
        view7f09083c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining four views are stored plainly and, like all other fields, are nulled in
        // unbind.
        target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", RelativeLayout.class);
        target.rvView2 = Utils.findRequiredViewAsType(source, R.id.rv_view2, "field 'rvView2'", RecyclerView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
        target.baseTimeView = Utils.findRequiredViewAsType(source, R.id.base_time_view, "field 'baseTimeView'", LinearLayout.class);
    }

    /**
     * Releases the references so the views no longer point back at the activity through their
     * listeners after teardown.
     */
    @Override
    public void unbind() {
        // Reads the target into a local before nulling the field, so the field clears below still
        // reach the activity.
        SearchResultActivity target = this.target;
        // A second call throws because the first one nulled target; callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseTitle = null;
        target.editView = null;
        target.searchView = null;
        target.recommView = null;
        target.saleView = null;
        target.baseSaleView = null;
        target.priceView = null;
        target.basePriceView = null;
        target.styleView = null;
        target.baseStyleView = null;
        target.chooseView = null;
        target.baseChooseView = null;
        target.inputView1 = null;
        target.inputView2 = null;
        target.gridview = null;
        target.baseScreenView = null;
        target.rvView1 = null;
        target.noDataView = null;
        target.clearView = null;
        target.sureView = null;
        target.bgView = null;
        target.rvView2 = null;
        target.timeView = null;
        target.baseTimeView = null;

        // Listeners are detached through this object's own fields because the activity fields were
        // nulled above. Each listener captures target, so removing it drops that last reference.
        view7f090799.setOnClickListener(null);
        view7f090799 = null;
        view7f0906c9.setOnClickListener(null);
        view7f0906c9 = null;
        view7f090117.setOnClickListener(null);
        view7f090117 = null;
        view7f09010f.setOnClickListener(null);
        view7f09010f = null;
        view7f090120.setOnClickListener(null);
        view7f090120 = null;
        view7f0900e8.setOnClickListener(null);
        view7f0900e8 = null;
        view7f0901d9.setOnClickListener(null);
        view7f0901d9 = null;
        view7f09083c.setOnClickListener(null);
        view7f09083c = null;
    }
}
