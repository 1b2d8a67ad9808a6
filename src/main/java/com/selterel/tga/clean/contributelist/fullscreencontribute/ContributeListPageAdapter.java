/*
 * A FragmentPagerAdapter that serves pages and titles from two lists indexed by position. Both
 * lists are kept by reference, not copied. The page count comes from the fragment list, so titles
 * must have at least as many entries or getPageTitle fails.
 */
package com.selterel.tga.clean.contributelist.fullscreencontribute;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ContributeListPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private List<String> titles;

    public ContributeListPageAdapter(FragmentManager fm, List<Fragment> items, List<String> titles) {
        super(fm);
        this.fragments = items;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment. FragmentPagerAdapter calls this only when no fragment for
        // the position is attached yet.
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
