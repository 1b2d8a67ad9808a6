/*
 * Shows a two-tab message screen. loadData pads the root below the status bar, builds a title tab
 * strip over a ViewPager and links the two so that taps and swipes stay in step. The pager's
 * adapter gets this fragment as its FragmentProvider, so each page is built by createFragment,
 * which looks up a routed fragment by its path. binding is set only in onCreateView, so loadData
 * must run after it.
 */
package com.selterel.module_msg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import callback.FragmentProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selterel.tga.service.Services;
import com.blankj.utilcode.util.BarUtils;
import com.selterel.module_msg.adapter.LikeCollectPagerAdapter;
import com.selterel.tga.BaseLoadingFragment;
import com.selterel.widget.tab.OnTabClickListener;
import com.selterel.widget.tab.TitleNavigatorAdapter;

import databinding.FragmentMsgBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Route(path = "/module_msg/Fragment/Main")
public class MsgFg extends BaseLoadingFragment implements FragmentProvider {

    private FragmentMsgBinding binding;
    /**
     * The number of titles also sets the pager's page count and its offscreen limit, so each added
     * title needs a matching position in createFragment.
     */
    private String[] titles = {"消息", "互动"};
    private List<String> items = new ArrayList<>();

    @Override
    public void loadData() {
        // Top padding equal to the status bar height keeps the tab strip from sitting under the
        // bar.
        binding.getRoot().setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // 导航栏
        CommonNavigator navigator = new CommonNavigator(getContext());
        TitleNavigatorAdapter navigatorAdapter = new TitleNavigatorAdapter(Arrays.asList(titles));
        navigatorAdapter.setOnTabClickListener(new OnTabClickListener() {
            @Override
            public void onTabClick(View v, int pos) {
                // A tab tap only moves the pager; the indicator then follows through the
                // ViewPagerHelper binding set up below.
                binding.viewPager.setCurrentItem(pos);
            }
        });
        navigator.setAdapter(navigatorAdapter);
        binding.magicIndicator.setNavigator(navigator);

        // 页面
        LikeCollectPagerAdapter adapter = new LikeCollectPagerAdapter(getChildFragmentManager(), titles.length);
        adapter.setFragmentProvider(this);
        // A limit equal to the title count keeps both pages alive while off screen instead of
        // rebuilding them on each swipe.
        binding.viewPager.setOffscreenPageLimit(titles.length);
        binding.viewPager.setAdapter(adapter);

        // 指示器
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        binding.viewPager.setCurrentItem(0);
    }

    @Override
    public Fragment createFragment(int position) {
        // Positions follow title order: 0 gives the routed MsgList fragment and 1 the Communicate
        // fragment; any other position returns null.
        if (position == 0) {
            return Services.Companion.getFragment("/module_msg/Fragment/MsgList");
        } else if (position == 1) {
            return Services.Companion.getFragment("/module_msg/Fragment/Communicate");
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMsgBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean isLazyMode() {
        return true;
    }
}
