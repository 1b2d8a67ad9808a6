/*
 * Supplies a view pager with fragments and titles from two parallel lists that share one position
 * index. Page ids are the position unless an id array has been set. Pages of two fragment types
 * are reported as POSITION_NONE, so the pager rebuilds them on each data-set change while all
 * other pages keep their place.
 */
package com.selterel.tga.clean.liveroom;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selterel.lzroom.tab.distinguished.DistinguishedFragment;
import com.selterel.tga.clean.liveroom.webview.ActWebViewFragment;
import com.selterel.livecore.utils.ExFragmentPagerAdapter;

import java.util.List;

/**
 * 直播间中的pager适配器
 */

public class LiveRoomPagerAdapter extends ExFragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Once set, this needs an entry for every position up to getCount() - 1, because getItemId
     * indexes it directly.
     */
    private int[] itemIds;//每个item对应的id
    public LiveRoomPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof ActWebViewFragment||object instanceof DistinguishedFragment) {
            return POSITION_NONE;//强制刷新
        }
        return POSITION_UNCHANGED;
    }
    @Override
    public long getItemId(int position) {
        // A null array falls back to the position, so page 2 gets id 2; a short array throws for
        // positions past its end.
        return itemIds==null?position:itemIds[position];
    }

    /**
     * 每个position对应的唯一值
     */
    public void setItemIds(int[] itemIds){
        this.itemIds = itemIds;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    /**
     * Swaps both lists in place and does not notify the pager. Titles must stay aligned with
     * fragments, because getPageTitle reads titles at the same position.
     */
    public void setData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
    }
}
