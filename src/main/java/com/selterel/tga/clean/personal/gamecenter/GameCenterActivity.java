/*
 * Game center screen: a ViewPager of game list pages with tabs above it, titled from the
 * game_task_tab string array.
 */
package com.selterel.tga.clean.personal.gamecenter;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.DaggerActiviy;
import com.selterel.tga.clean.dagger.component.ActivityComponent;

/**
 * Description：游戏中心页面
 */
public class GameCenterActivity extends DaggerActiviy<ActivityComponent> {


    @BindView(R.id.vpGameCenter)
    ViewPager mViewPager;

    @BindView(R.id.pagerTabLayout)
    TabLayout tabLayout;

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_game_center);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        GameCenterViewPagerAdapter adapter = new GameCenterViewPagerAdapter(getSupportFragmentManager(),getResources().getStringArray(R.array.game_task_tab));
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set first; the pager then opens on the first page.
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);

    }
}
