/*
 * Binds fragment_recommend to its five views; there are no variables to bind. The static table
 * maps each view id to a slot in the bindings array, and the private constructor passes those
 * slots, cast to their view types, to the base constructor. A single dirty bit drives the rebind
 * cycle: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.android.mt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.mt.R;

/** Binding of fragment_recommend (no variables): the five views are found by id. */
public class FragmentRecommendBindingImpl extends FragmentRecommendBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root view, so the ids take slots 1 to 5, and mapBindings is asked for 6
        // slots to hold them all.
        sViewsWithIds.put(R.id.abl, 1);
        sViewsWithIds.put(R.id.rvLive, 2);
        sViewsWithIds.put(R.id.tvLiveCount, 3);
        sViewsWithIds.put(R.id.srl, 4);
        sViewsWithIds.put(R.id.rvRecommend, 5);
    }

    /**
     * Starts with every bit set, so a binding is pending until the constructor's invalidateAll
     * narrows it to bit 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false;
        // the slot indices must match the table above, e.g. slot 5 is rvRecommend.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (com.android.mt.view.RecyclerViewInViewPager2) bindings[2]
                , (com.android.mt.view.RecyclerViewInViewPager2) bindings[5]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
                , (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
