/*
 * Assigns the tab layout and view pager of a MoreRoomsDialogFragment from its inflated view and
 * nulls both on unbind. Each lookup throws if the id is missing or the view has another type;
 * there is no parent binding to delegate to, and a second unbind throws because the target is
 * already cleared.
 */
package com.selterel.tga.clean.sportsroom.morerooms;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;

public class MoreRoomsDialogFragment_ViewBinding implements Unbinder {
    private MoreRoomsDialogFragment target;

    public MoreRoomsDialogFragment_ViewBinding(MoreRoomsDialogFragment target, View source) {
        this.target = target;

        target.moreRoomTabLayout = Utils.findRequiredViewAsType(source, R.id.moreRoomTabLayout, "field 'moreRoomTabLayout'", SimplePagerTabLayout.class);
        target.moreRoomViewPager = Utils.findRequiredViewAsType(source, R.id.moreRoomViewPager, "field 'moreRoomViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MoreRoomsDialogFragment target = this.target;
        // target is nulled just after this check, so this is what stops a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moreRoomTabLayout = null;
        target.moreRoomViewPager = null;
    }
}
