/*
 * Shows search results as three child lists, for host, room and pretty, in a ViewPager with tabs.
 * A TextView shows the result total for the page currently on screen. initData builds the children
 * from the keyword and result fields, which QtSearchResultFragment can assign beforehand. setData
 * later pushes new results into the existing children, stores them, and refreshes the count, which
 * every page change also refreshes.
 */
package com.selterel.tga.clean.search.searchresult.searchresult;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qtinject.andjump.api.DebugFlags;
import com.selterel.basedomain.entity.clean.BaseListItem;
import com.selterel.basedomain.entity.clean.search.SearchBean;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.DaggerFragment;
import com.selterel.tga.clean.dagger.component.AppComponent;
import com.selterel.tga.clean.search.searchresult.SearchResultPagerAdapter;
import com.selterel.tga.clean.search.searchresult.searchhost.QtSearchHostFragment;
import com.selterel.tga.clean.search.searchresult.searchhost.SearchHostFragment;
import com.selterel.tga.clean.search.searchresult.searchroom.QtSearchRoomFragment;
import com.selterel.tga.clean.search.searchresult.searchroom.SearchRoomFragment;
import com.selterel.tga.clean.search.searchresult.searcprettynumber.QtSearchPrettyFragment;
import com.selterel.tga.clean.search.searchresult.searcprettynumber.SearchPrettyFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索结果主Fragment
 */
public class SearchResultFragment extends DaggerFragment<AppComponent> {

    @BindView(R.id.search_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.search_tab)
    TabLayout mScrollTab;
    @BindView(R.id.tv_count)
    TextView tvCount;
    private SearchResultPagerAdapter pagerAdapter;
    /**
     * The tab titles, paired by index with the fragments from createFragments: host, room, then
     * pretty.
     */
    private String[] tabTitles = {"主播", "直播", "靓号"};

    /**
     * <br>{@link com.selterel.tga.clean.search.searchresult.searchhost.SearchHostFragment}
     */
    private SearchHostFragment hostFragment;
    /**
     * <br>{@link com.selterel.tga.clean.search.searchresult.searchroom.SearchRoomFragment}
     */
    private SearchRoomFragment roomFragment;
    /**
     * <br>{@link com.selterel.tga.clean.search.searchresult.searcprettynumber.SearchPrettyFragment}
     */
    private SearchPrettyFragment prettyFragment;
    public static int maxResults = 30;
    /**
     * These fields are package-private so that QtSearchResultFragment.applyArgs can assign them.
     * createFragments reads them when initData runs, and a null one gives its child an empty list.
     */
    BaseListItem<SearchBean> room;
    BaseListItem<SearchBean> host;
    BaseListItem<SearchBean> pretty;
    String keyword;

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
        DebugFlags.register(this);
    }

    @Override
    protected void initData() {
        setupViewPager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public String getClassName() {
        // className is an inherited field. It is overwritten unless it equals "search", while the
        // method returns "search_res" in both cases.
        if(!"search".equals(className))
        className = "search_res";
        return "search_res";
    }

    private void setupViewPager() {
        final List<Fragment> fragments = createFragments();
        List<String> tabTitles = createTabTitles();
        if (mViewPager != null) {
            // A limit of 3 with three pages keeps every page alive off screen, so the children
            // held in the fields stay the ones that setData updates.
            mViewPager.setOffscreenPageLimit(3);
            pagerAdapter = new SearchResultPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
            mViewPager.setAdapter(pagerAdapter);
            mScrollTab.setupWithViewPager(mViewPager);
            // Sets the count for the first page at once, since the listener fires only on later
            // page changes.
            updateCountText();
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    updateCountText();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // A null result becomes an empty list, so each child starts with a list even when its
        // category had no data.
        hostFragment = QtSearchHostFragment.getInstance().withKeyWord(keyword).withSearchBeanList(host  == null ? new ArrayList<SearchBean>():host.getItems()).build();
        roomFragment = QtSearchRoomFragment.getInstance().withKeyWord(keyword).withSearchBeanList(room  == null ? new ArrayList<SearchBean>():room.getItems()).createFragment();
        prettyFragment = QtSearchPrettyFragment.getInstance().withKeyWord(keyword).withSearchBeanList(pretty  == null ? new ArrayList<SearchBean>():pretty.getItems()).createFragment();
        fragments.add(hostFragment);
        fragments.add(roomFragment);
        fragments.add(prettyFragment);
        return fragments;
    }

    private List<String> createTabTitles() {
        List<String> titles = new ArrayList<>();
        Collections.addAll(titles, tabTitles);
        return titles;
    }
    public void updateCountText() {
        // Nothing is shown until tvCount, host and room all exist; pretty may be null and then
        // counts as 0. For example, on page 0 with a host total of 12, the view becomes visible
        // with txt_search_host formatted with 12, and a total of 0 hides it.
        if (null !=tvCount&&host!=null&&room!=null){
            String text;
            // The page index picks the source: 0 is host, 1 is room, and any other page is pretty,
            // matching the fragment order.
            if (mViewPager.getCurrentItem() == 0) {
                if (host.getTotalItems()==0){
                    tvCount.setVisibility(View.GONE);
                }else {
                    tvCount.setVisibility(View.VISIBLE);
                }
                text = getResources().getString(R.string.txt_search_host, host.getTotalItems());
            } else if (mViewPager.getCurrentItem() == 1) {
                if (room.getTotalItems()==0){
                    tvCount.setVisibility(View.GONE);
                }else {
                    tvCount.setVisibility(View.VISIBLE);
                }
                text = getResources().getString(R.string.txt_search_room, room.getTotalItems());
            } else {
                if (pretty == null || pretty.getTotalItems()==0){
                    tvCount.setVisibility(View.GONE);
                }else {
                    tvCount.setVisibility(View.VISIBLE);
                }
                text = getResources().getString(R.string.txt_search_host, pretty == null ? 0 : pretty.getTotalItems());
            }
            tvCount.setText(text);
        }
    }

    public void setData(String keyword, BaseListItem<SearchBean> host,
                        BaseListItem<SearchBean> room,
                        BaseListItem<SearchBean> pretty) {
        if (mViewPager != null) {
            // If this changes the page, onPageSelected runs updateCountText with the old fields;
            // the call at the end repeats it with the new ones.
            mViewPager.setCurrentItem(0);
        }
        // Children exist only after initData. Once they do, host, room and pretty must be
        // non-null, because their items are read directly.
        if (null != hostFragment) {
            hostFragment.updateResults(keyword, host.getItems(), true);
        }
        if (null != roomFragment) {
            roomFragment.updateResults(keyword, room.getItems(), true);
        }
        if (null != prettyFragment) {
            prettyFragment.updateResults(keyword, pretty.getItems(), true);
        }
        // The new results are stored after the children are updated, so the final updateCountText
        // and any later createFragments see them.
        this.host=host;
        this.room=room;
        this.pretty=pretty;
        this.keyword=keyword;
        updateCountText();
    }
}
