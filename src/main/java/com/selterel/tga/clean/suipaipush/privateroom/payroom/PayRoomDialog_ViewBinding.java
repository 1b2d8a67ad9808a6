/*
 * Binds PayRoomDialog's views at construction and releases them in unbind. The three panels, the
 * container, the amount field and the unset-amount text are optional lookups that leave the field
 * null when the id is absent. The six clickable views are required and fail binding if missing.
 * Each is cast to its field type and given a debounced listener that forwards to onClick, and its
 * reference is kept here so unbind can detach it.
 */
package com.selterel.tga.clean.suipaipush.privateroom.payroom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class PayRoomDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as released.
   */
  private PayRoomDialog target;

  /**
   * The kept click views are used only to remove listeners in unbind.
   */
  private View viewClose;

  private View viewTip;

  private View viewSure;

  private View viewCancel;

  private View viewCancelSure;

  private View viewKnow;

  public PayRoomDialog_ViewBinding(final PayRoomDialog target, View source) {
    this.target = target;

    View view;
    target.flContainer = Utils.findOptionalViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rlSetView = Utils.findOptionalViewAsType(source, R.id.rl_set, "field 'rlSetView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    // Reuses the required view found for the click binding and checks it against the field's type.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    // A debounced listener; PayRoomDialog.onClick applies its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // An optional lookup: a layout without et_money leaves etMoney null, which several of the
    // dialog's checks test for.
    target.etMoney = Utils.findOptionalViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "method 'onClick'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    viewTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlUnSetView = Utils.findOptionalViewAsType(source, R.id.rl_unset, "field 'rlUnSetView'", RelativeLayout.class);
    target.tvUnSec = Utils.findOptionalViewAsType(source, R.id.tv_un_sec, "field 'tvUnSec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_sure, "method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_cancel_sure, "field 'tvSure'", TextView.class);
    viewCancelSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlDeclareView = Utils.findOptionalViewAsType(source, R.id.rl_declare, "field 'rlDeclareView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onClick'");
    target.tvKnow = Utils.castView(view, R.id.tv_know, "field 'tvKnow'", TextView.class);
    viewKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayRoomDialog target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, optional ones included, so the dialog holds no
    // views after unbind.
    target.flContainer = null;
    target.rlSetView = null;
    target.ivClose = null;
    target.etMoney = null;
    target.tvTip = null;
    target.btnSure = null;
    target.rlUnSetView = null;
    target.tvUnSec = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.rlDeclareView = null;
    target.tvKnow = null;

    // Listeners are removed from the kept views so they stop holding the dialog.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewTip.setOnClickListener(null);
    viewTip = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewCancelSure.setOnClickListener(null);
    viewCancelSure = null;
    viewKnow.setOnClickListener(null);
    viewKnow = null;
  }
}
