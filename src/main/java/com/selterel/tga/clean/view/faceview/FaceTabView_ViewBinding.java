/*
 * Binds FaceTabView's pager and two header views, all three required, and routes clicks on both
 * headers to target.onClick through a DebouncingOnClickListener. The header views are also kept in
 * this object so unbind can remove their click listeners after clearing the target's fields.
 * unbind can run once; a second call throws IllegalStateException.
 */
package com.selterel.tga.clean.view.faceview;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class FaceTabView_ViewBinding implements Unbinder {
    private FaceTabView target;

    private View rlFaceView;
    private View rlFaceVipView;

    public FaceTabView_ViewBinding(final FaceTabView target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_facetab, "field 'viewPager'", ViewPager.class);
        View view;
        // The description names both the field and the method, so a missing id is reported against
        // both of its uses.
        view = Utils.findRequiredView(source, R.id.rlFace, "field 'rlFace' and method 'onClick'");
        target.rlFace = view;
        rlFaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlFaceVip, "field 'rlFaceVip' and method 'onClick'");
        target.rlFaceVip = view;
        rlFaceVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FaceTabView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.viewPager = null;
        target.rlFace = null;
        target.rlFaceVip = null;

        // Listeners are removed through the views saved in this object, because the target's own
        // fields were just set to null above.
        rlFaceView.setOnClickListener(null);
        rlFaceView = null;
        rlFaceVipView.setOnClickListener(null);
        rlFaceVipView = null;
    }
}
