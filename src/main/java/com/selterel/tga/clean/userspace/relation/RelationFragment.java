/*
 * Shows two relation lists for one user as swipeable tabs. initComponent injects dependencies and
 * then userId from the fragment arguments. initData builds both TabRelationListFragment pages,
 * hands them and the title array to RelationPagerAdapter, and links the tab strip to the
 * ViewPager.
 */
package com.selterel.tga.clean.userspace.relation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.DaggerFragment;
import com.selterel.tga.clean.dagger.component.AppComponent;

import java.util.Arrays;
import java.util.List;

public class RelationFragment extends DaggerFragment<AppComponent> {

    @BindView(R.id.tab_layout)
    SimplePagerTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;

    private RelationPagerAdapter pagerAdapter;
    private TabRelationListFragment followTab, fansTab;
    String userId;

    @Override
    public void initComponent() {
        super.initComponent();
        buildSubComponent().inject(this);
        // userId must be in place before createTabFragments runs, because each tab copies it when
        // it is built.
        QtRelationFragment.injectArgs(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relation;
    }

    @Override
    public void onFirstVisible(boolean refrsh) {
        super.onFirstVisible(refrsh);
        if (!isDataLoaded() || followTab == null || fansTab != null) {
        }
    }

    @Override
    protected void initData() {
        pagerAdapter = new RelationPagerAdapter(getChildFragmentManager(), createTabFragments(), activity.getResources().getStringArray(R.array.relation_titles));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * The follow tab (page type 1) goes first and the fans tab (page type 0) second. This order
     * must match the positions in the titles array. withPageType(0) does not raise the set flag,
     * so the fans tab relies on the int default 0 of its pageType field.
     */
    private List<TabRelationListFragment> createTabFragments() {
        followTab = QtTabRelationListFragment.getInstance().withPageType(1)
                .withUserId(userId).createFragment();
        fansTab = QtTabRelationListFragment.getInstance().withPageType(0)
                .withUserId(userId).createFragment();

        return Arrays.asList(followTab, fansTab);
    }

    /**
     * Serves prebuilt fragments. getPageTitle indexes titles by position, so the array needs at
     * least as many entries as there are tabs.
     */
    public class RelationPagerAdapter extends FragmentPagerAdapter {

        private List<TabRelationListFragment> tabFragments;
        private String[] titles;

        public RelationPagerAdapter(FragmentManager fm, List<TabRelationListFragment> tabFragments, String[] titles) {
            super(fm);
            this.tabFragments = tabFragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return tabFragments == null ? 0 : tabFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
