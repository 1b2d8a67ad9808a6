/*
 * Abstract helper that wires a gift tab strip, a horizontal paged RecyclerView and a dot page
 * indicator. Tab clicks and page changes are forwarded to subclass hooks. bindPager configures the
 * pager and tracks the current page. onPageScrolled runs only once both the tab layout and the
 * indicator are bound. The palettes are stored with setColorScheme and read back with
 * getColorScheme.
 */
package com.selterel.tga.clean.commonlive.giftwindow;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calvavel.customtablayout.GiftStripPagerTabLayout;
import cn.calvavel.customtablayout.TabItem;

import com.selterel.coreviews.list.adapter.listener.PageListener;
import com.selterel.coreviews.recyclerviewpager.RecyclerViewPager;
import com.selterel.tga.R;
import com.selterel.tga.clean.view.giftlistview.GiftListAdapter;
import com.selterel.tga.clean.view.giftlistview.PageIndicatorView;
import com.selterel.utils.android.LogUtil2;

/**
 * 1、绑定GiftStripPagerTabLayout
 * 2、绑定RecyclerViewPager
 * 3、绑定PageIndicator
 */
public abstract class RoomWindowManager {

    protected GiftStripPagerTabLayout tabLayout;
    protected PageIndicatorView pageIndicator;
    protected RecyclerViewPager pager;
    protected PageListener pageListener;
    protected RecyclerViewPager.OnPageChangedListener scrollListener;
    protected int[] colors, lightColors, darkColors;
    protected Context context;
    /**
     * Updated by the pager listener and never negative.
     */
    protected int curPageIndex = 0;

    public RoomWindowManager(Context context) {
        this.context = context;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void bindPageIndicator(PageIndicatorView pageIndicator) {
        // The indicator's dot drawables are set before it is stored.
        pageIndicator.setDrawables(R.drawable.shape_dot_orange, R.drawable.shape_dot_gray);
        this.pageIndicator = pageIndicator;
    }

    public void bindTabLayout(GiftStripPagerTabLayout tabLayout) {
        this.tabLayout = tabLayout;
        this.tabLayout.setOnTabClickListener(new GiftStripPagerTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(TabItem tab, int position) {
                RoomWindowManager.this.onTabClick(tab, position);
            }
        });
    }

    public abstract void onTabClick(TabItem tab, int position);

    public void setColorScheme(int[] light, int[] dark) {
        lightColors = light;
        darkColors = dark;
    }

    /**
     * The log line reads pager, so this must not be called before bindPager.
     */
    public int getCurPageIndex() {
        LogUtil2.debug("getCurPageIndex: " + curPageIndex + "  ---getCurrentPosition: " + pager.getCurrentPosition());
        return curPageIndex;
    }

    public int[] getColorScheme(boolean isLight) {
        int[] colorScheme = isLight ? lightColors : darkColors;
        // Never returns null: a palette that was never set is replaced by a two-element fallback
        // array.
        return colorScheme == null ? new int[]{4, 2} : colorScheme;
    }

    public RecyclerViewPager bindPager(RecyclerViewPager pager) {
        this.pager = pager;
        // Pages are laid out horizontally, left to right and not reversed.
        this.pager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.pager.setHasFixedSize(true);
        this.pager.setLongClickable(true);
        this.pager.setInertia(true);
        this.pager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {

            @Override
            public void onPageChanged(int oldPosition, int newPosition) {
                LogUtil2.debug(">>>--newPosition: " + newPosition);
                // scrollListener is not assigned in this class; when it is set, it hears about the
                // change before curPageIndex is updated.
                if (scrollListener != null) {
                    scrollListener.onPageChanged(oldPosition, newPosition);
                }
                // A negative position such as -1 is stored as 0.
                curPageIndex = newPosition > 0 ? newPosition : 0;
                if (tabLayout != null && pageIndicator != null) {
                    onPageScrolled(oldPosition, newPosition);
                }
            }
        });
        // The posted task runs after the pager's pending work on the main thread. It then sets the
        // static ready flag on GiftListAdapter, and this class never resets that flag.
        this.pager.post(new Runnable() {
            @Override
            public void run() {
                GiftListAdapter.setPagerReady(true);
            }
        });
        return this.pager;
    }

    public abstract void onPageScrolled(int oldPosition, int newPosition);

}
