/*
 * Hosts a two-page pager of RankingListFragment instances: page 0 is built with tab "校园" and page
 * 1 with "主播". Its titles are driven by RankingListTitleView. initData builds the adapter from the
 * cached fragment list and the title list, binds the title view to the pager, and registers this
 * activity for back-icon clicks and page selections. Selecting page 1 asks that page's fragment to
 * load its anchor tab, and the back icon finishes the activity.
 */
package com.selterel.tga.clean.rankinglist.main;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.BaseActivity;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.rankinglist.view.RankingListTitleView;
import com.qtinject.andjump.api.QtInject;

import java.util.ArrayList;
import java.util.List;

@QtInject
public class RankingListActivity extends BaseActivity implements RankingListTitleView.PageSelectListener, RankingListTitleView.LeftIconClickListener  {

    @BindView(R.id.vpRankingList)
    ViewPager vpRankingList;
    @BindView(R.id.rankingTitleView)
    RankingListTitleView rankingTitleView;
    RankingListAdapter adapter;

    /**
     * Built lazily by getFragments and handed to the adapter by reference.
     */
    private List<BaseFragment> fragments;

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_ranking_list);
    }

    @Override
    protected void initData(Bundle bundle) {
        // getFragments and getTitles must return lists of the same length in the same order,
        // because the adapter indexes both by position.
        adapter = new RankingListAdapter(getSupportFragmentManager(), getFragments(), getTitles());
        rankingTitleView.bindPager(vpRankingList, adapter);
        rankingTitleView.setOnRankingListTitleClickListener(this);
        rankingTitleView.setOnRankingListPageSelectListener(this);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching between them
        // does not destroy either page's state.
        vpRankingList.setOffscreenPageLimit(2);
    }

    @Override
    public void onLeftIconClick(View v) {
        finish();
    }

    @Override
    public void onPageSelected2(int position) {
        // The anchor page loads its list only once it is first shown
        if (position == 1) {
            ((RankingListFragment) adapter.instantiateItem(vpRankingList, position)).loadAnchorTab("主播");
        }
    }

    private List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        // Index 0 is "校园" and index 1 is "主播", matching getFragments; onPageSelected2 relies on
        // "主播" being at position 1.
        titles.add("校园");
        titles.add("主播");
        return titles;
    }

    /**
     * The list is built once and cached for the adapter; onPageSelected2 asks the adapter for the
     * fragment instance the pager actually holds.
     */
    private List<BaseFragment> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(QtRankingListFragment.builder().withTab("校园").build());
            fragments.add(QtRankingListFragment.builder().withTab("主播").build());
        }
        return fragments;
    }

}
