/*
 * Holds the parts of a paged gift grid (pager, tab strip, page indicator and theme source) and
 * turns their events into two abstract hooks. setPager wires page changes to onPageSelected, which
 * records the page and forwards to onPageChanged once the tabs and indicator are both set.
 * setTabLayout forwards tab clicks to onTabClick.
 */
package com.selterel.livecore.gift.window;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calvavel.customtablayout.GiftStripPagerTabLayout;
import cn.calvavel.customtablayout.TabItem;

import com.selterel.livecore.R;
import com.selterel.livecore.gift.giftlist.GiftGridAdapter;
import com.selterel.livecore.gift.giftlist.PageIndicatorView;
import com.selterel.coreviews.recyclerviewpager.RecyclerViewPager;
import com.selterel.utils.android.LogUtil2;

public abstract class RoomWindowManager {

    protected GiftGridAdapter.GiftItemListener adapter;
    protected int[] portraitPageSizes;
    protected int[] landscapePageSizes;
    protected PageIndicatorView pageIndicator;
    protected RecyclerViewPager pager;
    protected GiftStripPagerTabLayout tabLayout;
    protected GiftTextColorSource listener;
    protected Context context;
    protected int currentPage = 0;


    public RoomWindowManager(Context context) {
        this.context = context;
    }

    public void setAdapter(GiftGridAdapter.GiftItemListener adapter) {
        this.adapter = adapter;
    }

    public void setListener(GiftTextColorSource listener) {
        this.listener = listener;
    }

    public void setPageIndicator(PageIndicatorView pageIndicator) {
        // Dot drawables are set before the indicator is stored, so a null indicator throws here.
        pageIndicator.setDotDrawables(R.drawable.shape_dot_orange, R.drawable.shape_dot_gray);
        this.pageIndicator = pageIndicator;
    }

    public void setTabLayout(GiftStripPagerTabLayout layout) {
        // The layout must not be null; tab clicks are passed on to the subclass's onTabClick.
        this.tabLayout = layout;
        this.tabLayout.setOnTabClickListener(new GiftStripPagerTabLayout.OnTabClickListener() {

            @Override
            public void onTabClick(TabItem tab, int position) {
                RoomWindowManager.this.onTabClick(tab, position);
            }
        });
    }

    public void setPageSizes(int[] portraitPageSizes, int[] landscapePageSizes) {
        this.portraitPageSizes = portraitPageSizes;
        this.landscapePageSizes = landscapePageSizes;
    }

    public int[] getPageSizes(boolean portrait) {
        int[] pageSize = portrait ? portraitPageSizes : landscapePageSizes;
        // Falls back to {4, 2} when no sizes were set for that orientation.
        return pageSize == null ? new int[]{4, 2} : pageSize;
    }

    public RecyclerViewPager setPager(final RecyclerViewPager pager) {
        this.pager = pager;
        pager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        pager.setHasFixedSize(true);
        pager.setLongClickable(true);

        pager.setInertia(true);
        // Page changes go through onPageSelected, which keeps currentPage up to date.
        pager.addOnPageChangedListener((RecyclerViewPager.OnPageChangedListener) this::onPageSelected);

        // Grid animation is switched on by a posted runnable, so it happens on a later main-thread
        // pass rather than during this call.
        pager.post(new Runnable() {
            @Override
            public void run() {
                GiftGridAdapter.setAnimationEnabled(true);
            }
        });
        return pager;
    }

    public int getCurPageIndex() {

        // Needs setPager first, because this log line reads the pager.
        LogUtil2.info("getCurPageIndex: " + currentPage + "  ---getCurrentPosition: " + pager.getCurrentPosition());
        return currentPage;
    }

    public void onPageSelected(int oldPosition, int newPosition) {
        // Negative positions clamp to 0, so -1 becomes 0; the page is recorded even when the hook
        // below is skipped.
        currentPage = newPosition > 0 ? newPosition : 0;
        if (tabLayout == null || pageIndicator == null) return;
        onPageChanged(oldPosition, newPosition);
    }

    public abstract void onPageChanged(int oldPosition, int newPosition);

    public abstract void onTabClick(TabItem tab, int position);
}
