/*
 * Binds SearchActivity's views from a root view and routes clicks on the search and delete views
 * to its onViewClicked. The two clicked views are kept in fields so unbind can detach their
 * listeners and then drop every reference, after which the binding cannot be used again.
 */
package com.android.mt.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.android.mt.view.FlowViewGroup;
import com.garvalio.baseframe.view.BaseTitle;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View view2131298201;
    private View view2131296827;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // With no root given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        View view;
        // A required view that is missing, or of the wrong type, makes the lookup throw instead of
        // leaving the field null.
        target.hotView = Utils.findRequiredViewAsType(source, R.id.hot_view, "field 'hotView'", FlowViewGroup.class);
        target.historyView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'historyView'", FlowViewGroup.class);
        target.editView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", EditText.class);
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
        // The search view is both stored in a field and wired for clicks, so it is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'onViewClicked'");
        target.searchView = Utils.castView(view, R.id.search_view, "field 'searchView'", TextView.class);
        view2131298201 = view;
        // The debouncing listener drops a click that arrives too soon after one already handled,
        // so a double tap starts one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_view, "method 'onViewClicked'");
        view2131296827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hotView = null;
        target.historyView = null;
        target.editView = null;
        target.baseTitle = null;
        target.searchView = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        view2131298201.setOnClickListener(null);
        view2131298201 = null;
        view2131296827.setOnClickListener(null);
        view2131296827 = null;
    }
}
