/*
 * Feeds a ViewPager from two parallel lists supplied by the caller. getItem and getCount come from
 * the fragment list, and getPageTitle reads the title list at the same index.
 */
package com.selterel.tga.clean.rankinglist.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selterel.tga.clean.base.fragment.BaseFragment;

import java.util.List;

public class RankingListAdapter extends FragmentStatePagerAdapter {

    /**
     * Stored by reference, not copied; titles needs at least as many entries, or getPageTitle goes
     * out of range.
     */
    private final List<BaseFragment> fragments;

    private final List<String> titles;

    public RankingListAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance instead of creating one; callers reach the live page
        // through instantiateItem.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
