/*
 * Binds the views of SuipaiMainPanelFragment's layout into eleven of its fields and clears them
 * again. The constructor looks up each view by id under the given root and casts it to the field's
 * type. unbind() then nulls the same fields, so the fragment stops holding the view tree. An
 * instance serves one bind–unbind cycle: a second unbind() throws.
 */
package com.selterel.tga.clean.suipairoom.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.tga.clean.commonlive.chatlist.ChatListLayout;
import com.selterel.tga.clean.commonlive.giftwindow.PluGiftWindow;
import com.selterel.tga.clean.suipairoom.main.view.SuipaiHeaderView;
import com.selterel.tga.clean.view.globalnotification.ConsumeNotificationView;
import com.selterel.tga.clean.view.inputview.SuipaiBottomLiveView;
import com.selterel.tga.clean.view.lwfview.LwfGLSurfaceLayout;
import com.selterel.tga.view.ResizeLayout;
import com.selterel.coreviews.heart.HeartAnimSurfaceView;

/**
 * Holds the fragment it filled; this field is nulled on unbind, and that null marks the binding as
 * used up.
 */
public class SuipaiMainPanelFragment_ViewBinding implements Unbinder {
  private SuipaiMainPanelFragment target;

  /**
   * Every lookup is required: if an id is missing from source, or its view has a different type,
   * ButterKnife throws during construction. The quoted field name appears in that error message.
   */
  public SuipaiMainPanelFragment_ViewBinding(SuipaiMainPanelFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerView'", SuipaiHeaderView.class);
    target.allView = Utils.findRequiredViewAsType(source, R.id.suipai_player_controller, "field 'allView'", RelativeLayout.class);
    target.mHeartAnimSv = Utils.findRequiredViewAsType(source, R.id.heartAnimSv, "field 'mHeartAnimSv'", HeartAnimSurfaceView.class);
    target.suipaiBottomView = Utils.findRequiredViewAsType(source, R.id.suipBottomView, "field 'suipaiBottomView'", SuipaiBottomLiveView.class);
    target.giftSendWindow = Utils.findRequiredViewAsType(source, R.id.giftview, "field 'giftSendWindow'", PluGiftWindow.class);
    target.controller = Utils.findRequiredViewAsType(source, R.id.rlController, "field 'controller'", ResizeLayout.class);
    target.lLSpecialRootView = Utils.findRequiredViewAsType(source, R.id.lLSpecialsproom, "field 'lLSpecialRootView'", RelativeLayout.class);
    target.imgAdvert = Utils.findRequiredViewAsType(source, R.id.advert_image_btn, "field 'imgAdvert'", SimpleDraweeView.class);
    target.chatListLy = Utils.findRequiredViewAsType(source, R.id.chatListLy, "field 'chatListLy'", ChatListLayout.class);
    target.mLwfLayout = Utils.findRequiredViewAsType(source, R.id.lwfSurfaceLayout, "field 'mLwfLayout'", LwfGLSurfaceLayout.class);
    target.consumeNotificationView = Utils.findRequiredViewAsType(source, R.id.global_notification_view, "field 'consumeNotificationView'", ConsumeNotificationView.class);
  }

  /**
   * Must run once, after the constructor. A second call finds target already null and throws
   * instead of silently nulling again.
   */
  @Override
  public void unbind() {
    SuipaiMainPanelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target reference is cleared before the fields, so a call that re-enters unbind() also
    // sees the cleared state.
    this.target = null;

    target.headerView = null;
    target.allView = null;
    target.mHeartAnimSv = null;
    target.suipaiBottomView = null;
    target.giftSendWindow = null;
    target.controller = null;
    target.lLSpecialRootView = null;
    target.imgAdvert = null;
    target.chatListLy = null;
    target.mLwfLayout = null;
    target.consumeNotificationView = null;
  }
}
