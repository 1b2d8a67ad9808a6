package com.selviren.liveroom.module.live.common.gift;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The tabs of the gift panel (gift tabs, birthday tab, bag), one page each.
 */
public class RoomGiftPagerAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> fragments;

    public RoomGiftPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
