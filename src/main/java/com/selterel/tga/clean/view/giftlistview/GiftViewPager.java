/*
 * Splits a room's gifts into fixed-size grid pages and hands them to the pager's
 * GiftViewPagerAdapter as one GiftListAdapter per page. Each tab gets one or more pages of its
 * own. setGifts builds the pages and records on each TabGift its page count and its start and end
 * page range. onPageScrolled and onTabClick use those ranges to keep the tab strip, the page
 * indicator and the pager in step. selectGift keeps a single gift selected across all pages.
 * setupAdapter must run before setGifts.
 */
package com.selterel.tga.clean.view.giftlistview;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;

import cn.calvavel.customtablayout.TabItem;

import com.selterel.basedomain.entity.AllTabGifts;
import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.clean.TabGift;
import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.recycler.adapter.listener.ItemClickListener;
import com.selterel.tga.R;
import com.selterel.tga.clean.commonlive.giftwindow.RoomWindowManager;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GiftViewPager extends RoomWindowManager {
    private GiftViewPagerAdapter adapter = null;
    private List<List<Gifts>> pageGifts = new ArrayList<>();
    private List<GiftListAdapter> pageAdapters = new ArrayList<>();
    private AllTabGifts allTabGifts;
    private List<TabGift> tabGifts;
    /**
     * Each grid is {columns, rows}: 4 x 2 = 8 gifts per page in portrait and 2 x 3 = 6 in
     * landscape. The column count is used as the GridLayoutManager span.
     */
    private final static int[] PORTRAIT_GRID = new int[]{4, 2};
    private final static int[] LANDSCAPE_GRID = new int[]{2, 3};


    public GiftViewPager(Context context) {
        super(context);
        // Registers the two grids with the base class; setGifts reads one back through
        // getColorScheme.
        setColorScheme(PORTRAIT_GRID, LANDSCAPE_GRID);
    }

    public void setupAdapter() {
        if (pager == null) {
            return;
        }
        adapter = new GiftViewPagerAdapter(context);
        pager.setAdapter(adapter);
    }

    @Override
    public void onPageScrolled(int position, int offset) {
        if (tabGifts != null) {
            for (TabGift tabGift : tabGifts) {
                if (tabGift != null) {
                    int startVpIndex = tabGift.getStartIndex();
                    int endVpIndex = tabGift.getEndIndex();
                    // offset is used as the page index, and each range excludes its end. A tab
                    // with start 1 and end 4 covers pages 1, 2 and 3, so offset 3 selects that tab
                    // and shows dot 2 of 3.
                    if (offset >= startVpIndex && offset < endVpIndex) {
                        int tabIndex = tabGift.getTabIndex();
                        LogUtil2.trace(">>>--name: " + tabGift.name + "  tabIndex: " + tabIndex);
                        tabLayout.setCurrentItem(tabIndex);
                        int pageNum = tabGift.getPageNum();//当前tab对应的viewPager页数(pageNum>=1)
                        if (pageNum > 1 && pageIndicator != null) {
                            pageIndicator.setVisibility(View.VISIBLE);
                            pageIndicator.setPageCount(pageNum);//根据viewPager页数设置indicator的页数
                        } else if (pageIndicator != null) {
                            pageIndicator.setVisibility(View.INVISIBLE);
                        }
                        if (pageIndicator != null) {
                            pageIndicator.setSelectedPage(offset - startVpIndex);//当前位置减去当前最小索引就是显示的当前页
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onTabClick(TabItem tab, int position) {
        // A position past the end of the tab list, or a click before any gifts are set, is
        // ignored.
        if (allTabGifts != null && tabGifts != null && tabGifts.size() > position) {
            int index = tabGifts.get(position).getStartIndex();
            LogUtil2.trace(">>>--index: " + index + "   pos: " + position);
            pager.smoothScrollToPosition(index);
        }

    }

    /**
     * 设置礼物数据，并初始化适配器
     *
     * @param isPortrait  控制横竖屏列表和Grid显示
     * @param allTabGifts 当前房间的礼物数据
     * @return 各个页面的适配器
     */
    public List<GiftListAdapter> setGifts(boolean isPortrait, AllTabGifts allTabGifts) {
        this.allTabGifts = allTabGifts;
        pageGifts.clear();
        pageAdapters.clear();

        final int[] grid = getColorScheme(isPortrait);
        int vpStartIndex = 0;

        // tempGiftses is empty at the start of each tab, because every branch below ends by
        // storing its last page, so a page never mixes gifts from two tabs.
        List<Gifts> tempGiftses = new ArrayList<>();

        if (allTabGifts != null) {
            tabGifts = allTabGifts.getAllTabGifts();//当前房间下所有礼物数据(allTabGifts)拆分成tab和每个tab下面的礼物列表

            int isFullForCurrentTab = 0;
            int preListCount = 0;

            for (int tabIndex = 0; tabIndex < tabGifts.size(); tabIndex++) {
                TabGift tabGift = tabGifts.get(tabIndex);

                final List<Gifts> giftses = tabGift.getGiftses();//当前tab下面的礼物列表

                if (giftses.size() < grid[0] * grid[1]) {//当前tab下面的礼物数量小于单页面数量时候直接加入到整页的列表
                    // A tab with no gifts also passes this test and adds one empty page.
                    tempGiftses.addAll(giftses);
                    pageGifts.add(tempGiftses);
                    tempGiftses = new ArrayList<>();
                    isFullForCurrentTab = 1;
                } else {//当前tab下面的礼物数量大于单页面数量进行，界限处理控制
                    isFullForCurrentTab = 0;
                    // Trace with 8 gifts per page and 20 gifts: pages close at the 8th and 16th
                    // gift, and the last 4 form a partial page at j = 19, giving 3 pages. With
                    // exactly 16 gifts, the second page closes on the last gift and nothing is
                    // left over.
                    for (int j = 0; j < giftses.size(); j++) {
                        Gifts gifts = giftses.get(j);
                        tempGiftses.add(gifts);
                        if (tempGiftses.size() == grid[0] * grid[1]) {
                            pageGifts.add(tempGiftses);
                            tempGiftses = new ArrayList<>();
                            isFullForCurrentTab++;
                        }
                        if (tempGiftses.size() > 0 && j == giftses.size() - 1) {
                            pageGifts.add(tempGiftses);
                            tempGiftses = new ArrayList<>();
                            isFullForCurrentTab++;
                        }
                    }
                }
                // Each tab adds at least one page, so preListCount is 0 only for the first tab.
                // Both branches therefore give the number of pages this tab added.
                if (preListCount == 0) {
                    tabGift.setpageNum(pageGifts.size());//第一个页面的页数
                } else {
                    tabGift.setpageNum(pageGifts.size() - preListCount);//当前页面的页数
                }
                tabGift.setTabIndex(tabIndex);
                // Example in portrait with tabs of 3, 20 and 8 gifts: the ranges are 0 to 1, 1 to
                // 4 and 4 to 5.
                tabGift.setStartVpIndex(vpStartIndex);
                tabGift.setEndVpIndex(vpStartIndex + isFullForCurrentTab);

                LogUtil2.trace(">>>--" + tabGift.name + "  vpStartIndex: " + tabGift.getStartIndex() + "  vpEndIndex: " + tabGift.getEndIndex() + "  tabIndex: " + tabGift.getTabIndex());
                LogUtil2.trace(">>>--" + tabGift.name + "  pageNum: " + tabGift.getPageNum());

                vpStartIndex += isFullForCurrentTab;
                preListCount = pageGifts.size();
            }

            if (tabLayout != null) {
                List<String> names = allTabGifts.getAllTablist();
                if (names != null && tabGifts.size() > 0) {
                    tabLayout.setData(names);
                    // At most 5 tabs are visible at once in portrait and 3 in landscape; if there
                    // are fewer names, all of them are shown.
                    int tabCount = isPortrait ? 5 : 3;
                    if (names.size() <= tabCount) {
                        tabLayout.setVisibleTabCount(names.size());

                    } else {
                        tabLayout.setVisibleTabCount(tabCount);
                    }
                }
            }
        }

        if (pager != null && pager.getAdapter() != null) {
            pager.smoothScrollToPosition(0);
        }

        // The indicator starts on the first tab: it is hidden for a single page, and otherwise
        // shows that tab's page count with the first dot selected.
        if (pageIndicator != null && tabGifts != null && tabGifts.size() > 0) {
            TabGift tabGift = tabGifts.get(0);
            if (tabGift != null && tabGift.getPageNum() >= 1) {
                if (tabGift.getPageNum() == 1) {
                    pageIndicator.setVisibility(View.INVISIBLE);
                } else {
                    pageIndicator.setVisibility(View.VISIBLE);
                    pageIndicator.setPageCount(tabGift.getPageNum());
                    pageIndicator.setSelectedPage(0);
                }
            }
        }

        int xc = grid[0];
        int yc = grid[1];
        final GridLayoutManager layoutManager = new GridLayoutManager(context, xc);
        for (final List<Gifts> gifts : pageGifts) {
            final GiftListAdapter listAdapter = new GiftListAdapter(context, layoutManager);
            listAdapter.setGifts(gifts);
            listAdapter.setColors(colors);
            // A click marks the gift selected across all pages and then forwards to pageListener,
            // so a listener must be set before the first click.
            listAdapter.setOnItemClickListener(new ItemClickListener<Gifts>() {
                @Override
                public void onItemClick(int position, Gifts data) {
                    selectGift(data.getGiftId());
                    pageListener.onItemClick(listAdapter, position, data);
                }
            });
            pageAdapters.add(listAdapter);
        }

        if (tabLayout != null) {
            tabLayout.setVisibilityByDataAndPortrait(0);
        }

        // The landscape height reads the tab strip's visibility, so it is computed after
        // setVisibilityByDataAndPortrait has run.
        int height = calcGridHeight(isPortrait, yc);
        int width = calcGridWidth(isPortrait, xc);

        // setupAdapter must already have run, because the adapter is read back from the pager and
        // used without a null check.
        GiftViewPagerAdapter adapter = (GiftViewPagerAdapter) pager.getAdapter();

        adapter.setData(pageAdapters, height, width, xc);

        return pageAdapters;
    }

    private int calcGridHeight(boolean isPortrait, int yc) {
        int h;
        int sh = 0;
        if (isPortrait) {
            h = context.getResources().getDimensionPixelOffset(R.dimen.view_gift_list_height_without_tab);
            h = h - context.getResources().getDimensionPixelOffset(R.dimen.view_recharge_height) - DensityUtil.dpToPx(context, 10.0F);
        } else {
            sh = tabLayout != null && tabLayout.getVisibility() == View.VISIBLE
                    ? context.getResources().getDimensionPixelOffset(R.dimen.view_gift_tab_height) : 0;

            h = ScreenUtil.getInstance().getMinScreenSide() - context.getResources().getDimensionPixelOffset(R.dimen.view_recharge_landscape_height) - sh - DensityUtil.dpToPx(context, 25.0F);
        }
        int h0 = context.getResources().getDimensionPixelOffset(R.dimen.view_gift_item_height);
        // The space per row minus one item's height is split in half: 600 px over 2 rows with 200
        // px items gives (300 - 200) / 2 = 50. A negative remainder gives 0.
        h = h / yc - h0;
        h = h < 0 ? 0 : h / 2;

        return h;
    }

    private int calcGridWidth(boolean isPortrait, int xc) {
        int w;
        if (isPortrait) {
            w = ScreenUtil.getInstance().getMinScreenSide();
        } else {
            w = context.getResources().getDimensionPixelOffset(R.dimen.view_gift_list_width);
        }
        int w0 = context.getResources().getDimensionPixelOffset(R.dimen.view_gift_item_width);
        // Same idea across columns, but without halving: 1080 px over 4 columns with 200 px items
        // gives 270 - 200 = 70.
        w = w / xc - w0;
        w = w < 0 ? 0 : w;
        return w;
    }

    public void selectGift(int giftId) {
        boolean selected;
        // Walks every gift on every page. A gift gets updateSelection when it matches giftId or
        // was selected before; in both cases oldSelect is that same gift, so both arguments are
        // equal.
        for (int i = 0; i < pageGifts.size(); i++) {
            for (int j = 0; j < pageGifts.get(i).size(); j++) {
                Gifts oldSelect = null;
                if (pageGifts.get(i).get(j).isSelect()) {
                    oldSelect = pageGifts.get(i).get(j);
                }
                selected = pageGifts.get(i).get(j).getGiftId() == giftId;
                if (selected) {
                    oldSelect = pageGifts.get(i).get(j);
                }
                pageGifts.get(i).get(j).setSelect(selected);

                if (selected) {
                    pageAdapters.get(i).updateSelection(oldSelect, pageGifts.get(i).get(j));
                } else if (oldSelect != null) {
                    pageAdapters.get(i).updateSelection(oldSelect, pageGifts.get(i).get(j));
                }
            }
        }
    }

    public void reset() {
        // Clears the cache held by GiftListAdapter and returns the inherited page index to the
        // first page.
        GiftListAdapter.clearCache();
        curPageIndex = 0;
    }

}
