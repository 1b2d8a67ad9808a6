/*
 * Supplies the pager's fragments by passing each position to a FragmentProvider, with a fixed page
 * count given at construction.
 */
package com.selterel.module_msg.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import callback.FragmentProvider;

public class LikeCollectPagerAdapter extends FragmentPagerAdapter {

    private int pageCount;

    public LikeCollectPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    public FragmentProvider fragmentProvider;

    public void setFragmentProvider(FragmentProvider fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws if no provider was set. FragmentPagerAdapter calls this only when no fragment
        // exists yet for the position.
        return fragmentProvider.createFragment(position);
    }

}
