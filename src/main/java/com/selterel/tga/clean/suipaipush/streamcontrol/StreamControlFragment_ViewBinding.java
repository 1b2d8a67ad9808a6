/*
 * Binds StreamControlFragment's views from an inflated layout: the constructor finds each required
 * view by id, casts it and stores it in the fragment's package-private field. For the six
 * clickable ids it also installs a DebouncingOnClickListener that forwards to the fragment's
 * onClick. Those six views are kept here so unbind can detach their listeners. unbind clears the
 * fragment's view fields, and a second call throws.
 */
package com.selterel.tga.clean.suipaipush.streamcontrol;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.coreviews.heart.HeartAnimSurfaceView;
import com.selterel.tga.R;
import com.selterel.tga.clean.commonlive.chatlist.ChatListLayout;
import com.selterel.tga.clean.commonlive.giftwindow.PluGiftWindow;
import com.selterel.tga.clean.suipaipush.streamcontrol.view.StreamHeaderView;
import com.selterel.tga.clean.view.enterroom.VipEnterRoomView;
import com.selterel.tga.clean.view.globalnotification.ConsumeNotificationView;
import com.selterel.tga.clean.view.inputview.StreamBottomView;
import com.selterel.tga.view.ResizeLayout;
import com.selterel.tga.view.ToggleMenu;

public class StreamControlFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already cleared.
   */
  private StreamControlFragment target;

  /**
   * Click views are kept separately because img_change_text and img_camera_switch have no field on
   * the fragment, and every listener must be removed in unbind.
   */
  private View viewToggleMenu;

  private View viewMicToggle;

  private View viewLightToggle;

  private View viewMeiyan;

  private View viewChangeText;

  private View viewCameraSwitch;

  /**
   * A required lookup throws when the id is missing from source or the view has the wrong type;
   * the quoted text names the field in that error.
   */
  public StreamControlFragment_ViewBinding(final StreamControlFragment target, View source) {
    this.target = target;

    View view;
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_stream_controller, "field 'rlContainer'", RelativeLayout.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.list, "field 'listContainer'", ResizeLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerView'", StreamHeaderView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.streamBottomView, "field 'bottomView'", StreamBottomView.class);
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_list_view, "field 'chatRecyclerView'", ChatListLayout.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    target.lLSpecialRootView = Utils.findRequiredViewAsType(source, R.id.lLSpecialstream, "field 'lLSpecialRootView'", RelativeLayout.class);
    target.mHeartAnimSv = Utils.findRequiredViewAsType(source, R.id.heartAnimSv, "field 'mHeartAnimSv'", HeartAnimSurfaceView.class);
    // togglemenu is both a field and a click source, so it is looked up once, cast, then kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.togglemenu, "field 'toggleMenu' and method 'onClick'");
    target.toggleMenu = Utils.castView(view, R.id.togglemenu, "field 'toggleMenu'", ToggleMenu.class);
    viewToggleMenu = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, then calls the
    // fragment's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // ibMenu is field-only and gets no listener.
    target.ibMenu = Utils.findRequiredViewAsType(source, R.id.menu_toggle, "field 'ibMenu'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ib_mic_toggle, "field 'ibMic' and method 'onClick'");
    target.ibMic = Utils.castView(view, R.id.ib_mic_toggle, "field 'ibMic'", ImageButton.class);
    viewMicToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_light_toggle, "field 'ibLight' and method 'onClick'");
    target.ibLight = Utils.castView(view, R.id.ib_light_toggle, "field 'ibLight'", ImageButton.class);
    viewLightToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.consumeNotificationView = Utils.findRequiredViewAsType(source, R.id.global_notification_view, "field 'consumeNotificationView'", ConsumeNotificationView.class);
    target.vipEnterRoomView = Utils.findRequiredViewAsType(source, R.id.vip_enter_room_view, "field 'vipEnterRoomView'", VipEnterRoomView.class);
    target.mGiftView = Utils.findRequiredViewAsType(source, R.id.giftview, "field 'mGiftView'", PluGiftWindow.class);
    view = Utils.findRequiredView(source, R.id.imgMeiyan, "field 'imgMeiyan' and method 'onClick'");
    target.imgMeiyan = Utils.castView(view, R.id.imgMeiyan, "field 'imgMeiyan'", ImageButton.class);
    viewMeiyan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound only for its click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.img_change_text, "method 'onClick'");
    viewChangeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same as img_change_text: click only, no field.
    view = Utils.findRequiredView(source, R.id.img_camera_switch, "method 'onClick'");
    viewCameraSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StreamControlFragment target = this.target;
    // A second unbind fails fast instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call hits the check above.
    this.target = null;

    // Nulling these fields drops the fragment's references to the old view tree; the fragment's
    // own null checks rely on this.
    target.rlContainer = null;
    target.listContainer = null;
    target.headerView = null;
    target.bottomView = null;
    target.chatRecyclerView = null;
    target.tvMsgNum = null;
    target.lLSpecialRootView = null;
    target.mHeartAnimSv = null;
    target.toggleMenu = null;
    target.ibMenu = null;
    target.ibMic = null;
    target.ibLight = null;
    target.consumeNotificationView = null;
    target.vipEnterRoomView = null;
    target.mGiftView = null;
    target.imgMeiyan = null;

    // Each listener is removed before the reference is dropped, so the views no longer point back
    // into the fragment.
    viewToggleMenu.setOnClickListener(null);
    viewToggleMenu = null;
    viewMicToggle.setOnClickListener(null);
    viewMicToggle = null;
    viewLightToggle.setOnClickListener(null);
    viewLightToggle = null;
    viewMeiyan.setOnClickListener(null);
    viewMeiyan = null;
    viewChangeText.setOnClickListener(null);
    viewChangeText = null;
    viewCameraSwitch.setOnClickListener(null);
    viewCameraSwitch = null;
  }
}
