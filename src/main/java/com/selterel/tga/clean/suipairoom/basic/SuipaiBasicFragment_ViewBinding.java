/*
 * Assigns the fragment's view fields from the inflated layout and clears them again on unbind.
 */
package com.selterel.tga.clean.suipairoom.basic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.view.StackBlurImageView;

public class SuipaiBasicFragment_ViewBinding implements Unbinder {

    private SuipaiBasicFragment target;

    public SuipaiBasicFragment_ViewBinding(SuipaiBasicFragment target, View source) {
        this.target = target;

        // The first four views are optional lookups and stay null if the layout lacks them;
        // imgClose and tvState are required, and their lookup throws when either is missing.
        target.stackBlurImageView = Utils.findOptionalViewAsType(source, R.id.stackBlurImageView, "field 'stackBlurImageView'", StackBlurImageView.class);
        target.flContent = Utils.findOptionalViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
        target.playerView = Utils.findOptionalViewAsType(source, R.id.VideoView, "field 'playerView'", FrameLayout.class);
        target.bufferingProgressBar = Utils.findOptionalViewAsType(source, R.id.buffering_indicator, "field 'bufferingProgressBar'", ProgressBar.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    }

    @Override
    public void unbind() {
        SuipaiBasicFragment target = this.target;
        // A second unbind throws, because the first call drops the target reference before nulling
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stackBlurImageView = null;
        target.flContent = null;
        target.playerView = null;
        target.bufferingProgressBar = null;
        target.imgClose = null;
        target.tvState = null;
    }
}
