/*
 * Binds the sptTitle tab strip and the viewpager of TabLiveFragment from the inflated view. Both
 * are required views looked up by id, and unbind nulls both of them.
 */
package com.selterel.tga.clean.hometab.tablive;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.customtablayout.StripPagerTabLayout;

import com.selterel.tga.R;

public class TabLiveFragment_ViewBinding implements Unbinder {
    private TabLiveFragment target;

    public TabLiveFragment_ViewBinding(TabLiveFragment target, View source) {
        this.target = target;

        target.sptTitle = Utils.findRequiredViewAsType(source, R.id.sptTitle, "field 'sptTitle'", StripPagerTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TabLiveFragment target = this.target;
        // The target is cleared after the first unbind, so a repeat call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sptTitle = null;
        target.viewpager = null;
    }
}
