/*
 * Connects a FaceLayout to its inflated view. The constructor fills mViewPager from the source
 * view, and unbind nulls that field and drops the target, so unbind works once and a second call
 * throws IllegalStateException.
 */
package com.selterel.tga.clean.view.faceview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.livecore.emojitab.gridpager.GridViewPager;

public class FaceLayout_ViewBinding implements Unbinder {
    private FaceLayout target;

    public FaceLayout_ViewBinding(FaceLayout target, View source) {
        this.target = target;

        // Optional lookup returns null instead of throwing when the id is missing; initData
        // checks for that.
        target.mViewPager = Utils.findOptionalViewAsType(source, R.id.myviewpager, "field 'mViewPager'", GridViewPager.class);
    }

    @Override
    public void unbind() {
        FaceLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
