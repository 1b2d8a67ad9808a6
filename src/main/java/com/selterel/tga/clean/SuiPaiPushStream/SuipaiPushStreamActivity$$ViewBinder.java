package com.selterel.tga.clean.SuiPaiPushStream;

import android.view.View;

import butterknife.ButterKnife;

import com.selterel.tga.R;

public class SuipaiPushStreamActivity$$ViewBinder<T extends SuipaiPushStreamActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.surfaceView = finder.castView((View) finder.findRequiredView(source, R.id.surfaceView,
                "field 'surfaceView'"), R.id.surfaceView, "field 'surfaceView'");
        target.tvFeedCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_feed_count,
                "field 'tvFeedCount'"), R.id.tv_feed_count, "field 'tvFeedCount'");
        target.ivPersonal = finder.castView((View) finder.findRequiredView(source, R.id.iv_personal,
                "field 'ivPersonal'"), R.id.iv_personal, "field 'ivPersonal'");
        target.roomSubject = finder.castView((View) finder.findRequiredView(source, R.id.room_subject,
                "field 'roomSubject'"), R.id.room_subject, "field 'roomSubject'");
        target.tvSubscribeNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_subscribe_num,
                "field 'tvSubscribeNum'"), R.id.tv_subscribe_num, "field 'tvSubscribeNum'");
        target.roomHeadPanel = finder.castView((View) finder.findRequiredView(source, R.id.room_head_panel,
                "field 'roomHeadPanel'"), R.id.room_head_panel, "field 'roomHeadPanel'");
        target.likeTv = finder.castView((View) finder.findRequiredView(source, R.id.like_tv,
                "field 'likeTv'"), R.id.like_tv, "field 'likeTv'");
        target.ibClose = finder.castView((View) finder.findRequiredView(source, R.id.ib_close,
                "field 'ibClose'"), R.id.ib_close, "field 'ibClose'");
        target.userInfoLayout = finder.castView((View) finder.findRequiredView(source, R.id.user_info_layout,
                "field 'userInfoLayout'"), R.id.user_info_layout, "field 'userInfoLayout'");
        target.subscribeIvPersonal =
                finder.castView((View) finder.findRequiredView(source, R.id.subscribe_iv_personal,
                        "field 'subscribeIvPersonal'"), R.id.subscribe_iv_personal, "field 'subscribeIvPersonal'");
        target.iconGrade = finder.castView((View) finder.findRequiredView(source, R.id.icon_grade,
                "field 'iconGrade'"), R.id.icon_grade, "field 'iconGrade'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title,
                "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.bottomControlPanel =
                finder.castView((View) finder.findRequiredView(source, R.id.bottom_control_panel,
                        "field 'bottomControlPanel'"), R.id.bottom_control_panel,
                        "field 'bottomControlPanel'");
        target.titleLayout = finder.castView((View) finder.findRequiredView(source, R.id.title_layout,
                "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
        target.tvRoomDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_room_desc,
                "field 'tvRoomDesc'"), R.id.tv_room_desc, "field 'tvRoomDesc'");
        target.tvSubscribeStatus =
                finder.castView((View) finder.findRequiredView(source, R.id.tv_subscribe_status,
                        "field 'tvSubscribeStatus'"), R.id.tv_subscribe_status, "field 'tvSubscribeStatus'");
        target.rlSubscribeBg = finder.castView((View) finder.findRequiredView(source, R.id.rl_subscribe_bg,
                "field 'rlSubscribeBg'"), R.id.rl_subscribe_bg, "field 'rlSubscribeBg'");
        target.btnSubscribeReport =
                finder.castView((View) finder.findRequiredView(source, R.id.btn_subscribe_report,
                        "field 'btnSubscribeReport'"), R.id.btn_subscribe_report, "field 'btnSubscribeReport'");
        target.btnLayout = finder.castView((View) finder.findRequiredView(source, R.id.btn_layout,
                "field 'btnLayout'"), R.id.btn_layout, "field 'btnLayout'");
        target.aliveInfo = finder.castView((View) finder.findRequiredView(source, R.id.alive_info,
                "field 'aliveInfo'"), R.id.alive_info, "field 'aliveInfo'");
        target.aliveTime = finder.castView((View) finder.findRequiredView(source, R.id.alive_time,
                "field 'aliveTime'"), R.id.alive_time, "field 'aliveTime'");
        target.locationText = finder.castView((View) finder.findRequiredView(source, R.id.location_text,
                "field 'locationText'"), R.id.location_text, "field 'locationText'");
        target.livePhone = finder.castView((View) finder.findRequiredView(source, R.id.live_phone,
                "field 'livePhone'"), R.id.live_phone, "field 'livePhone'");
        target.subPanel = finder.castView((View) finder.findRequiredView(source, R.id.sub_panel,
                "field 'subPanel'"), R.id.sub_panel, "field 'subPanel'");
        // The field name differs from its id: recyclerView is bound from chat_list_view.
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.chat_list_view,
                "field 'recyclerView'"), R.id.chat_list_view, "field 'recyclerView'");
        target.tvMsgNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_msg_num,
                "field 'tvMsgNum'"), R.id.tv_msg_num, "field 'tvMsgNum'");
        target.bigGiftBelow = finder.castView((View) finder.findRequiredView(source, R.id.bigGiftBelow,
                "field 'bigGiftBelow'"), R.id.bigGiftBelow, "field 'bigGiftBelow'");
        target.bigGiftAbove = finder.castView((View) finder.findRequiredView(source, R.id.bigGiftAbove,
                "field 'bigGiftAbove'"), R.id.bigGiftAbove, "field 'bigGiftAbove'");
        target.paydanmuContainer =
                finder.castView((View) finder.findRequiredView(source, R.id.paydanmu_container,
                        "field 'paydanmuContainer'"), R.id.paydanmu_container, "field 'paydanmuContainer'");
        target.danmuContainer = finder.castView((View) finder.findRequiredView(source, R.id.danmuContainer,
                "field 'danmuContainer'"), R.id.danmuContainer, "field 'danmuContainer'");
        target.supergift = finder.castView((View) finder.findRequiredView(source, R.id.supergift,
                "field 'supergift'"), R.id.supergift, "field 'supergift'");
        // ResizeLayout is bound from the id list, and the field is also named list.
        target.list = finder.castView((View) finder.findRequiredView(source, R.id.list,
                "field 'list'"), R.id.list, "field 'list'");
        target.switchBtn = finder.castView((View) finder.findRequiredView(source, R.id.switch_btn,
                "field 'switchBtn'"), R.id.switch_btn, "field 'switchBtn'");
        target.btSend = finder.castView((View) finder.findRequiredView(source, R.id.bt_send,
                "field 'btSend'"), R.id.bt_send, "field 'btSend'");
        target.tvMsgInput = finder.castView((View) finder.findRequiredView(source, R.id.tv_msg_input,
                "field 'tvMsgInput'"), R.id.tv_msg_input, "field 'tvMsgInput'");
        target.imgEmoji = finder.castView((View) finder.findRequiredView(source, R.id.img_emoji,
                "field 'imgEmoji'"), R.id.img_emoji, "field 'imgEmoji'");
        target.rlSendEt = finder.castView((View) finder.findRequiredView(source, R.id.rl_send_et,
                "field 'rlSendEt'"), R.id.rl_send_et, "field 'rlSendEt'");
        target.myviewpager = finder.castView((View) finder.findRequiredView(source, R.id.myviewpager,
                "field 'myviewpager'"), R.id.myviewpager, "field 'myviewpager'");
        target.lyKeyboard = finder.castView((View) finder.findRequiredView(source, R.id.ly_keyboard,
                "field 'lyKeyboard'"), R.id.ly_keyboard, "field 'lyKeyboard'");
        target.btSendKeyboard =
                finder.castView((View) finder.findRequiredView(source, R.id.bt_send_keyboard,
                        "field 'btSendKeyboard'"), R.id.bt_send_keyboard, "field 'btSendKeyboard'");
        target.emotionLayout =
                finder.castView((View) finder.findRequiredView(source, R.id.emotion_layout,
                        "field 'emotionLayout'"), R.id.emotion_layout, "field 'emotionLayout'");
        target.rlSendTop = finder.castView((View) finder.findRequiredView(source, R.id.rl_send_top,
                "field 'rlSendTop'"), R.id.rl_send_top, "field 'rlSendTop'");
        target.middlePannel = finder.castView((View) finder.findRequiredView(source, R.id.middle_pannel,
                "field 'middlePannel'"), R.id.middle_pannel, "field 'middlePannel'");
        target.toggleInputBtn =
                finder.castView((View) finder.findRequiredView(source, R.id.toggle_input_btn,
                        "field 'toggleInputBtn'"), R.id.toggle_input_btn, "field 'toggleInputBtn'");
        target.menuToggle = finder.castView((View) finder.findRequiredView(source, R.id.menu_toggle,
                "field 'menuToggle'"), R.id.menu_toggle, "field 'menuToggle'");
        target.ibMicToggle = finder.castView((View) finder.findRequiredView(source, R.id.ib_mic_toggle,
                "field 'ibMicToggle'"), R.id.ib_mic_toggle, "field 'ibMicToggle'");
        target.ibLightToggle =
                finder.castView((View) finder.findRequiredView(source, R.id.ib_light_toggle,
                        "field 'ibLightToggle'"), R.id.ib_light_toggle, "field 'ibLightToggle'");
        target.ibCameraSwitch =
                finder.castView((View) finder.findRequiredView(source, R.id.ib_camera_switch,
                        "field 'ibCameraSwitch'"), R.id.ib_camera_switch, "field 'ibCameraSwitch'");
        target.togglemenu = finder.castView((View) finder.findRequiredView(source, R.id.togglemenu,
                "field 'togglemenu'"), R.id.togglemenu, "field 'togglemenu'");
        target.toggleTextSize =
                finder.castView((View) finder.findRequiredView(source, R.id.toggle_text_size,
                        "field 'toggleTextSize'"), R.id.toggle_text_size, "field 'toggleTextSize'");
        target.heartview = finder.castView((View) finder.findRequiredView(source, R.id.heartview,
                "field 'heartview'"), R.id.heartview, "field 'heartview'");
        // parentContentView is bound from resizelayout. The emotion keyboard and the keyboard
        // check both rely on this view.
        target.parentContentView =
                finder.castView((View) finder.findRequiredView(source, R.id.resizelayout,
                        "field 'parentContentView'"), R.id.resizelayout, "field 'parentContentView'");
        target.container = finder.castView((View) finder.findRequiredView(source, R.id.container,
                "field 'container'"), R.id.container, "field 'container'");
    }

    @Override
    public void unbind(T target) {
        target.surfaceView = null;
        target.tvFeedCount = null;
        target.ivPersonal = null;
        target.roomSubject = null;
        target.tvSubscribeNum = null;
        target.roomHeadPanel = null;
        target.likeTv = null;
        target.ibClose = null;
        target.userInfoLayout = null;
        target.subscribeIvPersonal = null;
        target.iconGrade = null;
        target.tvTitle = null;
        target.bottomControlPanel = null;
        target.titleLayout = null;
        target.tvRoomDesc = null;
        target.tvSubscribeStatus = null;
        target.rlSubscribeBg = null;
        target.btnSubscribeReport = null;
        target.btnLayout = null;
        target.aliveInfo = null;
        target.aliveTime = null;
        target.locationText = null;
        target.livePhone = null;
        target.subPanel = null;
        target.recyclerView = null;
        target.tvMsgNum = null;
        target.bigGiftBelow = null;
        target.bigGiftAbove = null;
        target.paydanmuContainer = null;
        target.danmuContainer = null;
        target.supergift = null;
        target.list = null;
        target.switchBtn = null;
        target.btSend = null;
        target.tvMsgInput = null;
        target.imgEmoji = null;
        target.rlSendEt = null;
        target.myviewpager = null;
        target.lyKeyboard = null;
        target.btSendKeyboard = null;
        target.emotionLayout = null;
        target.rlSendTop = null;
        target.middlePannel = null;
        target.toggleInputBtn = null;
        target.menuToggle = null;
        target.ibMicToggle = null;
        target.ibLightToggle = null;
        target.ibCameraSwitch = null;
        target.togglemenu = null;
        target.toggleTextSize = null;
        target.heartview = null;
        target.parentContentView = null;
        target.container = null;
    }
}
