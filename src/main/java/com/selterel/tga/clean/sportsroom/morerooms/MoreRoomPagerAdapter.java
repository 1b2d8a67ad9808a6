/*
 * Supplies ViewPager pages from a fixed fragment list and labels the first two positions with
 * fixed titles.
 */
package com.selterel.tga.clean.sportsroom.morerooms;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreRoomPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles = new ArrayList<>();

    public MoreRoomPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        titles.add("本场推荐");
        titles.add("精彩赛事");
        // A null list becomes an empty one, so the pager shows zero pages.
        if (fragments == null) {
            this.fragments = new ArrayList<>();
        } else {
            this.fragments = fragments;
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 have titles; a third fragment would make this throw
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
