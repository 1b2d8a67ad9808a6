/*
 * Binds the titleBar field of TabFollowFragment from the inflated view, and clears it again on
 * unbind.
 */
package com.selterel.tga.clean.hometab.tabfollow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.coreviews.TitleBarView;

public class TabFollowFragment_ViewBinding implements Unbinder {
    private TabFollowFragment target;

    public TabFollowFragment_ViewBinding(TabFollowFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    }

    @Override
    public void unbind() {
        TabFollowFragment target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
    }
}
