/*
 * Binds the four views of MainActivity by id and releases them again. The constructor looks up
 * flContent, rbControl, ivIcon and signView in source and fails if any is missing or of the wrong
 * type. unbind sets those fields back to null.
 */
package com.selterel.tga.clean.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.view.tabhomeview.SignView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
        target.rbControl = Utils.findRequiredViewAsType(source, R.id.rbControl, "field 'rbControl'", MainBottomView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.signView = Utils.findRequiredViewAsType(source, R.id.signView, "field 'signView'", SignView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
        target.rbControl = null;
        target.ivIcon = null;
        target.signView = null;
    }
}
