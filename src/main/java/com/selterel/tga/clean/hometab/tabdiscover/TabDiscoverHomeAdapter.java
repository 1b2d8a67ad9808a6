package com.selterel.tga.clean.hometab.tabdiscover;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selterel.tga.clean.base.fragment.BaseFragment;

import java.util.List;

public class TabDiscoverHomeAdapter extends FragmentStatePagerAdapter {


    /**
     * Holds the caller's list as given, so changes the caller makes later show up here.
     */
    private List<BaseFragment> fragments;
    private List<String> titles;


    public TabDiscoverHomeAdapter(FragmentManager fm, List<BaseFragment> fragments,
            List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public int getCount() {
        // A null or empty list counts as zero pages.
        return hasFragments() ? fragments.size() : 0;
    }

    public BaseFragment getFragment(int position) {
        // Returns null for any position at or past the end instead of throwing.
        return hasFragments() && position < fragments.size() ? fragments.get(position) : null;
    }

    private boolean hasFragments() {
        return fragments != null && fragments.size() != 0;
    }


    /**
     * Returns the title of the given page, or an empty string if there is none.
     *
     * @param position The position of the title requested
     * @return the title of the page
     */
    @Override public CharSequence getPageTitle(int position) {
        // A missing title becomes "", for example position 3 with three titles.
        return titles != null && titles.size() > position ? titles.get(position) : "";
    }
}
