/*
 * Finds a tab strip and a ViewPager in its layout and configures them. loadData and setTabs do
 * nothing here, and the number of visible tabs comes from an overridable method.
 */
package com.selterel.tga.fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import cn.calvavel.customtablayout.StripPagerTabLayout;

import com.selterel.basedomain.entity.TabItem;
import com.selterel.tga.R;
import com.selterel.tga.base.BaseFragment;
import com.selterel.tga.callback.CameraDataSource;

import java.util.List;

public class SwipeTabPagerFragment extends BaseFragment implements CameraDataSource {
    protected ViewPager viewPager;
    protected StripPagerTabLayout tabLayout;
    protected List<TabItem> tabItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_swipe_tabpager;
    }

    @Override
    protected void initView(View rootView) {
        tabLayout = (StripPagerTabLayout) rootView.findViewById(R.id.strip_pager_tablayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // Keeps up to six pages on each side of the current one alive instead of recreating them
        // when they are swiped back into view.
        viewPager.setOffscreenPageLimit(6);
        tabLayout.setVisibleTabCount(getVisibleTabCount());
    }

    @Override
    protected void loadData() {

    }


    /**
     * Default passed to setVisibleTabCount; it is read once, in initView.
     */
    protected int getVisibleTabCount() {
        return 5;
    }

    @Override
    public void setTabs(List<TabItem> tabs) {

    }
}
