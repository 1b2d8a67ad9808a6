/*
 * Supplies the two game center pages to a ViewPager. Page 0 is the H5 little game list and page 1
 * is the mobile game list, each built new on every getItem call. Page titles come from the array
 * given to the constructor.
 */
package com.selterel.tga.clean.personal.gamecenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selterel.tga.clean.base.fragment.MvpListFragment;

public class GameCenterViewPagerAdapter extends FragmentPagerAdapter {

    //tab标题
    private String[] titles;

    /**
     * 构造方法
     */
    public GameCenterViewPagerAdapter(FragmentManager fm, String[] tiles) {
        super(fm);
        titles = tiles;
    }

    @Override
    public Fragment getItem(int position) {
        MvpListFragment fragment = null;
        switch (position) {
            case 0:
                fragment=new H5LittleGameFragment();
                break;
            case 1:
                fragment=new MobileGameFragment();
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two cases in getItem.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Falls back to the default title when the array is null or too short; for example, a
        // one-entry array makes page 1 use the default.
        return titles != null && titles.length > position ? titles[position] : super.getPageTitle(position);
    }

}
