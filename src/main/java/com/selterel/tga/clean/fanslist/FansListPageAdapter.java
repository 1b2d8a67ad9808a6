/*
 * Serves a fixed, caller-supplied list of page fragments and their titles to a ViewPager, pairing
 * position i of one list with position i of the other. The page count comes from the fragments
 * list alone, so titles must hold at least as many entries or getPageTitle throws
 * IndexOutOfBoundsException.
 */
package com.selterel.tga.clean.fanslist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import javax.inject.Inject;

public class FansListPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    @Inject
    public FansListPageAdapter(FragmentManager fm,List<Fragment> fragments, List<String> titles ) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
