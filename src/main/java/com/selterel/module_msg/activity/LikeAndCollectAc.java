/*
 * Builds a two-page screen with a tab indicator above a ViewPager. A tab click moves the pager,
 * and ViewPagerHelper.bind makes the indicator follow pager scrolls, so each one drives the other.
 * Pages come from createFragment, which this activity hands to LikeCollectPagerAdapter as its
 * FragmentProvider; the page count is taken from titles.
 */
package com.selterel.module_msg.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.selterel.tga.service.Services;
import com.selterel.module_msg.adapter.LikeCollectPagerAdapter;
import com.selterel.tga.BaseAc;
import com.selterel.widget.tab.OnTabClickListener;
import com.selterel.widget.tab.TitleNavigatorAdapter;

import databinding.LikeAndCollectBinding;

import callback.FragmentProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class LikeAndCollectAc extends BaseAc<LikeAndCollectBinding> implements FragmentProvider {
    /**
     * Tab labels. Their count also sets the pager's page count and offscreen limit, so adding a
     * title adds a page that createFragment must handle.
     */
    private String[] titles = new String[]{"点赞", "收藏"};
    private List<String> titleList = new ArrayList<>();

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        CommonNavigator navigator = new CommonNavigator(this);
        TitleNavigatorAdapter adapter = new TitleNavigatorAdapter(Arrays.asList(titles));
        adapter.setOnItemClickListener(new OnTabClickListener() {
            @Override
            public void onTabClick(View view, int index) {
                mBinding.viewPager.setCurrentItem(index);
            }
        });
        navigator.setAdapter(adapter);
        mBinding.tabLayout.setNavigator(navigator);
        LikeCollectPagerAdapter pagerAdapter = new LikeCollectPagerAdapter(getSupportFragmentManager(), titles.length);
        // Set before setAdapter, because the pager may ask the adapter for fragments as soon as it
        // is attached.
        pagerAdapter.setFragmentProvider(this);
        // A limit of titles.length (2) keeps both pages created while the user switches tabs.
        mBinding.viewPager.setOffscreenPageLimit(titles.length);
        mBinding.viewPager.setAdapter(pagerAdapter);
        ViewPagerHelper.bind(mBinding.tabLayout, mBinding.viewPager);
        mBinding.viewPager.setCurrentItem(0);
    }

    @NonNull
    @Override
    protected LikeAndCollectBinding createBinding() {
        return LikeAndCollectBinding.inflate(getLayoutInflater());
    }

    @Override
    public Fragment createFragment(int position) {
        // Maps a pager position to a fragment by route string; any position other than 0 or 1
        // yields null.
        if (position == 0) {
            return Services.Companion.getFragment("/module_msg/Fragment/Like");
        } else if (position == 1){
            return Services.Companion.getFragment("/module_msg/Fragment/Like");
        }

        return null;
    }
}
