package com.selterel.tga.clean.SuiPaiLive;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.livecore.emojitab.gridpager.GridViewPager;
import com.selterel.tga.R;
import com.selterel.tga.qnplayer.AspectLayout;
import com.selterel.tga.view.BigGiftView;
import com.selterel.tga.view.GiftSuper;
import com.selterel.tga.view.HeartAnimLayout;
import com.selterel.tga.view.HeartWaveView;
import com.selterel.tga.view.NoScrollHorizontalScrollView;
import com.selterel.tga.view.PlayerView;
import com.selterel.tga.view.PluEditText;
import com.selterel.tga.view.ResizeLayout;
import com.selterel.tga.view.SwitchButtonText;

/**
 * Binds SuiPaiLiveFragment's view fields by id and clears them again in unbind. Every lookup
 * except mAdvertBtn is optional, so a layout without one of these ids leaves that field null, and
 * the fragment must null-check such fields before use.
 */
public class SuiPaiLiveFragment_ViewBinding implements Unbinder {
  private SuiPaiLiveFragment target;

  public SuiPaiLiveFragment_ViewBinding(SuiPaiLiveFragment target, View source) {
    this.target = target;
    // findOptionalView returns null when the id is absent. The quoted field name is passed to
    // castView so that a view of the wrong type produces an error naming the field it was meant
    // for.
    target.video_bg = Utils.findOptionalViewAsType(source, R.id.video_bg, "field 'video_bg'", ImageView.class);
    // Stored as found without castView, so this field receives whatever view type carries the id.
    target.mPlayerLoading = source.findViewById(R.id.buffering_indicator);
    target.mVideoView = Utils.findOptionalViewAsType(source, R.id.VideoView, "field 'mVideoView'", PlayerView.class);
    target.aspectLayout = Utils.findOptionalViewAsType(source, R.id.alayout_qn, "field 'aspectLayout'", AspectLayout.class);
    target.rl_camera_live = Utils.findOptionalViewAsType(source, R.id.rl_camera_live, "field 'rl_camera_live'", RelativeLayout.class);
    target.controllerView = source.findViewById(R.id.suipai_player_controller);
    target.mDanmuContainerView = Utils.findOptionalViewAsType(source, R.id.scrollview_damu_container, "field 'mDanmuContainerView'", NoScrollHorizontalScrollView.class);
    target.controllerContentView = Utils.findOptionalViewAsType(source, R.id.ly_room_player_all, "field 'controllerContentView'", LinearLayout.class);
    target.inputView = Utils.findOptionalViewAsType(source, R.id.tv_msg_input, "field 'inputView'", PluEditText.class);
    target.userInfoPannel = source.findViewById(R.id.user_info_layout);
    target.mRecycleView = Utils.findOptionalViewAsType(source, R.id.chat_list_view, "field 'mRecycleView'", RecyclerView.class);
    target.mHeartAnimatorLayout = Utils.findOptionalViewAsType(source, R.id.heartview, "field 'mHeartAnimatorLayout'", HeartAnimLayout.class);
    target.mHeartWaveView = Utils.findOptionalViewAsType(source, R.id.wave_heart, "field 'mHeartWaveView'", HeartWaveView.class);
    // This is the only required lookup: a layout without advert_image_btn makes bind fail
    // immediately, with the message naming mAdvertBtn, instead of leaving the field null.
    target.mAdvertBtn = Utils.findRequiredViewAsType(source, R.id.advert_image_btn, "field 'mAdvertBtn'", ImageView.class);
    target.btnClose = Utils.findOptionalViewAsType(source, R.id.ib_close, "field 'btnClose'", ImageButton.class);
    target.subscribeBgLayout = Utils.findOptionalViewAsType(source, R.id.rl_subscribe_bg, "field 'subscribeBgLayout'", RelativeLayout.class);
    target.subscribeLayout = source.findViewById(R.id.sub_panel);
    target.subscribeStatus = Utils.findOptionalViewAsType(source, R.id.tv_subscribe_status, "field 'subscribeStatus'", TextView.class);
    target.subscribeNum = Utils.findOptionalViewAsType(source, R.id.tv_subscribe_num, "field 'subscribeNum'", TextView.class);
    target.imb_xianlu = Utils.findOptionalViewAsType(source, R.id.imb_xianlu, "field 'imb_xianlu'", Button.class);
    target.img_gifts = Utils.findOptionalViewAsType(source, R.id.img_msg_input_gifts, "field 'img_gifts'", ImageView.class);
    target.shareImg = Utils.findOptionalViewAsType(source, R.id.iv_share, "field 'shareImg'", ImageView.class);
    target.touchMirror = Utils.findOptionalViewAsType(source, R.id.iv_mirror, "field 'touchMirror'", ImageView.class);
    target.topPanel = source.findViewById(R.id.top_pannel);
    target.subscribeBtn = Utils.findOptionalViewAsType(source, R.id.tv_subscribe, "field 'subscribeBtn'", Button.class);
    target.switchDm = Utils.findOptionalViewAsType(source, R.id.switch_btn, "field 'switchDm'", SwitchButtonText.class);
    target.rlEditControl = Utils.findOptionalViewAsType(source, R.id.rl_edit_layout, "field 'rlEditControl'", RelativeLayout.class);
    target.msgSendBtn = Utils.findOptionalViewAsType(source, R.id.bt_send, "field 'msgSendBtn'", Button.class);
    target.bt_send_keyboard = Utils.findOptionalViewAsType(source, R.id.bt_send_keyboard, "field 'bt_send_keyboard'", Button.class);
    target.avatarImg = Utils.findOptionalViewAsType(source, R.id.iv_personal, "field 'avatarImg'", ImageView.class);
    target.roomHeadControl = source.findViewById(R.id.room_head_panel);
    target.roomSubject = Utils.findOptionalViewAsType(source, R.id.room_subject, "field 'roomSubject'", TextView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.roomDesc = Utils.findOptionalViewAsType(source, R.id.tv_room_desc, "field 'roomDesc'", TextView.class);
    target.textInfo = Utils.findOptionalViewAsType(source, R.id.room_info_layout, "field 'textInfo'", LinearLayout.class);
    target.aliveTime = Utils.findOptionalViewAsType(source, R.id.alive_time, "field 'aliveTime'", TextView.class);
    target.mResizeLayout = Utils.findOptionalViewAsType(source, R.id.list, "field 'mResizeLayout'", ResizeLayout.class);
    target.mPayDanmuContainer = Utils.findOptionalViewAsType(source, R.id.paydanmu_container, "field 'mPayDanmuContainer'", LinearLayout.class);
    target.mBigGifViewBelow = Utils.findOptionalViewAsType(source, R.id.bigGiftBelow, "field 'mBigGifViewBelow'", BigGiftView.class);
    target.mBigGiftViewAbove = Utils.findOptionalViewAsType(source, R.id.bigGiftAbove, "field 'mBigGiftViewAbove'", BigGiftView.class);
    target.mBigGiftLandBeitai = Utils.findOptionalViewAsType(source, R.id.bigGiftBelow_beitai, "field 'mBigGiftLandBeitai'", BigGiftView.class);
    target.mSuperGiftView = Utils.findOptionalViewAsType(source, R.id.supergift, "field 'mSuperGiftView'", GiftSuper.class);
    target.mSuperGiftLandView = Utils.findOptionalViewAsType(source, R.id.supergift_land, "field 'mSuperGiftLandView'", GiftSuper.class);
    target.mEmotionLayout = source.findViewById(R.id.emotion_layout);
    target.img_emoji = source.findViewById(R.id.img_emoji);
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.myviewpager, "field 'mViewPager'", GridViewPager.class);
    target.lyKeyboard = Utils.findOptionalViewAsType(source, R.id.ly_keyboard, "field 'lyKeyboard'", TextView.class);
    target.btnSendMsg = Utils.findOptionalViewAsType(source, R.id.ib_live_msg_send, "field 'btnSendMsg'", ImageView.class);
  }

