/*
 * Serves a fixed list of views as ViewPager pages. instantiateItem adds the view at the given
 * position to the container and returns that view itself as the page key. That is why
 * isViewFromObject compares by identity, and why destroyItem can cast the key back to a View to
 * remove it. With a null or empty list the page count is 0.
 */
package com.selterel.livecore.emojitab;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * adapter for 表情以及vip表情ViewPage
 */

public class FaceTabPagerAdapter extends PagerAdapter {

    private List<View> views;

    public FaceTabPagerAdapter(List<View> view) {
        this.views = view;
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (views != null && views.size() > 0) {
            container.addView(views.get(position));
        }
        return views != null && views.size() > 0 ? views.get(position) : null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
