/*
 * Connects TipDialog's two text views to the inflated layout and sends clicks on the confirm view
 * to TipDialog.onClick. The constructor looks up the required views and installs a debounced
 * listener. unbind reverses this and may run only once.
 */
package com.selterel.tga.clean.suipaipush.privateroom.tip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class TipDialog_ViewBinding implements Unbinder {
    private TipDialog target;

    /**
     * Kept so that unbind can detach the click listener from the confirm view.
     */
    private View viewSure;

    public TipDialog_ViewBinding(TipDialog target, View source) {
        this.target = target;

        View view;
        // These are required lookups, so a layout lacking either id fails here instead of leaving
        // a null field.
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TipDialog target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInfo = null;
        target.tvSure = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
