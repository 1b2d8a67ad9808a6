package com.selterel.tga.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pages that turns by itself: each page is built by a holder from the creator given
 * to setPages, a row of dots shows the current page, and a listener hears which item is shown.
 * When it loops, turning past the last page goes back to the first.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /** Hears which item the banner shows. */
    public interface BannerPageListener<T> {
        void onBannerSelected(int position, T data);
    }

    /** Hears which item the banner shows (the same as a page listener). */
    public interface OnItemShowListener<T> {
        void onItemShow(int position, T data);
    }

    public ConvenientBanner<T> setOnItemShowListener(final OnItemShowListener<T> listener) {
        return setPageListener(listener == null ? null : listener::onItemShow);
    }

    public enum Transformer {
        DefaultTransformer
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<T> data = new ArrayList<>();
    private final List<ImageView> dots = new ArrayList<>();
    private int[] indicatorIds;
    private BannerPageListener<T> pageListener;
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning || data.isEmpty()) return;
            int next = viewPager.getCurrentItem() + 1;
            if (next >= data.size()) {
                if (!canLoop) return;
                next = 0;
            }
            viewPager.setCurrentItem(next, next != 0);
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
                if (pageListener != null && position < data.size()) {
                    pageListener.onBannerSelected(position, data.get(position));
                }
            }
        });
    }

    public ConvenientBanner<T> setPageListener(BannerPageListener<T> listener) {
        this.pageListener = listener;
        return this;
    }

    /**
     * Shows the items, each page built by a holder from the creator; titles name the items.
     */
    public ConvenientBanner<T> setPages(final BannerHolderCreator creator, List<T> items, String[] titles) {
        data.clear();
        if (items != null) data.addAll(items);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                BannerHolderCreator.Holder<T> holder = creator.createHolder();
                View page = holder.createView(container.getContext());
                holder.updateUI(container.getContext(), position, data.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        buildDots();
        return this;
    }

    /** The background under the pages (a drawable resource; 0: none). */
    public ConvenientBanner<T> setSportBg(int resId) {
        setBackgroundResource(resId);
        return this;
    }

    /**
     * The two drawables of a dot: not shown, shown.
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        this.indicatorIds = ids;
        buildDots();
        return this;
    }

    public ConvenientBanner<T> setPageTransformer(Transformer transformer) {
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        indicator.setVisibility(canLoop ? VISIBLE : GONE);
    }

    public void startTurning(long time) {
        stopTurning();
        turning = true;
        turningTime = time;
        postDelayed(turnTask, time);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public List<T> getData() {
        return data;
    }

    private void buildDots() {
        indicator.removeAllViews();
        dots.clear();
        if (indicatorIds == null || indicatorIds.length < 2) return;
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            indicator.addView(dot);
            dots.add(dot);
        }
        showDot(viewPager.getCurrentItem());
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(indicatorIds[i == position ? 1 : 0]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }
}
