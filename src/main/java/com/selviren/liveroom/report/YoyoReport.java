package com.selviren.liveroom.report;

import android.text.TextUtils;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.model.RoomModel;

/**
 * Description <div class="cn">Suipai report</div>
 */
public final class YoyoReport {

    /**
     * Suipai Key Event
     */
    public interface YoyoSuipaiEvent {
        //房间页
        //房主信息卡片  Room Host info Card
        String[] host_info = {"room", "click"};
        //关注按钮      Follow Button
        String[] subscribe = {"room", "click"};
        //主播图标   Room Host Icon
        String[] user_icon = {"room", "click"};
        //退出按钮   Room Exit Button
        String[] exit = {"room", "click"};
        //贡献榜     Room Stars List
        String[] contribution = {"room", "click"};

        //守护者列表   Room Guard List
        String[] guard_list = {"room", "click"};

        //房间公告      Room Notice
        String[] room_notice = {"room", "click"};

        //公屏信息用户图标   Room Bullet Msg UserIcon
        String[] item_message_user_icon = {"room", "click"};

        //弹幕按钮       Bullet Button
        String[] bulletscreen_button = {"room", "click"};

        //私信按钮       IM Button
        String[] im_button = {"room", "click"};

        //分享按钮   Room Share Button
        String[] sahre_button = {"room", "click"};

        //打赏按钮   Room Gift List Button
        String[] item_list = {"room", "click"};

        //   切换房间到全屏       Room Switch Full Screen
        String[] switch_screen = {"room", "click"};

        //贡献列表
        String[] contribution_list = {"contribution_list", "click"};

        //消费记录    Consume Records
        String[] consume_records = {"contribution_list", "click"};

        //推荐活动列表      Recommend Campaign List
        String[] campaign_list = {"contribution_list", "click"};

        //房间心跳
        String[] heart_beat = {"room", "heartbeat"};

        //房间广告展示     Room Ads Show
        String[] ad_show = {"room_ad", "ad_expose"};

        //房间广告点击      Room ads Click
        String[] adid = {"room_ad", "ad_click"};

        //活动入口       Room Activity Button
        String[] activity_btn = {"room", "click"};

        //引导互动        Room Challage Button
        String[] challage = {"challenge", "click"};

        //应援榜        Room Star Rank List
         String[] star_btn = {"ranklist", "click"};
        //沙发
        String[] sofa_btn = {"item", "click"};

        //沙发确认按钮
        String[] sofa_besure = {"item", "click"};


        //房间任务     Room Task Button
        String[] task_btn = {"room", "click"};


        //赠送礼物面板 展示    Room Gift Data
        String[] click_gift_show = {"click_gift_show", "click_icon"};

        //踢人
        String[] click_kickout = {"click_kickout", "click_list"};

        //打赏id       Room Gift Id
        String[] click_send_gift = {"click_send_gift", "click_icon"};

        //打赏     Room Gift Data
        String[] click_send_gift_out = {"click_send_gift_out", "click_icon"};


        /**
         * From here the pairs hold the action first and the element name second, the same strings
         * as the Event constants.
         */
        String[] click_task = {"click", "click_task"};


        //连麦按钮 展示

        String[] stage_icon = {"expose", "expose"};

        //留言 输入
        String[] send_msg_btn = {"click", "send_msg_btn"};

        //魔法表情
        String[] magical_emoji = {"click", "magical_emoji"};
        //魔法表情按钮
        String[] magical_emoji_btn = {"click", "magical_emoji_btn"};

        //点击副榜（值一）
        String[] sub_rank_list = {"click", "sub_rank_list"};

        //生日专属events

//        生日专属图标曝光
//        属性： action: expose name: birthday_icon 图标曝光
        String[] birthday_icon_expose = {"expose", "birthday_icon"};
//        生日专属图标点击
//        属性： action: click name: birthday_icon 图标点击
        String[] birthday_icon_click = {"click", "birthday_icon"};
//        生日专属tab
//        属性： action: expose name: birthday_tab
        String[] birthday_tab = {"expose", "birthday_tab"};
//        生日专属卡片
//        属性： action: expose name: birthday_card
        String[] birthday_card = {"expose", "birthday_card"};

//        生日特权资格跑马灯曝光
//        属性： action: expose  name: birthday_horse_lamp_almost 倒计时时跑马灯曝光
        String[] birthday_horse_lamp_almost_expose = {"expose", "birthday_horse_lamp_almost"};
//        生日特权资格跑马灯点击
//        属性： action: click  name: birthday_horse_lamp_almost 倒计时时跑马灯点击
        String[] birthday_horse_lamp_almost_click = {"click", "birthday_horse_lamp_almost"};
//        生日特权资格跑马灯曝光
//        属性： action: expose  name: birthday_horse_lamp_finished 结算时跑马灯曝光
        String[] birthday_horse_lamp_finished_expose = {"expose", "birthday_horse_lamp_finished"};
//        生日特权资格跑马灯点击
//        属性： action: click  name: birthday_horse_lamp_finished 结算时跑马灯点击
        String[] birthday_horse_lamp_finished_click = {"click", "birthday_horse_lamp_finished"};

//        拆蛋糕曝光
//        属性： action: expose  name: birthday_cake 拆蛋糕曝光
        String[] birthday_cake_expose = {"expose", "birthday_cake"};
//        拆蛋糕点击
//        属性： action: click  name: birthday_cake 拆蛋糕点击
        String[] birthday_cake_click = {"click", "birthday_cake"};

        //主播名片
        String[] click_host_card = {"click", "sign_in"};

