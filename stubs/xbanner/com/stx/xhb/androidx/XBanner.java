// Stand-in for XBanner (com.stx.xhb.androidx.XBanner, not served): a ViewPager that pages through its
// items, one page inflated from the item layout and filled by the XBannerAdapter, and that turns
// the page by itself every AUTO_PLAY_MS while auto play is on.
package com.stx.xhb.androidx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {
    public static final long AUTO_PLAY_MS = 3000;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final List<Object> mModels = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ViewPager mPager;
    private int mLayoutId;
    private XBannerAdapter mAdapter;
    private boolean mAutoPlayAble = true;
    private boolean mAllowUserScroll = true;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mModels.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mModels.size(), true);
            }
            mHandler.postDelayed(this, AUTO_PLAY_MS);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        // Layout attributes are passed to RelativeLayout only; the library reads its own banner
        // attributes, such as the play interval, but this stub reads none.
        super(context, attrs);
        mPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return mAllowUserScroll && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return mAllowUserScroll && super.onTouchEvent(ev);
            }
        };
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private final PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mModels.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(getContext()).inflate(mLayoutId, container, false);
            if (mAdapter != null) mAdapter.loadBanner(XBanner.this, mModels.get(position), page, position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    };

    /**
     * Item titles from getXBannerTitle are never shown and no page indicator is drawn, unlike the
     * library, which can show both.
     */
    public void setBannerData(int layoutResId, List<? extends BaseBannerInfo> models) {
        mLayoutId = layoutResId;
        mModels.clear();
        if (models != null) mModels.addAll(models);
        mPager.setAdapter(mPagerAdapter);
        if (mAutoPlayAble) startAutoPlay();
    }

    /** The adapter fills each page; pages already made are made again with it. */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        if (!mModels.isEmpty()) {
            int current = mPager.getCurrentItem();
            mPager.setAdapter(mPagerAdapter);
            mPager.setCurrentItem(current, false);
        }
    }

    /** Clip-children mode shows a bit of the pages beside the current one. */
    public void setIsClipChildrenMode(boolean clip) {
        setClipChildren(!clip);
        mPager.setClipChildren(!clip);
        int side = clip ? getResources().getDisplayMetrics().widthPixels / 10 : 0;
        mPager.setPadding(side, 0, side, 0);
        mPager.setClipToPadding(!clip);
    }

    public void setAllowUserScrollable(boolean allow) {
        mAllowUserScroll = allow;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        if (!autoPlayAble) stopAutoPlay();
    }

    public void startAutoPlay() {
        stopAutoPlay();
        if (mAutoPlayAble && mModels.size() > 1) {
            mHandler.postDelayed(mNext, AUTO_PLAY_MS);
        }
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mNext);
    }

    public void setBannerCurrentItem(int position) {
        if (position >= 0 && position < mModels.size()) mPager.setCurrentItem(position, false);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPager.addOnPageChangeListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
