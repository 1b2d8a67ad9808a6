/*
 * Connects SearchResultFragment's three view fields to views found by id under a root view, and
 * clears them again on unbind. Utils.findRequiredViewAsType throws if an id is absent or the view
 * has another type.
 */
package com.selterel.tga.clean.search.searchresult.searchresult;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
    private SearchResultFragment target;

    @UiThread
    public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_view_pager, "field 'mViewPager'", ViewPager.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.mScrollTab = Utils.findRequiredViewAsType(source, R.id.search_tab, "field 'mScrollTab'", TabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchResultFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields null, updateCountText and setData skip views that are gone, since both
        // check for null.
        target.mViewPager = null;
        target.tvCount = null;
        target.mScrollTab = null;

    }
}
