/*
 * Finds the four views that HistoryListActivity declares with BindView inside a given root and
 * assigns them to its fields; unbind nulls the same four fields. The one-argument constructor uses
 * the window's decor view as the root. A missing or wrongly typed view makes
 * findRequiredViewAsType fail and name the field.
 */
package com.android.mt.activity.shortplay;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.mt.R;
import com.garvalio.baseframe.view.BaseTitle;

public class HistoryListActivity_ViewBinding implements Unbinder {
    private HistoryListActivity target;

    public HistoryListActivity_ViewBinding(HistoryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryListActivity_ViewBinding(HistoryListActivity target, View source) {
        this.target = target;

        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
        target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HistoryListActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseTitle = null;
        target.rvView = null;
        target.noDataView = null;
        target.bgView = null;
    }
}
