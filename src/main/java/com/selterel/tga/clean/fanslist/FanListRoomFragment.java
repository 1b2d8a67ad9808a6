/*
 * Shows a room's contribution ranking as a dialog with two swipeable tabs, a weekly list and a
 * daily list, each a TabContributeListFragment built for the room id taken from the arguments.
 * initData dereferences sptTitle and vpContent without a null check, so both must be bound before
 * it runs. It wires the pager adapter to the tab strip and then posts a selection of page 0, so
 * the first tab loads once the pager is attached. Later page changes reported by the tab strip go
 * through onPageSelected, which asks the chosen tab to load its rank.
 */
package com.selterel.tga.clean.fanslist;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;
import com.selterel.tga.clean.contributelist.tabcontribute.TabContributeListFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 粉丝榜UI
 */

public class FanListRoomFragment extends MvpDialogFragment implements ViewPager.OnPageChangeListener, FansListView {
    public static final String TAG = FanListRoomFragment.class.getSimpleName();
    private int roomId;
    FansListPageAdapter pageAdapter;

    @Nullable
    @BindView(R.id.sptTitle)
    SimplePagerTabLayout sptTitle;
    @Nullable
    @BindView(R.id.vpContent)
    ViewPager vpContent;
    @Inject
    FansListPresenter presenter;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    protected FansListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast unboxes an Integer, so the arguments must carry an int under "roomId". It has
        // to be set here because createFragments on the next line reads it.
        roomId = (int) getArguments().get("roomId");
        // Fragments and titles are built in the same order, week then day, so index i of each list
        // describes the same page.
        pageAdapter = new FansListPageAdapter(getChildFragmentManager(), createFragments(), createTitles());
        vpContent.setAdapter(pageAdapter);
        // With only two pages, a limit of 2 keeps both tab fragments alive while the user swipes.
        vpContent.setOffscreenPageLimit(2);
        sptTitle.setViewPager(vpContent);
        // Posting defers the first selection until the pager has been attached. onPageSelected is
        // called directly so the first tab loads even though the pager already sits on page 0.
        vpContent.post(new Runnable() {
            @Override
            public void run() {
                vpContent.setCurrentItem(0);
                onPageSelected(0);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_fans_list;
    }

    private List<String> createTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.tab_fans_week_contribute));
        titles.add(getResources().getString(R.string.tab_fans_day_contribute));
        return titles;
    }

    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // These type numbers, 1 for the week tab at index 0 and 0 for the day tab at index 1, are
        // the same ones onPageSelected hands to loadRank.
        TabContributeListFragment weekFragment = TabContributeListFragment.newInstance(roomId, 1, true);
        TabContributeListFragment dayFragment = TabContributeListFragment.newInstance(roomId, 0, true);
        fragments.add(weekFragment);
        fragments.add(dayFragment);
        return fragments;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Page changes reach onPageSelected through the tab strip's listener, not through a
        // listener registered on the ViewPager itself.
        sptTitle.setOnPageChangedListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The tabs load when the dialog selects them: index 0 the week list, index 1 the day list.
        ((TabContributeListFragment) pageAdapter.getItem(position)).loadRank(roomId, position == 0 ? 1 : 0);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Uses plain dismiss, which throws IllegalStateException if called after the fragment's state
     * has been saved.
     */
    public void onDismissRequest() {
        dismiss();
    }
}
