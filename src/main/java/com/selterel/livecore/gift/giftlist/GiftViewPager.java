/*
 * Splits tab-grouped gift lists into fixed-size grid pages for a paged list and keeps the tab
 * strip, the page indicator and the pager in step. Two parallel lists, pages (the gifts of each
 * page) and pageItems (a grid adapter, or a Stock or BirthdayGift placeholder for an empty page),
 * are indexed by pager position. buildPages rebuilds both lists and writes each TabGifts' page
 * range (start, end, page count, tab index). Page changes and tab clicks then read those ranges to
 * map a page to a tab and a tab to a page. initAdapter has to run before buildPages or any per-tab
 * update, because those cast pager.getAdapter() without a null check.
 */
package com.selterel.livecore.gift.giftlist;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import cn.calvavel.customtablayout.TabItem;

import com.selterel.livearch.layout.adapter.BaseListAdapter;
import com.selterel.livecore.R;
import com.selterel.livecore.gift.model.BirthdayGift;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livecore.gift.model.TabGifts;
import com.selterel.livecore.gift.window.GiftTextColorSource;
import com.selterel.livecore.gift.window.RoomWindowManager;
import com.selterel.livenet.bean.Stock;
import com.selterel.tga.data.AppDataStore;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Works on fields of RoomWindowManager (pager, tabLayout, pageIndicator, context, listener,
 * adapter, currentPage), so it only works once the base class has set those views up.
 */
public class GiftViewPager extends RoomWindowManager {

    /**
     * description：竖屏gridview分页的列和行
     * */
    private static final int[] portraitGridSize = {4, 2};

    /**
     * description：横屏gridview分页的列和行
     * */
    private static final int[] landscapeGridSize = {2, 3};

    /**
     * description：viewPager适配器
     * */
    private GiftViewPagerAdapter pagerAdapter = null;

    /**
     * description：礼物列表分页gridview数据源
     * */
    private List<List<Gifts>> pages = new ArrayList<>();

    /**
     * One entry per pager page, at the same index as pages. It holds a GiftGridAdapter for a gift
     * page, or a Stock or BirthdayGift object for an empty placeholder page.
     */
    private List<Object> pageItems = new ArrayList<>();

    /**
     * The list last given to buildPages; its TabGifts hold the page ranges that onPageChanged and
     * onTabClick read.
     */
    private List<TabGifts> tabGiftList;

    public GiftViewPager(Context context) {
        super(context);
        // Hands both grid sizes to the base class; getPageSizes(isPortrait) later returns the one
        // for the current orientation.
        setPageSizes(portraitGridSize, landscapeGridSize);
    }


    @Override
    public void setListener(GiftTextColorSource listener) {
        super.setListener(listener);
        // The pager adapter does not exist until initAdapter runs, so the theme is only forwarded
        // once it has been created.
        if (pagerAdapter != null) {
            pagerAdapter.setTheme(this.listener);
        }
    }

    /**
     * Without a pager nothing is created, and later calls that use pagerAdapter or
     * pager.getAdapter() would then fail.
     */
    public void initAdapter() {
        if (pager != null) {
            pagerAdapter = new GiftViewPagerAdapter(context);
            pager.setAdapter(pagerAdapter);
        }
    }

    public void setAdapterListener(GiftViewPagerAdapter.GiftSelectListener listener) {
        // A null listener is ignored. pagerAdapter must already exist, so this must be called
        // after initAdapter.
        if (listener != null) {
            pagerAdapter.setSelectListener(listener);
        }
    }

