/*
 * Connects the fragment's banner views and close-icon click to its inflated layout, and undoes
 * this in unbind. The constructor writes the views into the fragment's package-private fields and
 * sends clicks through a debouncing listener to onViewClicked. unbind clears those fields and the
 * listener and can succeed only once.
 */
package com.selterel.tga.clean.userspace.playback;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class VideoPlaybackFragment_ViewBinding implements Unbinder {
    private VideoPlaybackFragment fragment;

    private View closeIconView;

    public VideoPlaybackFragment_ViewBinding(final VideoPlaybackFragment fragment, View source) {
        this.fragment = fragment;

        // The findRequired calls throw if an id is missing from the layout.
        fragment.forbiddenLayout = Utils.findRequiredViewAsType(source, R.id.forbiddenLayout, "field 'forbiddenLayout'", RelativeLayout.class);
        fragment.forbiddenTipTV = Utils.findRequiredViewAsType(source, R.id.forbiddenTipTV, "field 'forbiddenTipTV'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.closeIconIv, "method 'onViewClicked'");
        closeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VideoPlaybackFragment fragment = this.fragment;
        // A second unbind throws because the fragment reference has already been cleared.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.forbiddenLayout = null;
        fragment.forbiddenTipTV = null;

        closeIconView.setOnClickListener(null);
        this.closeIconView = null;

    }


}