  /**
   * Sets every field assigned in bind back to null, including the required mAdvertBtn, so the
   * fragment holds no views of a layout it no longer shows. Any field added to bind has to be
   * cleared here as well, or it keeps its view after unbinding.
   */
  @Override public void unbind() {
    SuiPaiLiveFragment target = this.target;
    this.target = null;
    target.video_bg = null;
    target.mPlayerLoading = null;
    target.mVideoView = null;
    target.aspectLayout = null;
    target.rl_camera_live = null;
    target.controllerView = null;
    target.mDanmuContainerView = null;
    target.controllerContentView = null;
    target.inputView = null;
    target.userInfoPannel = null;
    target.mRecycleView = null;
    target.mHeartAnimatorLayout = null;
    target.mHeartWaveView = null;
    target.mAdvertBtn = null;
    target.btnClose = null;
    target.subscribeBgLayout = null;
    target.subscribeLayout = null;
    target.subscribeStatus = null;
    target.subscribeNum = null;
    target.imb_xianlu = null;
    target.img_gifts = null;
    target.shareImg = null;
    target.touchMirror = null;
    target.topPanel = null;
    target.subscribeBtn = null;
    target.switchDm = null;
    target.rlEditControl = null;
    target.msgSendBtn = null;
    target.bt_send_keyboard = null;
    target.avatarImg = null;
    target.roomHeadControl = null;
    target.roomSubject = null;
    target.title = null;
    target.roomDesc = null;
    target.textInfo = null;
    target.aliveTime = null;
    target.mResizeLayout = null;
    target.mPayDanmuContainer = null;
    target.mBigGifViewBelow = null;
    target.mBigGiftViewAbove = null;
    target.mBigGiftLandBeitai = null;
    target.mSuperGiftView = null;
    target.mSuperGiftLandView = null;
    target.mEmotionLayout = null;
    target.img_emoji = null;
    target.mViewPager = null;
    target.lyKeyboard = null;
    target.btnSendMsg = null;
  }
}
