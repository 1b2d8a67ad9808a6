/*
 * Connects UpdateActivity's layout views to its fields and routes clicks on the update and dismiss
 * texts to update and igone. The constructor looks up each required view, casting where needed,
 * and keeps the two clickable views so unbind can detach their listeners. unbind clears every
 * field and may run only once.
 */
package com.selterel.tga.clean.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class UpdateActivity_ViewBinding implements Unbinder {
    private UpdateActivity target;
    /**
     * Kept so unbind can remove the listener after the target's fields have been nulled.
     */
    private View tvUpdateView;
    private View tvIgoneView;

    public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
        this.target = target;

        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        // The description names both the field and the method, so a missing view reports both in
        // its error.
        View tvUpdateViewAddr = Utils.findRequiredView(source, R.id.tvUpdate, "field 'tvUpdate' and method 'update'");
        target.tvUpdate = Utils.castView(tvUpdateViewAddr, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
        tvUpdateView = tvUpdateViewAddr;
        ((View) tvUpdateViewAddr).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.update(view);
            }
        });
        View tvIgoneViewAddr = Utils.findRequiredView(source, R.id.tvIgone, "field 'tvIgone' and method 'igone'");
        target.tvIgone = Utils.castView(tvIgoneViewAddr, R.id.tvIgone, "field 'tvIgone'", TextView.class);
        tvIgoneView = tvIgoneViewAddr;
        ((View) tvIgoneViewAddr).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.igone(view);
            }
        });
        target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialogContent, "field 'dialogContent'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progressContent, "field 'progressContent'", AutoRelativeLayout.class);
    }

    @Override
    public void unbind() {
        UpdateActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView2 = null;
        target.tvVersion = null;
        target.tvContent = null;
        target.tvUpdate = null;
        target.tvIgone = null;
        target.dialogContent = null;
        target.progressBar = null;
        target.progressContent = null;

        // Detaching the listeners stops the views from holding the activity through their click
        // handlers.
        tvUpdateView.setOnClickListener(null);
        tvUpdateView = null;
        tvIgoneView.setOnClickListener(null);
        tvIgoneView = null;
    }
}