        //last hit events
        //1. Exposure of the last hit icon
        String[] show_upgrade_knife = {"expose","last_hit_icon"};
        //2. Click the last hit icon
        String[] click_upgrade_knife = {"click","last_hit_icon"};
        //3. Remove the last hit icon
        String[] remove_upgrade_knife = {"click","last_hit_icon_remove"};
        //4. Click one-touch upgrade
        String[] click_upgrade = {"click","last_hit_one_touch"};
        //5. Click cancel on the pay dialog
        String[] cancel_upgrade_knife = {"click","last_hit_pay_cancel"};
        //6. Click confirm on the pay dialog
        String[] confirm_upgrade_knife = {"click","last_hit_pay_confirm"};
        //7. Upgraded successfully
        String[] upgrade_knife_grade = {"click","last_hit_upgrade_success"};

        //点击支付房间
        String[] pay_room = {"click","pay_now"};

        //请求支付数据
        String[] goto_pay = {"click","go_to_recharge"};

        //主播打开心愿池编辑页
        String[] host_wish_pool = {"wishing_pool_setup","click"};

        //用户想下单
        String[] host_do_wish = {"wishing_submit","click"};

        /**
         * 用户点击心愿池icon
         */
        String[] user_wish_pool = {"wishing_pool_icon","click"};

        /**
         * 心愿池新消息提醒点击
         */
        String[] go_to_bottom = {"new_info_at_bottom","click"};

        /*
         * 	礼物长按
         */
        String[] gift_item_long_press = {"item_info","press"};
    }

    /**
     * screen
     */
    interface ScreenView {

        /**
         * Events use this name as is; the page report appends the room id, so room 12 gives
         * "wishing_pool_room12".
         */
        String WISH_POOL = "wishing_pool_room";  // wishing_pool_room  "wishing_pool_room" + roomId

        String USER_CARD = "user_card";

        /**
         * Prefix for room screen names; room id 305 gives "room_305".
         */
        String Event = "room_";

        /**
         * Prefix for a host's card page; host id "88" gives "user_card_88".
         */
        String EVENT_USER_CARD = "user_card_";

    }

    /**
     * Action strings that the event pairs above are built from.
     */
    interface Event {

        String CLICK = "click";

        String HEART = "heartbeat";

        String EXPOSE = "expose";

        String EVOKE = "evoke";

        String LOAD = "load";

        String CLICK_ICON = "click_icon";

        String CLICK_LIST = "click_list";

        String CLICK_TASK = "click_task";

        String MAGICAL_EMOJI = "magical_emoji";
        String MAGICAL_EMOJI_BTN = "magical_emoji_btn";
        String SUB_RANK_LIST = "sub_rank_list";

        String SEND_MSG_BTN = "send_msg_btn";

    }


    /**
     * Reads the room id from RoomModel when called, so the event is filed under the room open at
     * that moment.
     */
    public static void report(String[] event, String label) {
        report(ScreenView.Event + RoomModel.getInstance().getRoomId(), event, label);
    }


    /**
     * Events go under the plain "user_card" name, with no host id, unlike the card page report.
     */
    public static void reportUserPage(String[] event, String label) {
        report(ScreenView.USER_CARD, event, label);
    }


    /**
     * @param screen 屏幕名称
     * @param event  事件名称
     * @param arg    静态字符创
     */
    public static void report(String screen, String[] event, String arg) {
        // When no reporter is installed, the event is dropped silently. Every entry point does
        // this check first.
        if (YoyoExt.getInstance().getReport() != null) {
            YoyoExt.getInstance().getReport().report(screen, event, arg);
        }
    }

    /**
     * Reports the page alone, with no event pair, under the current room's screen name.
     */
    public static void reportPageStart() {
        if (YoyoExt.getInstance().getReport() != null) {
            YoyoExt.getInstance().getReport().report(ScreenView.Event + RoomModel.getInstance().getRoomId());
        }
    }


    public static void reportUserPage(String hostId) {
        // A null or empty hostId is skipped, so a bare "user_card_" page is never sent.
        if (YoyoExt.getInstance().getReport() != null && !TextUtils.isEmpty(hostId)) {
            YoyoExt.getInstance().getReport().report(ScreenView.EVENT_USER_CARD + hostId);
        }
    }

    public static void reportStarRankListPage() {
        if (YoyoExt.getInstance().getReport() != null) {
            // Room 305 gives "room_305_item_ranklist".
            YoyoExt.getInstance().getReport().report(ScreenView.Event + RoomModel.getInstance().getRoomId()+"_item_ranklist");
        }
    }

    /**
     * Room and stream ids are joined with no separator, so "12" and "ab" give "room_12ab". A null
     * id appears as the text "null".
     */
    public static void reportChargeRoom(String roomId,String streamId) {
        if (YoyoExt.getInstance().getReport() != null) {
            YoyoExt.getInstance().getReport().report(ScreenView.Event + roomId+streamId);
        }
    }


    /**
     * Builds the same screen name as reportChargeRoom, so the pay events line up with that page.
     */
    public static void reportPayForChargeRoom(String roomId,String streamId,String[] event, String arg) {
        report(ScreenView.Event + roomId+streamId, event, arg);
    }

    /**
     * Uses the roomId passed in, not the one held by RoomModel.
     */
    public static void reportRoom(int roomId, String[] event, String arg) {
        report(ScreenView.Event + roomId, event, arg);
    }

    /**
     * Events go under the fixed WISH_POOL name.
     */
    public static void reportWishPool(int roomId, String[] event, String arg) {
        report(ScreenView.WISH_POOL, event, arg);
    }

    /**
     * Room 12 gives the page name "wishing_pool_room12".
     */
    public static void reportWishPool(int roomId) {
        if (YoyoExt.getInstance().getReport() != null) {
            YoyoExt.getInstance().getReport().report(ScreenView.WISH_POOL + roomId);
        }
    }
}