    @Override
    public void onPageChanged(int origin, int current) {
        if (tabGiftList != null) {
            for (TabGifts tabGift : tabGiftList) {
                if (tabGift != null) {
                    int startIndex = tabGift.getStartIndex();
                    int endIndex = tabGift.getEndIndex();
                    int tabIndex = tabGift.getTabIndex();
                    if (current >= startIndex && current < endIndex) {
                        if (tabLayout != null) {
                            LogUtil2.debug(">>>--name: " + tabGift.getName() + "  tabIndex: " + tabIndex);
                            tabLayout.setCurrentItem(tabIndex);
                        }
                        // Landing on the birthday tab hides the tip that buildPages may have shown
                        // on it.
                        if (tabGift.isBirthday()) {
                            tabLayout.showTabTip(tabIndex, false);
                        }

                        if (pageListener != null) {
                            pageListener.onPageChanged(tabGift.isBirthday(),current);
                        }
                        int pageNum = tabGift.getPageNum();
                        if (pageIndicator != null) {
                            // A tab with a single page hides the indicator but keeps its layout
                            // space (INVISIBLE, not GONE).
                            if (pageNum > 1 && pageIndicator != null) {
                                pageIndicator.setVisibility(View.VISIBLE);
                                pageIndicator.setPageCount(pageNum);
                            } else {
                                pageIndicator.setVisibility(View.INVISIBLE);
                            }
                            pageIndicator.setSelectedPage(current - startIndex);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onTabClick(TabItem tab, int position) {
        if (tabGiftList != null) {
            int shown = 0;
            for (TabGifts tabGift : tabGiftList) {
                if (isShownTab(tabGift)) {
                    if (shown == position) {
                        pager.scrollToPosition(tabGift.getStartIndex());
                        break;
                    }
                    shown++;
                }
            }
        }
    }

    private boolean isShownTab(TabGifts tab) {
        // A tab is listed when it has a name and either has gifts or is a stock or birthday tab,
        // which would show a placeholder page.
        return tab != null && !TextUtils.isEmpty(tab.getName())
                && ((tab.getGifts() != null && tab.getGifts().size() > 0) || tab.isStock() || tab.isBirthday());
    }

    /**
     * description：礼物主页数据生成
     * */
    public List<Object> buildPages(boolean isPortrait, List<TabGifts> tabGifts) {
        // Every call rebuilds pages and pageItems from scratch and overwrites each tab's range
        // fields.
        tabGiftList = tabGifts;
        pages.clear();
        pageItems.clear();
        int[] gridSize = getPageSizes(isPortrait);
        int stockIndex = -1, birthIndex = -1;
        // Collects gifts for the page being filled. It is replaced with a new list after each page
        // is added, so it is empty when every tab ends and no page mixes two tabs.
        List<Gifts> gifts = new ArrayList<>();
        if (tabGifts != null) {
            // lastNum is the page count after the previous tab, vpStartIndex the pager position of
            // the current tab's first page, and tabPosition the tab's index in the tab strip.
            int lastNum = 0, vpStartIndex = 0, tabPosition = 0;
            TabGifts t = null;
            for (int j = 0; j < tabGifts.size(); j++) {
                int curPageNum = 0;
                t = tabGifts.get(j);
                List<Gifts> gift = t.getGifts();
                if (gift == null) {
                    gift = new ArrayList<>();
                }
                // An empty birthday tab gets one empty page, and its index is remembered so that a
                // BirthdayGift is placed there later. This check runs before the stock one, so a
                // tab flagged as both counts as birthday.
                if (t.isBirthday() && gift.size() == 0) {
                    LogUtil2.debug("添加生日tab:  " + t.isBirthday() + "   gift.size:  " + gift.size());
                    curPageNum++;
                    birthIndex = pages.size();
                    pages.add(new ArrayList<Gifts>());
                    t.setPageNum(1);
                } else if (t.isStock() && gift.size() == 0) {
                    curPageNum++;
                    stockIndex = pages.size();
                    pages.add(new ArrayList<Gifts>());
                    t.setPageNum(1);
                } else if (gift.size() > 0) {
                    // Fewer gifts than a full page go onto a single page, for example 5 gifts in
                    // portrait.
                    if (gift.size() < gridSize[0] * gridSize[1]) {
                        gifts.addAll(gift);
                        pages.add(gifts);
                        curPageNum++;
                        gifts = new ArrayList<>();
                    } else {
                        // Chunks into full pages. Example with 19 portrait gifts: pages are added
                        // at i = 7 and i = 15, and the last 3 gifts are added at i = 18, giving 3
                        // pages.
                        for (int i = 0; i < gift.size(); i++) {
                            gifts.add(gift.get(i));
                            if (gifts.size() == gridSize[0] * gridSize[1]) {
                                pages.add(gifts);
                                curPageNum++;
                                gifts = new ArrayList<>();
                            }
                            // Adds the last partial page. When the count is an exact multiple of
                            // the page size, the full-page branch has already emptied the list, so
                            // no empty trailing page is added.
                            if (gifts.size() > 0) {//最后一页
                                if (i == gift.size() - 1) {
                                    pages.add(gifts);
                                    curPageNum++;
                                    gifts = new ArrayList<>();
                                }
                            }
                        }
                    }
                    // Either branch gives the number of pages this tab just added, since lastNum
                    // holds the page count before the tab.
                    if (lastNum == 0) {
                        t.setPageNum(pages.size());
                    } else {
                        t.setPageNum(pages.size() - lastNum);
                    }
                }
                // Tabs that add no pages still get fields, with start equal to end, so
                // onPageChanged never matches them.
                t.setTabIndex(tabPosition);
                t.setStartIndex(vpStartIndex);
                t.setEndIndex(vpStartIndex + curPageNum);

                LogUtil2.debug(">>>--" + t.getName() + "  vpStartIndex: " + t.getStartIndex() + "  vpEndIndex: " + t.getEndIndex()
                        + "  tabIndex: " + t.getTabIndex() + "  pageNum: " + t.getPageNum() + "  gift.size: " + gift.size());
                vpStartIndex = vpStartIndex + curPageNum;
                lastNum = pages.size();
                // tabPosition advances only for tabs that produced pages, keeping it in step with
                // the tab strip's indices.
                if (gift.size() > 0) {
                    tabPosition++;
                } else if (gift.size() == 0 && (t.isBirthday() || t.isStock())) {
                    tabPosition++;
                }
            }

            if (tabLayout != null) {
                List<String> data = new ArrayList<>();
                for (TabGifts tab : tabGifts) {
                    if (isShownTab(tab)) {
                        data.add(tab.getName());
                    }
                }
                // Caps the visible tab count at 5 in portrait and 3 in landscape. For example, 7
                // portrait tabs show 5 at a time, and 2 tabs show 2.
                if (data.size() > 0) {
                    tabLayout.setData(data);
                    int tabNum;
                    if (isPortrait) {
                        tabNum = 5;
                    } else {
                        tabNum = 3;
                    }
                    if (data.size() <= tabNum) {
                        tabLayout.setVisibleTabCount(data.size());
                    } else {
                        tabLayout.setVisibleTabCount(tabNum);
                    }
                }
            }
        }

        // After a rebuild the pager scrolls back to the first page, so the indicator below is set
        // up for the first tab.
        if (pager != null && pager.getAdapter() != null) {
            pager.smoothScrollToPosition(0);
        }

        if (pageIndicator != null) {
            if (tabGiftList != null && tabGiftList.size() > 0) {
                TabGifts t = tabGiftList.get(0);
                // A first tab with pageNum 0 (no pages) leaves the indicator as it was.
                if (t != null && t.getPageNum() >= 1) {
                    if (t.getPageNum() == 1) {
                        pageIndicator.setVisibility(View.INVISIBLE);
                    } else {
                        pageIndicator.setVisibility(View.VISIBLE);
                        pageIndicator.setPageCount(t.getPageNum());
                        pageIndicator.setSelectedPage(0);
                    }
                }
            }
        }

        // Turns pages into pageItems. Empty pages become placeholders only when their index
        // matches the last stock or birthday index remembered above.
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i) != null && pages.get(i).size() == 0) {
                if (stockIndex == i) {
                    pageItems.add(new Stock());
                } else if (birthIndex == i) {
                    // 未展示过生日礼物引导时，在生日tab上显示提示
                    if (!AppDataStore.getInstance().getPreferences().getBoolean("birthgift_noviceboot")) {
                        // Only the first birthday tab found gets the tip, at the tabIndex written
                        // during paging.
                        for (TabGifts tab : tabGiftList) {
                            if (tab != null && tab.isBirthday()) {
                                tabLayout.showTabTip(tab.getTabIndex(), true);
                                break;
                            }
                        }
                    }
                    pageItems.add(new BirthdayGift());
                }
            } else {
                pageItems.add(createGridAdapter(pages.get(i)));
            }
        }

        // The pager adapter gets all items, the vertical and horizontal grid spacing, and the
        // column count. The spacing is worked out after the tab layout's visibility is set,
        // because calcGridHeight reads that visibility in landscape.
        tabLayout.setVisibilityByDataAndPortrait(View.VISIBLE);
        ((GiftViewPagerAdapter) pager.getAdapter()).updateData(pageItems, calcGridHeight(isPortrait, gridSize[1]), calcGridWidth(isPortrait, gridSize[0]), gridSize[0]);

        return pageItems;
    }

    public void resetPages() {
        // Removes the adapter's items from last to first so the remaining indices stay valid.
        // pages and pageItems are left as they are until the next buildPages clears them.
        if (pager != null && pager.getAdapter() != null) {
            pager.scrollToPosition(0);
            for (int i = pageItems.size() - 1; i >= 0; i--) {
                ((GiftViewPagerAdapter) pager.getAdapter()).removeItem(i);
            }
        }
    }

    public void scrollToTabAndPage(int vpIndex, int tabIndex) {
        // Only tabIndex is checked against the tab data size. vpIndex is passed to the pager as
        // given.
        if (tabLayout != null && tabLayout.getData() != null && tabLayout.getData().size() > tabIndex) {
            tabLayout.setCurrentItem(tabIndex);
            pager.scrollToPosition(vpIndex);
        }
    }

    public TabGifts updateTabGifts(boolean isPortrait, TabGifts tabGifts, List<Gifts> tabGiftList) {
        // Re-pages a single tab's gifts in place from its stored start index. It replaces or
        // appends pages and adapter items, then removes every page and item from the tab's new end
        // onward. Example: start 4, two new pages and 8 pages in total remove indices 6 and 7.
        if (tabGifts != null) {
            int curPageNum = 0;
            int vpStartIndex = tabGifts.getStartIndex();
            int[] size = getPageSizes(isPortrait);
            List<Gifts> gifts = new ArrayList<>();
            if (tabGiftList == null) {
                tabGiftList = new ArrayList<>();
            }
            // An empty stock tab collapses to one Stock placeholder page at its start.
            if (tabGifts.isStock() && tabGiftList.size() == 0) {
                pages.set(0 + vpStartIndex, new ArrayList<Gifts>());
                ((GiftViewPagerAdapter) pager.getAdapter()).replaceItem(0 + vpStartIndex, new Stock());
                tabGifts.setPageNum(1);
                curPageNum = 1;
            } else if (tabGiftList.size() > 0) {
                if (tabGiftList.size() < size[0] * size[1]) {
                    gifts.addAll(tabGiftList);
                    setPageGifts(0 + vpStartIndex, gifts);
                    curPageNum = 1;
                } else {
                    for (int i = 0; i < tabGiftList.size(); i++) {
                        gifts.add(tabGiftList.get(i));
                        // Unlike buildPages this uses else, so a page that has just been filled is
                        // not added a second time. 16 portrait gifts give pages at i = 7 and i =
                        // 15 and nothing more.
                        if (gifts.size() == size[0] * size[1]) {//每页满后，换到下一页
                            setPageGifts(0 + vpStartIndex + curPageNum, gifts);
                            curPageNum++;
                            gifts = new ArrayList<>();
                        } else {
                            if (gifts.size() > 0) {//最后一页
                                if (i == tabGiftList.size() - 1) {
                                    setPageGifts(0 + vpStartIndex + curPageNum, gifts);
                                    curPageNum++;
                                }
                            }
                        }
                    }
                }
                tabGifts.setPageNum(curPageNum);
            }
            // An empty non-stock list leaves curPageNum at 0, so no pages are removed, and the tab
            // ends up with an empty range.
            if (curPageNum > 0) {
                // The expression reduces to vpStartIndex + curPageNum, the first position after
                // this tab.
                int firstRemovePage = pages.size() - (pages.size() - vpStartIndex - curPageNum);//得到需要移除的第一页的下标
                if (firstRemovePage < pages.size()) {
                    for (int i = pages.size() - 1; i >= firstRemovePage; i--) {
                        pages.remove(i);
                    }
                }
                int firstRemoveItem = pageItems.size() - (pageItems.size() - vpStartIndex - curPageNum);//得到需要移除的第一项的下标
                if (firstRemoveItem < pageItems.size()) {
                    // Removes from the end so that every index still points at the same entry in
                    // both the list and the pager adapter.
                    for (int i = pageItems.size() - 1; i >= firstRemoveItem; i--) {
                        pageItems.remove(i);
                        ((GiftViewPagerAdapter) pager.getAdapter()).removeItem(i);
                    }
                }
            }
            // Only this tab's gifts and end are updated. The start stays, and other tabs' ranges
            // are not recomputed.
            tabGifts.setGifts(tabGiftList);
            tabGifts.setEndIndex(vpStartIndex + curPageNum);
        }
        return tabGifts;
    }

    private void setPageGifts(int vpIndex, List<Gifts> gifts) {
        // Overwrites the page at vpIndex if it exists, otherwise appends. Appending puts the page
        // at vpIndex only when vpIndex equals the current size, which holds for the consecutive
        // calls in updateTabGifts.
        if (pages.size() > vpIndex) {
            pages.set(vpIndex, gifts);
        } else {
            pages.add(gifts);
        }
        GiftGridAdapter adapter = createGridAdapter(gifts);
        if (pageItems.size() > vpIndex) {
            pageItems.set(vpIndex, adapter);
            ((GiftViewPagerAdapter) pager.getAdapter()).replaceItem(vpIndex, adapter);
        } else {
            pageItems.add(adapter);
            ((GiftViewPagerAdapter) pager.getAdapter()).addItem(adapter);
        }
    }

    /**
     * Replaces the pager adapter's item at the tab's first page with the new BirthdayGift. A null
     * birthdayGift leaves the page unchanged.
     */
    public void updateBirthdayTab(TabGifts tab, BirthdayGift birthdayGift) {
        if (tab != null) {
            int vpStartIndex = tab.getStartIndex();
            if (birthdayGift != null) {
                LogUtil2.debug("GiftViewPager updateBirthTabData " + birthdayGift.getNum());
                ((GiftViewPagerAdapter) pager.getAdapter()).replaceItem(vpStartIndex, birthdayGift);
            }
        }
    }

    /**
     * description：计算gridview行间距
     * */
    private int calcGridHeight(boolean isPortrait, int row) {
        // Takes the height left for the grid, divides it by the row count, subtracts one item's
        // height (not below 0) and halves the rest, giving spacing for each side of a row.
        // Example: 400 px and 2 rows give 200; minus a 150 px item gives 50; halved that is 25.
        int height;
        if (isPortrait) {
            height = context.getResources().getDimensionPixelOffset(R.dimen.view_gift_list_height_without_tab)
                    - context.getResources().getDimensionPixelOffset(R.dimen.view_recharge_height)
                    - ScreenUtil.dip2px(context, 10.0F);
        } else {
            // In landscape the available height starts from ScreenUtil's screen width, and the tab
            // strip's height is subtracted only while it is visible.
            if (tabLayout != null && tabLayout.getVisibility() == View.VISIBLE) {
                height = ScreenUtil.getInstance().getScreenWidth() - context.getResources().getDimensionPixelOffset(R.dimen.view_recharge_landscape_height)
                        - context.getResources().getDimensionPixelOffset(R.dimen.view_gift_tab_height)
                        - ScreenUtil.dip2px(context, 10.0F);
            } else {
                height = ScreenUtil.getInstance().getScreenWidth() - context.getResources().getDimensionPixelOffset(R.dimen.view_recharge_landscape_height)
                        - ScreenUtil.dip2px(context, 10.0F);
            }
        }
        int originHeight = context.getResources().getDimensionPixelOffset(R.dimen.view_gift_item_height);
        height = height / row;
        height = height - originHeight;
        if (height < 0) {
            height = 0;
        }
        int result;
        result = height / 2;
        return result;
    }

    /**
     * description：计算gridview列间距
     * */
    private int calcGridWidth(boolean isPortrait, int column) {
        // Column slot width minus the scaled item width, not below 0 and not halved. Example: 1080
        // px over 4 columns is 270; minus a 200 px item gives 70.
        int width;
        if (isPortrait) {
            width = ScreenUtil.getInstance().getScreenWidth();
        } else {
            width = context.getResources().getDimensionPixelOffset(R.dimen.view_gift_list_width);
        }
        int originWidth = context.getResources().getDimensionPixelOffset(R.dimen.view_gift_item_width);
        originWidth = ScreenUtil.getInstance().scaleSize(originWidth);
        width = width / column;
        width = width - originWidth;
        if (width < 0) {
            width = 0;
        }
        return width;
    }

    /**
     * Stores the drawable in GiftGridAdapter's static cache under key. An empty key or null
     * drawable is ignored, and releaseResources empties the cache.
     */
    public void playGiftAnimation(AnimationDrawable animationDrawable, String key) {
        if (!TextUtils.isEmpty(key) && animationDrawable != null) {
            GiftGridAdapter.cacheAnimation(animationDrawable, key);
        }
    }

    /**
     * description：预生成礼物gridview
     */
    private GiftGridAdapter createGridAdapter(final List<Gifts> giftList) {
        // Each page gets its own adapter, themed with the listener current at creation time.
        // Clicks and description changes are forwarded to the inherited adapter callback.
        final GiftGridAdapter gridAdapter = new GiftGridAdapter(context);
        gridAdapter.setGifts(giftList);
        gridAdapter.setTheme(listener);
        gridAdapter.setItemListener(new BaseListAdapter.OnItemClickListener<Gifts>() {
            @Override
            public void onItemClick(int position, Gifts gifts) {
                // Selection is updated across all pages before the click is passed on, so the
                // highlight has already moved when the callback runs.
                selectGiftById(gifts.getId());
                adapter.onItemAction(gridAdapter, position, gifts);
            }
        });
        gridAdapter.setDescribeListener(new GiftGridAdapter.GiftDescribeListener() {
            @Override
            public void onDescribeChanged(boolean isPortrait, Gifts gifts, int position) {
                adapter.onDescribeChanged(isPortrait, gifts, position);
            }
        });
        return gridAdapter;
    }


    /**
     * description：选择礼物
     */
    public void selectGiftById(int id) {
        // Keeps a single selection across every page. Every gift with the id is selected and every
        // other selected gift is cleared, and only changed gifts are refreshed. Placeholder pages
        // are empty, so the inner loop skips them, and the instanceof checks keep placeholders
        // from being cast.
        for (int j = 0; j < pages.size(); j++) {
            for (int i = 0; i < pages.get(j).size(); i++) {
                Gifts gifts = pages.get(j).get(i);
                if (gifts.getId() == id) {
                    if (!gifts.isSelect()) {
                        pages.get(j).get(i).setSelect(true);
                        if (pageItems.get(j) instanceof GiftGridAdapter) {
                            ((GiftGridAdapter)pageItems.get(j)).refreshGift(gifts, pages.get(j).get(i));
                        }
                    }
                } else if (gifts.isSelect()) {
                    pages.get(j).get(i).setSelect(false);
                    if (pageItems.get(j) instanceof GiftGridAdapter) {
                        ((GiftGridAdapter)pageItems.get(j)).refreshGift(gifts, pages.get(j).get(i));
                    }
                }
            }
        }
    }

    public void updateGift(Gifts gifts) {
        // Copies counts onto every gift with a matching id. Free and stock counts are copied only
        // when the current value is not negative, and the polymer count only for polymer gifts.
        if (gifts != null) {
            for (int j = 0; j < pages.size(); j++) {
                for (int i = 0; i < pages.get(j).size(); i++) {
                    Gifts currentGift = pages.get(j).get(i);
                    if (pages.get(j).get(i).getId() == gifts.getId()) {
                        if (pages.get(j).get(i).getFreeGiftNum() >= 0) {
                            pages.get(j).get(i).setFreeGiftNum(gifts.getFreeGiftNum());
                        }
                        if (pages.get(j).get(i).getStockGiftNum() >= 0) {
                            pages.get(j).get(i).setStockGiftNum(gifts.getStockGiftNum());
                        }
                        if (pages.get(j).get(i).isPolymer()) {
                            pages.get(j).get(i).setPolymerActualCount(gifts.getPolymerActualCount());
                        }
                        if (pageItems.get(j) instanceof GiftGridAdapter) {
                            ((GiftGridAdapter)pageItems.get(j)).refreshGift(currentGift, pages.get(j).get(i));
                        }

                    }
                }
            }
        }
    }

    /**
     * Includes the stock and birthday placeholder pages.
     */
    public int getPageCount() {
        return pages.size();
    }

    public void releaseResources() {
        // The animation cache is static, so clearing it affects every GiftGridAdapter. currentPage
        // in the base class is reset to the first page.
        GiftGridAdapter.clearAnimationCache();
        currentPage = 0;
    }

    private GiftPageListener pageListener;
    public void setPageListener(GiftPageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Told the new absolute pager position and whether that page belongs to a birthday tab.
     */
    public interface GiftPageListener {

        void onPageChanged(boolean isBirthday, int position);

    }
}
