/*
 * Connects UpgradeDialogFragment's title, button and container views to its fields and routes
 * button clicks to oneKeyUpgrade. The button view is kept so unbind can detach its listener;
 * unbind clears the fields and throws if called twice.
 */
package com.selterel.tga.clean.upgrade;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.coreviews.CommonContainer;
import com.selterel.tga.R;

public class UpgradeDialogFragment_ViewBinding implements Unbinder {
    private UpgradeDialogFragment target;
    private View btDialogUpgradeView;

    public UpgradeDialogFragment_ViewBinding(final UpgradeDialogFragment target, View source) {
        this.target = target;

        target.tvDialogUpgradeTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogUpgradeTitle, "field 'tvDialogUpgradeTitle'", TextView.class);
        // The description names both the field and the method, so a missing button reports both in
        // its error.
        View btDialogUpgradeViewAddr = Utils.findRequiredView(source, R.id.btDialogUpgrade, "field 'btDialogUpgrade' and method 'oneKeyUpgrade'");
        target.btDialogUpgrade = Utils.castView(btDialogUpgradeViewAddr, R.id.btDialogUpgrade, "field 'btDialogUpgrade'", Button.class);
        btDialogUpgradeView = btDialogUpgradeViewAddr;
        ((View) btDialogUpgradeViewAddr).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.oneKeyUpgrade(view);
            }
        });
        target.viewContainer = Utils.findRequiredViewAsType(source, R.id.viewContainer, "field 'viewContainer'", CommonContainer.class);
    }

    @Override
    public void unbind() {
        UpgradeDialogFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogUpgradeTitle = null;
        target.btDialogUpgrade = null;
        target.viewContainer = null;

        // Detaching the listener stops the button from holding the fragment through its click
        // handler.
        btDialogUpgradeView.setOnClickListener(null);
        btDialogUpgradeView = null;
    }
}
