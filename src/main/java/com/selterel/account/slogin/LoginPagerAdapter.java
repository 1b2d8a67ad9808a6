package com.selterel.account.slogin;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selterel.account.base.fragment.BaseTabFragment;

import java.util.List;

/**
 * The login page's forms, one a page, under the titles of the tab strip.
 */
public class LoginPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseTabFragment> fragments;
    private final List<String> titles;

    public LoginPagerAdapter(FragmentManager fm, List<BaseTabFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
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
