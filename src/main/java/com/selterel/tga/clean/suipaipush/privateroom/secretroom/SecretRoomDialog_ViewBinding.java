/*
 * Wires SecretRoomDialog's views and click handlers from an inflated layout, and undoes that
 * wiring on unbind. The constructor looks up each view by id. Panels and the password view are
 * optional and may be null, while the six clickable views are required. Each clickable view gets a
 * debouncing listener that forwards to target.onClick, and it is kept in a field so unbind can
 * detach it. unbind nulls every target view field, clears those listeners and may be called only
 * once.
 */
package com.selterel.tga.clean.suipaipush.privateroom.secretroom;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.coreviews.text.PasswordView;
import com.selterel.tga.R;

public class SecretRoomDialog_ViewBinding implements Unbinder {
    /**
     * Dialog being bound; null after unbind, which is how a second unbind is detected.
     */
    private SecretRoomDialog target;
    /**
     * Each clickable view is kept here only so unbind can remove its listener.
     */
    private View ivCloseView;
    private View tvTipView;
    private View btnSureView;
    private View tvCancelView;
    private View tvCancelSureView;
    private View tvKnowView;

    public SecretRoomDialog_ViewBinding(final SecretRoomDialog target, View source) {
        this.target = target;

        View view;
        // Optional lookups yield null when the id is absent, so the dialog must null-check these
        // fields.
        target.flContainer = Utils.findOptionalViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.rlSetView = Utils.findOptionalViewAsType(source, R.id.rl_set, "field 'rlSetView'", RelativeLayout.class);
        // Required lookup fails immediately if the view is missing, since a click handler needs
        // it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // Debouncing listener ignores rapid repeat clicks before handing the view to onClick,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.passwordView = Utils.findOptionalViewAsType(source, R.id.pv_password, "field 'passwordView'", PasswordView.class);
        view = Utils.findRequiredView(source, R.id.tv_tip, "method 'onClick'");
        target.tvTip = Utils.castView(view, R.id.tv_tip, "", TextView.class);
        tvTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlUnSetView = Utils.findOptionalViewAsType(source, R.id.rl_unset, "field 'rlUnSetView'", RelativeLayout.class);
        target.tvUnSec = Utils.findOptionalViewAsType(source, R.id.tv_un_sec, "field 'tvUnSec'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_sure, "method 'onClick'");
        target.tvSure = Utils.castView(view, R.id.tv_cancel_sure, "field 'tvSure'", TextView.class);
        tvCancelSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlDeclareView = Utils.findOptionalViewAsType(source, R.id.rl_declare, "field 'rlDeclareView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_know, "method 'onClick'");
        target.tvKnow = Utils.castView(view, R.id.tv_know, "", TextView.class);
        tvKnowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SecretRoomDialog target = this.target;
        // A second call finds target already null and throws instead of touching cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the binding no longer references the dialog even if a later step fails.
        this.target = null;

        target.flContainer = null;
        target.rlSetView = null;
        target.ivClose = null;
        target.passwordView = null;
        target.tvTip = null;
        target.btnSure = null;
        target.rlUnSetView = null;
        target.tvUnSec = null;
        target.tvCancel = null;
        target.tvSure = null;
        target.rlDeclareView = null;
        target.tvKnow = null;

        // Listeners are removed so the views no longer call back into the released dialog.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvTipView.setOnClickListener(null);
        tvTipView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvCancelSureView.setOnClickListener(null);
        tvCancelSureView = null;
        tvKnowView.setOnClickListener(null);
        tvKnowView = null;
    }
}
