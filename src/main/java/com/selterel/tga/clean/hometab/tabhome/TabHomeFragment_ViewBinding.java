/*
 * Binds the home fragment's tab strip, title bar and pager to its fields and nulls them on unbind.
 * After unbind, setMsgIcon's null check on titleBar keeps it from touching the title bar.
 */
package com.selterel.tga.clean.hometab.tabhome;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.customtablayout.StripPagerTabLayout;

import com.selterel.coreviews.TitleBarView;
import com.selterel.tga.R;

public class TabHomeFragment_ViewBinding implements Unbinder {
    private TabHomeFragment target;

    public TabHomeFragment_ViewBinding(TabHomeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the inflated layout or the view has a
        // different type, so layout edits must keep these ids and types.
        target.sptTitle = Utils.findRequiredViewAsType(source, R.id.sptTitle, "field 'sptTitle'", StripPagerTabLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TabHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of running the clearing
        // twice.
        this.target = null;

        target.sptTitle = null;
        target.titleBar = null;
        target.viewpager = null;
    }
}
