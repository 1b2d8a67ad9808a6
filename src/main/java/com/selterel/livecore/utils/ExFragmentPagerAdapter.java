package com.selterel.livecore.utils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter of the room's tab pages: keeps each page's fragment once made.
 */
public abstract class ExFragmentPagerAdapter extends FragmentPagerAdapter {

    public ExFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
