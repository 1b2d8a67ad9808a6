/*
 * Butter Knife binding: the constructor finds the required blurred image view in the inflated
 * layout and stores it on the fragment, and unbind clears it.
 */
package com.selterel.tga.clean.suipairoom.cover;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.view.StackBlurImageView;

public class SuipaiCoverFragment_ViewBinding implements Unbinder {
    private SuipaiCoverFragment target;

    public SuipaiCoverFragment_ViewBinding(SuipaiCoverFragment target, View source) {
        this.target = target;

        target.stackBlurImageView = Utils.findRequiredViewAsType(source, R.id.img_camera_load, "field 'stackBlurImageView'", StackBlurImageView.class);
    }

    @Override
    public void unbind() {
        SuipaiCoverFragment target = this.target;
        // A second unbind fails here, because the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stackBlurImageView = null;
    }
}
