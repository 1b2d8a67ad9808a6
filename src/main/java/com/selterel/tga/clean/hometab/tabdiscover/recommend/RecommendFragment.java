/*
 * Hosts two recommend tabs in a ViewPager with a tab strip above it. initData sets up the pager
 * 200 ms later inside a posted task, and that task is skipped when the view no longer exists.
 */
package com.selterel.tga.clean.hometab.tabdiscover.recommend;

import androidx.viewpager.widget.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.hometab.tabdiscover.TabDiscoverHomeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment {
    @BindView(R.id.sptTitle)
    SimplePagerTabLayout sptTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    @Override
    protected void initData() {
        // With no view yet there is nothing to post on, and the tabs are never set up.
        if (getView() != null) {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Left in the meantime: the view and its pager are gone.
                    if (getView() == null) return;
                    // Fragments and titles are matched by index, so both lists must keep the same
                    // order and length.
                    TabDiscoverHomeAdapter tabDiscoverHomeAdapter = new TabDiscoverHomeAdapter(getChildFragmentManager(), getTabFragments(), getTabTitles());
                    viewpager.setAdapter(tabDiscoverHomeAdapter);
                    sptTitle.setViewPager(viewpager);
                }
            }, 200);
        }

    }

    private List<String> getTabTitles() {
        List<String> strings = new ArrayList<>();
        strings.add("最热");
        strings.add("最新");
        return strings;
    }

    private List<BaseFragment> getTabFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        // Each chain builds before the next newBuilder call, so the first fragment keeps "hot" and
        // the second gets "newest".
        fragments.add(QtRecommendTabFragment.newBuilder().setTab2("hot").build());
        fragments.add(QtRecommendTabFragment.newBuilder().setTab2("newest").build());
        return fragments;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_discover_recommend;
    }
}
