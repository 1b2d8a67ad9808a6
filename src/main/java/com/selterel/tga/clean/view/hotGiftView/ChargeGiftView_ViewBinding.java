/*
 * Connects ChargeGiftView's fields to views under the given root and clears them again on unbind.
 * The four content views are looked up as optional, so each stays null if the layout lacks it. The
 * full-panel view is required, and ButterKnife's lookup throws if it is absent.
 */
package com.selterel.tga.clean.view.hotGiftView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.view.combowindow.ComboView;

public class ChargeGiftView_ViewBinding implements Unbinder {
    private ChargeGiftView target;

    public ChargeGiftView_ViewBinding(ChargeGiftView chargeGiftView, View view) {
        this.target = chargeGiftView;
        chargeGiftView.tvChargeGiftName = Utils.findOptionalViewAsType(view, R.id.tv_charge_gift_name, "field 'tvChargeGiftName'", TextView.class);
        chargeGiftView.tvChargeGiftPrice = Utils.findOptionalViewAsType(view, R.id.tv_charge_gift_price, "field 'tvChargeGiftPrice'", TextView.class);
        chargeGiftView.rlChargeGiftBg = Utils.findOptionalViewAsType(view, R.id.rl_charge_gift_bg, "field 'rlChargeGiftBg'", LinearLayout.class);
        chargeGiftView.comboView = Utils.findOptionalViewAsType(view, R.id.combo_view, "field 'comboView'", ComboView.class);
        chargeGiftView.chargeGiftFullPanel = Utils.findRequiredView(view, R.id.charge_gift_fullPanel, "field 'chargeGiftFullPanel'");
    }

    @Override
    public void unbind() {
        ChargeGiftView chargeGiftView = this.target;
        // A second unbind finds target already null and throws.
        if (chargeGiftView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears target before the fields, so the view object is no longer held by this binding.
        this.target = null;
        chargeGiftView.tvChargeGiftName = null;
        chargeGiftView.tvChargeGiftPrice = null;
        chargeGiftView.rlChargeGiftBg = null;
        chargeGiftView.comboView = null;
        chargeGiftView.chargeGiftFullPanel = null;
    }
}
