/*
 * Binds the surface and text container views onto LwfGroupLayout's fields and clears them on
 * unbind. Both lookups are optional, so a missing id leaves the field null instead of throwing.
 */
package com.selterel.tga.clean.view.lwfview.group;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.mivaro.animation.LwfGLSurface;

public class LwfGroupLayout_ViewBinding implements Unbinder {
    private LwfGroupLayout target;

    public LwfGroupLayout_ViewBinding(LwfGroupLayout target, View source) {
        this.target = target;

        target.lwfGLSurface = Utils.findOptionalViewAsType(source, R.id.lwfSurface, "field 'lwfGLSurface'", LwfGLSurface.class);
        target.textFragment = Utils.findOptionalViewAsType(source, R.id.text_container, "field 'textFragment'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LwfGroupLayout target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lwfGLSurface = null;
        target.textFragment = null;
    }
}
