package com.selterel.livecore.utils;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter of the room's tab pages: keeps each page's fragment once made, and finds the
 * fragment made for a page (under the tag FragmentPagerAdapter gives it), or null before that.
 */
public abstract class ExFragmentPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    public ExFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    public Fragment getFragment(ViewGroup container, int position) {
        return fragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + getItemId(position));
    }
}
