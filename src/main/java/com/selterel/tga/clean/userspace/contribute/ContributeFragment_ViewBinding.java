/*
 * Looks up the pager, tab layout and tips icon by id in the inflated view and assigns them to
 * ContributeFragment's bound fields; unbind sets them back to null. All three lookups are
 * required, so a missing or wrongly typed view fails when this object is constructed. A second
 * unbind throws, because target is already cleared.
 */
package com.selterel.tga.clean.userspace.contribute;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;

public class ContributeFragment_ViewBinding implements Unbinder {
    private ContributeFragment target;

    public ContributeFragment_ViewBinding(ContributeFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_contribute, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SimplePagerTabLayout.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tishi, "field 'ivTips'", ImageView.class);
    }

    @Override
    public void unbind() {
        ContributeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.ivTips = null;
    }
}
