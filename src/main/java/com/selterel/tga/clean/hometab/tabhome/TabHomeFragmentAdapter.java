/*
 * Feeds the home pager a fixed list of fragments and builds one custom tab view per position, each
 * showing its title. Tab views are cached by position on first request and reused. That cache is
 * what lets setHotVisible find a tab's hot badge later.
 */
package com.selterel.tga.clean.hometab.tabhome;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calvavel.customtablayout.CustomTabProvider;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.hometab.tabhome.hot.TabHotFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabHomeFragmentAdapter extends FragmentStatePagerAdapter implements CustomTabProvider {

    private List<BaseFragment> fragments;

    private List<String> titles;

    private LayoutInflater inflater;

    private Map<Integer, View> viewCache = new HashMap<>();

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public TabHomeFragmentAdapter(LayoutInflater inflater, FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.inflater = inflater;
    }

    /**
     * 自定义的tab
     */
    @Override
    public View getTabView(int position, ViewGroup parentView) {
        // Cached views are reused, so a title is set only when its position is first inflated. A
        // later change to titles does not reach an existing tab.
        View v = viewCache.get(position);
        if (v == null) {
            v = inflater.inflate(R.layout.view_tab_home_pagetitle, parentView, false);

            TextView titleTv = (TextView) v.findViewById(R.id.tv_title);
            // A missing title list, or a position beyond its end, gives an empty label rather than
            // an exception.
            if (titles != null && titles.size() > position) {
                titleTv.setText(titles.get(position));
            } else {
                titleTv.setText("");
            }
            viewCache.put(position, v);
        }
        return v;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    public BaseFragment getFragment(int position) {
        // A missing list or an out-of-range position yields a new TabHotFragment instead of
        // throwing.
        if (fragments == null || fragments.size() <= position) {
            return new TabHotFragment();
        }
        return fragments.get(position);
    }

    public void setHotVisible(int position, boolean visible) {
        // The bound is the cache size, not the page count. With tabs 0 to 4 cached the size is 5
        // and position 4 passes; if only four tabs were cached, the same call is ignored.
        if (position >= 0 && position < viewCache.size()) {
            View view = viewCache.get(position);
            if (view != null) {
                // GONE removes the badge from layout as well as hiding it.
                view.findViewById(R.id.iv_hot).setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
