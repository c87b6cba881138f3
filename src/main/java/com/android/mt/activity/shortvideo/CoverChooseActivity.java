/*
 * Shows the media list handed over in the launching intent as a three-column image grid and
 * returns the tapped item's index to the caller. The list comes from a binder in the extras.
 * Tapping a cell sets an OK result carrying "position" and finishes. The back icon finishes
 * without setting a result.
 */
package com.android.mt.activity.shortvideo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择封面：以三列宫格列出发布页传来的图片（Bundle 中 "localMidea" 的 BigBinder），
 * 点一张即以 RESULT_OK 返回其下标 "position"。
 */
public class CoverChooseActivity extends BaseActivity {
    /**
     * Filled once in initView and shared with the adapter, so grid positions are indices into this
     * list.
     */
    private final List<LocalMedia> mList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cover_choose);
        // Missing extras or a missing binder leave the list empty, so the page shows an empty grid
        // instead of failing.
        BigBinder binder = getIntent().getExtras() == null ? null
                : (BigBinder) getIntent().getExtras().getBinder("localMidea");
        if (binder != null && binder.getList() != null) mList.addAll(binder.getList());
        findViewById(R.id.iv_cover_back).setOnClickListener(this);
        RecyclerView rv_cover = findViewById(R.id.rv_cover);
        rv_cover.setLayoutManager(new GridLayoutManager(this, 3));
        CommonRecyclerViewAdapter<LocalMedia> adapter = new CommonRecyclerViewAdapter<LocalMedia>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, LocalMedia entity, int position) {
                GlideUtils.loadImage(CoverChooseActivity.this, entity.getRealPath(), (ImageView) holder.getView(R.id.iv_cover));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_cover_choose;
            }
        };
        adapter.setOnRecyclerViewItemClickListener((v, position) -> {
            // position is the index in mList, which keeps the order of binder.getList().
            setResult(RESULT_OK, new Intent().putExtra("position", position));
            finish();
        });
        rv_cover.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_cover_back) finish();
    }
}
