/*
 * Pager adapter that returns fragments and page titles by position from two lists; the constructor
 * keeps the lists it is given rather than copying them.
 */
package com.selterel.lzroom.tab.parent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selterel.livecore.utils.ExFragmentPagerAdapter;

import java.util.List;

public class LiveRoomPagerAdapter extends ExFragmentPagerAdapter {


    private List<Fragment> fragments;
    private List<String> titles;

    public LiveRoomPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, but getItem and getPageTitle make no such check, so titles
        // needs at least as many entries as fragments.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
