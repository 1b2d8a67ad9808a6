/*
 * Wires MeiyanView's annotated fields to views found by id under source, and sends clicks on the
 * four rows to target.onClick. The constructor looks up every view and fails if one is missing or
 * has the wrong type. The binding keeps its own references to the four clickable rows so unbind
 * can remove their listeners after it has nulled the target's fields. unbind may be called once; a
 * second call throws.
 */
package com.selterel.tga.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class MeiyanView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private MeiyanView target;

    /**
     * Held separately because unbind nulls the target's row fields before it removes the
     * listeners.
     */
    private View rlMeiyan1View;
    private View rlMeiyan2View;
    private View rlMeiyan3View;
    private View rlMeiyan4View;

    public MeiyanView_ViewBinding(final MeiyanView target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, and is used in the error thrown
        // if the view is missing.
        view = Utils.findRequiredView(source, R.id.rl_meiyan1, "field 'rlMeiyan1' and method 'onClick'");
        target.rlMeiyan1 = Utils.castView(view, R.id.rl_meiyan1, "field 'rlMeiyan1'", RelativeLayout.class);
        rlMeiyan1View = view;
        // The debouncing listener filters out rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // v is the tapped row, and onClick turns its id into an index.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_meiyan2, "field 'rlMeiyan2' and method 'onClick'");
        target.rlMeiyan2 = Utils.castView(view, R.id.rl_meiyan2, "field 'rlMeiyan2'", RelativeLayout.class);
        rlMeiyan2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_meiyan3, "field 'rlMeiyan3' and method 'onClick'");
        target.rlMeiyan3 = Utils.castView(view, R.id.rl_meiyan3, "field 'rlMeiyan3'", RelativeLayout.class);
        rlMeiyan3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_meiyan4, "field 'rlMeiyan4' and method 'onClick'");
        target.rlMeiyan4 = Utils.castView(view, R.id.rl_meiyan4, "field 'rlMeiyan4'", RelativeLayout.class);
        rlMeiyan4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The image views are only assigned to fields; no click listener is set on them.
        target.ivBack1 = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
        target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
        target.ivBack3 = Utils.findRequiredViewAsType(source, R.id.iv_back3, "field 'ivBack3'", ImageView.class);
        target.ivBack4 = Utils.findRequiredViewAsType(source, R.id.iv_back4, "field 'ivBack4'", ImageView.class);
        target.ivChoose1 = Utils.findRequiredViewAsType(source, R.id.iv_choose1, "field 'ivChoose1'", ImageView.class);
        target.ivChoose2 = Utils.findRequiredViewAsType(source, R.id.iv_choose2, "field 'ivChoose2'", ImageView.class);
        target.ivChoose3 = Utils.findRequiredViewAsType(source, R.id.iv_choose3, "field 'ivChoose3'", ImageView.class);
        target.ivChoose4 = Utils.findRequiredViewAsType(source, R.id.iv_choose4, "field 'ivChoose4'", ImageView.class);
    }

    @Override
    public void unbind() {
        MeiyanView target = this.target;
        // Calling unbind a second time fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so a repeat call is refused even if this one fails
        // partway.
        this.target = null;

        target.rlMeiyan1 = null;
        target.rlMeiyan2 = null;
        target.rlMeiyan3 = null;
        target.rlMeiyan4 = null;
        target.ivBack1 = null;
        target.ivBack2 = null;
        target.ivBack3 = null;
        target.ivBack4 = null;
        target.ivChoose1 = null;
        target.ivChoose2 = null;
        target.ivChoose3 = null;
        target.ivChoose4 = null;

        // Listeners are removed through the saved row references, since the target's fields are
        // already null at this point.
        rlMeiyan1View.setOnClickListener(null);
        rlMeiyan1View = null;
        rlMeiyan2View.setOnClickListener(null);
        rlMeiyan2View = null;
        rlMeiyan3View.setOnClickListener(null);
        rlMeiyan3View = null;
        rlMeiyan4View.setOnClickListener(null);
        rlMeiyan4View = null;
    }
}
