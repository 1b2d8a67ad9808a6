/*
 * Supplies the two ranking pages: position 0 creates a page with rank type 4 and position 1 a page
 * with rank type 1. As a FragmentStatePagerAdapter it can destroy pages and rebuild them by
 * calling getItem again; a page restored from saved state reads its rank type back from its
 * arguments. Titles come from the array passed in.
 */
package com.selterel.tga.clean.hometab.anchorRankList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * viewpager 切换日榜和周榜
 */
public class AnchorEarningsViewPagerAdapter extends FragmentStatePagerAdapter {

    String[] titles;

    public AnchorEarningsViewPagerAdapter(FragmentManager fm, String... titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        AnchorEarningsFragment earningsFragment = new AnchorEarningsFragment();
        switch (position) {
            case 0:
               // Position 0, the first tab, uses rank type 4.
               earningsFragment.setRankType(4);
                break;
            case 1:
                earningsFragment.setRankType(1);
                break;
            // getCount is 2, so the default case is never reached; a page made here would keep
            // rank type 0.
            default:break;
        }
        return earningsFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Falls back to the default title when the array is null or too short: with one title,
        // position 1 gets super's value, which is null.
        return titles != null && titles.length > position ? titles[position] : super.getPageTitle(position);
    }
}
