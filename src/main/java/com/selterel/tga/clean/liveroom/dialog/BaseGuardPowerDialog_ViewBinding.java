/*
 * Connects the dialog's view fields to the inflated layout and later releases them. The
 * constructor looks up each view by id and stores it on the target, and unbind nulls the same
 * fields and can run only once.
 */
package com.selterel.tga.clean.liveroom.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class BaseGuardPowerDialog_ViewBinding implements Unbinder {
  private BaseGuardPowerDialog target;

  public BaseGuardPowerDialog_ViewBinding(BaseGuardPowerDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted text
    // names the field in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_kick_out_time, "field 'tvTime'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.tvBuyGuard = Utils.findRequiredViewAsType(source, R.id.btn_buy_guard, "field 'tvBuyGuard'", Button.class);
    target.btnBuyVip = Utils.findRequiredViewAsType(source, R.id.btn_buy_vip, "field 'btnBuyVip'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.buyParent = Utils.findRequiredView(source, R.id.buy_parent_ll, "field 'buyParent'");
  }

  @Override
  public void unbind() {
    BaseGuardPowerDialog target = this.target;
    // Clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.btnSure = null;
    target.tvBuyGuard = null;
    target.btnBuyVip = null;
    target.tvTitle = null;
    target.buyParent = null;
  }
}
