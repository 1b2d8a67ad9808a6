package com.selterel.tga.clean.SuiPaiLive;

import android.view.View;

import butterknife.ButterKnife;

import com.selterel.tga.R;

/**
 * Binds SuiPaiLiveFragment's view fields by id and clears them again in unbind. Every lookup
 * except mAdvertBtn is optional, so a layout without one of these ids leaves that field null, and
 * the fragment must null-check such fields before use.
 */
public class SuiPaiLiveFragment$$ViewBinder<T extends SuiPaiLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null when the id is absent. The quoted field name is passed to
    // castView so that a view of the wrong type produces an error naming the field it was meant
    // for.
    view = finder.findOptionalView(source, R.id.video_bg, null);
    target.video_bg = finder.castView(view, R.id.video_bg, "field 'video_bg'");
    view = finder.findOptionalView(source, R.id.buffering_indicator, null);
    // Stored as found without castView, so this field receives whatever view type carries the id.
    target.mPlayerLoading = view;
    view = finder.findOptionalView(source, R.id.VideoView, null);
    target.mVideoView = finder.castView(view, R.id.VideoView, "field 'mVideoView'");
    view = finder.findOptionalView(source, R.id.alayout_qn, null);
    target.aspectLayout = finder.castView(view, R.id.alayout_qn, "field 'aspectLayout'");
    view = finder.findOptionalView(source, R.id.rl_camera_live, null);
    target.rl_camera_live = finder.castView(view, R.id.rl_camera_live, "field 'rl_camera_live'");
    view = finder.findOptionalView(source, R.id.suipai_player_controller, null);
    target.controllerView = view;
    view = finder.findOptionalView(source, R.id.scrollview_damu_container, null);
    target.mDanmuContainerView = finder.castView(view, R.id.scrollview_damu_container, "field 'mDanmuContainerView'");
    view = finder.findOptionalView(source, R.id.ly_room_player_all, null);
    target.controllerContentView = finder.castView(view, R.id.ly_room_player_all, "field 'controllerContentView'");
    view = finder.findOptionalView(source, R.id.tv_msg_input, null);
    target.inputView = finder.castView(view, R.id.tv_msg_input, "field 'inputView'");
    view = finder.findOptionalView(source, R.id.user_info_layout, null);
    target.userInfoPannel = view;
    view = finder.findOptionalView(source, R.id.chat_list_view, null);
    target.mRecycleView = finder.castView(view, R.id.chat_list_view, "field 'mRecycleView'");
    view = finder.findOptionalView(source, R.id.heartview, null);
    target.mHeartAnimatorLayout = finder.castView(view, R.id.heartview, "field 'mHeartAnimatorLayout'");
    view = finder.findOptionalView(source, R.id.wave_heart, null);
    target.mHeartWaveView = finder.castView(view, R.id.wave_heart, "field 'mHeartWaveView'");
    // This is the only required lookup: a layout without advert_image_btn makes bind fail
    // immediately, with the message naming mAdvertBtn, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.advert_image_btn, "field 'mAdvertBtn'");
    target.mAdvertBtn = finder.castView(view, R.id.advert_image_btn, "field 'mAdvertBtn'");
    view = finder.findOptionalView(source, R.id.ib_close, null);
    target.btnClose = finder.castView(view, R.id.ib_close, "field 'btnClose'");
    view = finder.findOptionalView(source, R.id.rl_subscribe_bg, null);
    target.subscribeBgLayout = finder.castView(view, R.id.rl_subscribe_bg, "field 'subscribeBgLayout'");
    view = finder.findOptionalView(source, R.id.sub_panel, null);
    target.subscribeLayout = view;
    view = finder.findOptionalView(source, R.id.tv_subscribe_status, null);
    target.subscribeStatus = finder.castView(view, R.id.tv_subscribe_status, "field 'subscribeStatus'");
    view = finder.findOptionalView(source, R.id.tv_subscribe_num, null);
    target.subscribeNum = finder.castView(view, R.id.tv_subscribe_num, "field 'subscribeNum'");
    view = finder.findOptionalView(source, R.id.imb_xianlu, null);
    target.imb_xianlu = finder.castView(view, R.id.imb_xianlu, "field 'imb_xianlu'");
    view = finder.findOptionalView(source, R.id.img_msg_input_gifts, null);
    target.img_gifts = finder.castView(view, R.id.img_msg_input_gifts, "field 'img_gifts'");
    view = finder.findOptionalView(source, R.id.iv_share, null);
    target.shareImg = finder.castView(view, R.id.iv_share, "field 'shareImg'");
    view = finder.findOptionalView(source, R.id.iv_mirror, null);
    target.touchMirror = finder.castView(view, R.id.iv_mirror, "field 'touchMirror'");
    view = finder.findOptionalView(source, R.id.top_pannel, null);
    target.topPanel = view;
    view = finder.findOptionalView(source, R.id.tv_subscribe, null);
    target.subscribeBtn = finder.castView(view, R.id.tv_subscribe, "field 'subscribeBtn'");
    view = finder.findOptionalView(source, R.id.switch_btn, null);
    target.switchDm = finder.castView(view, R.id.switch_btn, "field 'switchDm'");
    view = finder.findOptionalView(source, R.id.rl_edit_layout, null);
    target.rlEditControl = finder.castView(view, R.id.rl_edit_layout, "field 'rlEditControl'");
    view = finder.findOptionalView(source, R.id.bt_send, null);
    target.msgSendBtn = finder.castView(view, R.id.bt_send, "field 'msgSendBtn'");
    view = finder.findOptionalView(source, R.id.bt_send_keyboard, null);
    target.bt_send_keyboard = finder.castView(view, R.id.bt_send_keyboard, "field 'bt_send_keyboard'");
    view = finder.findOptionalView(source, R.id.iv_personal, null);
    target.avatarImg = finder.castView(view, R.id.iv_personal, "field 'avatarImg'");
    view = finder.findOptionalView(source, R.id.room_head_panel, null);
    target.roomHeadControl = view;
    view = finder.findOptionalView(source, R.id.room_subject, null);
    target.roomSubject = finder.castView(view, R.id.room_subject, "field 'roomSubject'");
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findOptionalView(source, R.id.tv_room_desc, null);
    target.roomDesc = finder.castView(view, R.id.tv_room_desc, "field 'roomDesc'");
    view = finder.findOptionalView(source, R.id.room_info_layout, null);
    target.textInfo = finder.castView(view, R.id.room_info_layout, "field 'textInfo'");
    view = finder.findOptionalView(source, R.id.alive_time, null);
    target.aliveTime = finder.castView(view, R.id.alive_time, "field 'aliveTime'");
    view = finder.findOptionalView(source, R.id.list, null);
    target.mResizeLayout = finder.castView(view, R.id.list, "field 'mResizeLayout'");
    view = finder.findOptionalView(source, R.id.paydanmu_container, null);
    target.mPayDanmuContainer = finder.castView(view, R.id.paydanmu_container, "field 'mPayDanmuContainer'");
    view = finder.findOptionalView(source, R.id.bigGiftBelow, null);
    target.mBigGifViewBelow = finder.castView(view, R.id.bigGiftBelow, "field 'mBigGifViewBelow'");
    view = finder.findOptionalView(source, R.id.bigGiftAbove, null);
    target.mBigGiftViewAbove = finder.castView(view, R.id.bigGiftAbove, "field 'mBigGiftViewAbove'");
    view = finder.findOptionalView(source, R.id.bigGiftBelow_beitai, null);
    target.mBigGiftLandBeitai = finder.castView(view, R.id.bigGiftBelow_beitai, "field 'mBigGiftLandBeitai'");
    view = finder.findOptionalView(source, R.id.supergift, null);
    target.mSuperGiftView = finder.castView(view, R.id.supergift, "field 'mSuperGiftView'");
    view = finder.findOptionalView(source, R.id.supergift_land, null);
    target.mSuperGiftLandView = finder.castView(view, R.id.supergift_land, "field 'mSuperGiftLandView'");
    view = finder.findOptionalView(source, R.id.emotion_layout, null);
    target.mEmotionLayout = view;
    view = finder.findOptionalView(source, R.id.img_emoji, null);
    target.img_emoji = view;
    view = finder.findOptionalView(source, R.id.myviewpager, null);
    target.mViewPager = finder.castView(view, R.id.myviewpager, "field 'mViewPager'");
    view = finder.findOptionalView(source, R.id.ly_keyboard, null);
    target.lyKeyboard = finder.castView(view, R.id.ly_keyboard, "field 'lyKeyboard'");
    view = finder.findOptionalView(source, R.id.ib_live_msg_send, null);
    target.btnSendMsg = finder.castView(view, R.id.ib_live_msg_send, "field 'btnSendMsg'");
  }

  /**
   * Sets every field assigned in bind back to null, including the required mAdvertBtn, so the
   * fragment holds no views of a layout it no longer shows. Any field added to bind has to be
   * cleared here as well, or it keeps its view after unbinding.
   */
  @Override public void unbind(T target) {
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
