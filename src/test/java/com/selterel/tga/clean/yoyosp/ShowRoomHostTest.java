package com.selterel.tga.clean.yoyosp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static com.selterel.tga.clean.yoyosp.ShowRoomFromDiscoverTest.find;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.pkroom.pk.frag.PkFragment;
import com.selterel.tga.clean.app.App;
import com.selviren.liveroom.TestYoyo;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.parse.ChatParseManager;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.guard.list.GuardListDialogFragment;
import com.selviren.liveroom.record.GuardListRecord;
import com.selviren.liveroom.module.card.RoomUserCardFragDialog;
import com.selviren.liveroom.module.live.common.full.RoomFullScreenInfoFragment;
import com.selviren.liveroom.record.RoomUserRecord;
import com.selviren.liveroom.module.live.common.gift.GiftDialogFragment;
import com.selviren.liveroom.module.live.common.gift.gift.GiftFragment;
import com.selviren.liveroom.module.live.common.giftlayer.GiftLayerFragment;
import com.selviren.liveroom.module.live.common.privatechat.record.Recent;
import com.selviren.liveroom.chat.record.bean.GiftAbundantRecord;
import com.selviren.liveroom.module.live.common.giftlayer.TaskFinishTipView;
import com.selviren.liveroom.module.live.pull.video.RoomVideoFragment;
import com.selviren.liveroom.module.live.common.auth.charge.ChargeRoomFragment;
import com.selviren.liveroom.module.live.common.auth.encry.EncryRoomFragment;
import com.selviren.liveroom.room.activity.LiveActivity;
import com.selviren.liveroom.room.activity.LivePresenter;
import com.selviren.liveroom.room.fragment.LiveFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the J app hands the show room besides its player and chat (YoyoHost): the gift layer's fire
 * box layer, the room's managers, and the stream a PK plays in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ShowRoomHostTest extends RoomBackend {

    private static final String ROOM = "100001", RIVAL = "100002"; // the stand-in's first two live hosts
    private static final String LOCKED = "100003"; // the third, made private by its host in a test
    private ActivityController<LiveActivity> room;

    @Before
    @After
    public void forgetModule() throws Exception {
        if (room != null) room.pause().stop().destroy();
        room = null;
        // YoyoExt is built once per process: let the app build its own here, and the next test its own
        java.lang.reflect.Field made = YoyoExt.class.getDeclaredField("INSTANCE");
        made.setAccessible(true);
        made.set(null, null);
        ChatManage.getInstance().setChatMessageCallback(null);
        ChatManage.getInstance().disconnect();
        // a send another test left unanswered (a scripted client answers none) holds every later send back
        ReflectionHelpers.setField(ChatManage.getInstance(), "mServer", new com.selviren.liveroom.chat.ChatServerImpl());
        // the module's one timer keeps a room's audience task while an earlier test's room stays open
        com.selviren.liveroom.base.timer.TimerManage.getInstance().removeTask("get_room_user_list");
        com.selviren.liveroom.base.timer.TimerManage.getInstance().removeTask("get_day_rank");
        EventBus.clearCaches();
        // the PK overlay's audience list made the room modules' Retrofit services for this backend
        resetApi();
        signOut(); // and a fresh bus: the room's presenters listen on the default one
    }

    /** A viewer signed in to the app, in show room [ROOM], its chat joined and its stream playing. */
    private LiveActivity enter() throws Exception {
        LiveActivity shown = open(ROOM);
        TestYoyo.await(() -> find(shown.getSupportFragmentManager(), RoomVideoFragment.class).isPlaying());
        return shown;
    }

    /** A viewer signed in to the app, in show room [roomId] once its room info is in and its chat connected. */
    private LiveActivity open(String roomId) throws Exception {
        initApp();
        com.selviren.liveroom.serverapi.HostUrls.setBaseUrl(System.getProperty("yoyo.base.url"));
        signIn(login("13900000061"));
        network(android.net.ConnectivityManager.TYPE_WIFI); // no flow-card check before the stream plays
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        intent.putExtra("roomId", Integer.parseInt(roomId)).putExtra("gameId", "11"); // as the app opens it (AnalyticsDispatcher)
        room = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        // the room loads 1.1 s after its view, when no stream reported its buffering done first
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1200));
        TestYoyo.await(() -> ChatManage.getInstance().isConnected() && RoomModel.getInstance().getRoomInfoRecord() != null);
        return room.get();
    }

    @Test
    public void aPasswordRoomAsksForItsPasswordRefusesAWrongOneAndOpensOnTheRightOne() throws Exception {
        String host = login("13800000003")[0]; // the stand-in's third live host
        post("/a4/live/privateconfig", host, "type", "1", "value", "1234"); // the camera live's password dialog
        try {
            LiveActivity shown = open(LOCKED);
            TestYoyo.await(() -> shown.getSupportFragmentManager().findFragmentByTag("PrivateJoinFragment") instanceof EncryRoomFragment);
            EncryRoomFragment page = (EncryRoomFragment) shown.getSupportFragmentManager().findFragmentByTag("PrivateJoinFragment");
            android.widget.EditText[] digits = ReflectionHelpers.getField(page, "edit");
            for (int i = 0; i < 4; i++) digits[i].setText(String.valueOf(i + 2)); // 2345: sent once the fourth is in
            TestYoyo.await(() -> "密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertTrue(page.isAdded());
            digits[0].setText("1");
            digits[1].setText("2");
            digits[2].setText("3");
            digits[3].setText("4");
            TestYoyo.await(() -> !page.isAdded());
            TestYoyo.await(() -> find(shown.getSupportFragmentManager(), RoomVideoFragment.class).isPlaying());
        } finally {
            post("/a4/live/privateconfig", host, "type", "0");
        }
    }

    @Test
    public void aPaidRoomChargesTheViewerItsPriceAndOpens() throws Exception {
        String host = login("13800000003")[0], viewer = login("13900000061")[0];
        post("/a4/live/privateconfig", host, "type", "2", "value", "200"); // the camera live's paid-room dialog: 200 coins
        try {
            long before = balance(viewer);
            LiveActivity shown = open(LOCKED);
            TestYoyo.await(() -> shown.getSupportFragmentManager().findFragmentByTag("PrivateJoinFragment") instanceof ChargeRoomFragment);
            ChargeRoomFragment page = (ChargeRoomFragment) shown.getSupportFragmentManager().findFragmentByTag("PrivateJoinFragment");
            android.widget.TextView price = page.getView().findViewById(com.selviren.liveroom.R.id.encry_coin);
            TestYoyo.await(() -> price.getText().toString().contains("2"));
            Thread.sleep(200); // taps closer than 150 ms apart count as one (BaseOnClickListener)
            page.getView().findViewById(com.selviren.liveroom.R.id.encry_pay).performClick();
            TestYoyo.await(() -> balance(viewer) == before - 200);
            TestYoyo.await(() -> !page.isAdded());
            TestYoyo.await(() -> find(shown.getSupportFragmentManager(), RoomVideoFragment.class).isPlaying());
        } finally {
            post("/a4/live/privateconfig", host, "type", "0");
        }
    }

    @Test
    public void leavingAPrivateRoomBeforeItsDialogsDelayedCloseRunsDoesNotCrash() throws Exception {
        String host = login("13800000003")[0];
        post("/a4/live/privateconfig", host, "type", "1", "value", "1234");
        try {
            LiveActivity shown = open(LOCKED);
            TestYoyo.await(() -> shown.getSupportFragmentManager().findFragmentByTag("PrivateJoinFragment") instanceof EncryRoomFragment);
            Event.dispatchCustomEvent("action_room_private_config"); // the room's price failed to load: the dialog closes in 2 s
            room.pause().stop().destroy(); // the viewer leaves first
            room = null;
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        } finally {
            post("/a4/live/privateconfig", host, "type", "0");
        }
    }

    @Test
    public void hostsTaskDoneCountsItsFireBoxDownInTheGiftLayer() throws Exception {
        LiveActivity shown = enter();
        // the room's socket: the host finished stage 2 of a challenge, a box of rewards for the room
        fromSocket("{\"type\":\"mh-achieved\",\"msg\":{\"roomId\":\"" + ROOM
                + "\",\"roomName\":\"Morning Songs\",\"mission\":{\"id\":\"7\",\"name\":\"sing\",\"stage\":\"2\",\"rewards\":{\"boxId\":\"b7\"}}}}");
        GiftLayerFragment gifts = find(shown.getSupportFragmentManager(), GiftLayerFragment.class);
        TestYoyo.await(() -> tip(gifts.getView()) != null && tip(gifts.getView()).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aBoxOpenedWithTwoOfTheSameRewardListsEachInTheChat() throws Exception {
        LiveActivity shown = enter();
        // the room's socket: a viewer opened the host's task box and got a flower and two hearts
        fromSocket("{\"type\":\"mh-openbox\",\"msg\":{\"user\":{\"userId\":\"100007\","
                + "\"nickname\":\"Lucky\"},\"rewards\":[\"Flower\",\"Heart\",\"Heart\"]}}");
        TestYoyo.await(() -> ShowRoomFromDiscoverTest.shows(shown.getWindow().getDecorView(), "开宝箱获得了"));
        assertTrue(ShowRoomFromDiscoverTest.shows(shown.getWindow().getDecorView(), "开宝箱获得了Flower、Heart、Heart"));
    }

    @Test
    public void aRouletteWinToldOnTheRoomsSocketRunsInTheHeadline() throws Exception {
        LiveActivity shown = enter();
        // the room's socket: a viewer's roulette spin won 50 coins (a roulette win of type 6 is told to the rooms)
        fromSocket("{\"type\":\"rollwheel\",\"msg\":{\"user\":{\"userId\":\"100007\","
                + "\"nickname\":\"Lucky\"},\"box\":[{\"type\":6,\"icon\":\"\",\"name\":\"coins\",\"count\":\"50\",\"description\":\"big wheel\"}]}}");
        ViewGroup headline = shown.findViewById(com.selviren.liveroom.R.id.anim_notify);
        TestYoyo.await(() -> headline.getChildCount() > 0 && ((android.widget.TextView) headline.getChildAt(0).findViewById(com.selviren.liveroom.R.id.notify_msg))
                .getText().toString().contains("coins 50"));
    }

    @Test
    public void hostMakingAViewerManagerReachesTheShowRoom() throws Exception {
        enter();
        String[] viewer = login("13900000062"), host = login("13800000001");
        post("/v1/manage/room/add", host[0], "roomId", ROOM, "uid", viewer[1]);
        TestYoyo.await(() -> RoomModel.isManager(viewer[1]));
        post("/v1/manage/room/remove", host[0], "roomId", ROOM, "uid", viewer[1]);
        TestYoyo.await(() -> !RoomModel.isManager(viewer[1]));
    }

    @Test
    public void theNextRoomDoesNotShowTheLastRoomsManagers() throws Exception {
        enter();
        String[] viewer = login("13900000063"), host = login("13800000001");
        post("/v1/manage/room/add", host[0], "roomId", ROOM, "uid", viewer[1]);
        TestYoyo.await(() -> RoomModel.isManager(viewer[1]));
        room.pause().stop().destroy();
        room = Robolectric.buildActivity(LiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("roomId", Integer.parseInt(RIVAL))).setup();
        assertFalse(RoomModel.isManager(viewer[1]));
    }

    @Test
    public void theRoomsStreamPausesWhenTheAppGoesToTheBackgroundAndPlaysOnReturn() throws Exception {
        // the players' lifecycle is one per process: earlier tests leave their activities counted as started
        ReflectionHelpers.setField(com.selterel.playproxy.lifecycle.PlayerLifecycle.getInstance(), "mFinalCount", 0);
        // the players' lifecycle counts started screens across the process: screens earlier tests left started are not this app's
        ReflectionHelpers.setField(com.selterel.playproxy.lifecycle.PlayerLifecycle.getInstance(), "mFinalCount", 0);
        LiveActivity shown = enter();
        RoomVideoFragment video = find(shown.getSupportFragmentManager(), RoomVideoFragment.class);
        assertTrue(streaming(video));
        room.pause().stop(); // home pressed: no screen of the app is started
        assertFalse(streaming(video));
        room.restart().resume(); // back to the app
        TestYoyo.await(() -> streaming(video));
    }

    @Test
    public void heartsInFlightWhenTheRoomPausesLeaveTheTwentyHeartCapWhole() throws Exception {
        LiveActivity shown = open(ROOM);
        View screen = ReflectionHelpers.getField(find(shown.getSupportFragmentManager(), RoomFullScreenInfoFragment.class), "rootView");
        ViewGroup hearts = screen.findViewById(com.selviren.liveroom.R.id.heart_anim);
        android.view.MotionEvent down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0);
        // the viewer taps the room twenty times: twenty hearts rise (frame by frame: idleFor would land them at once)
        for (int i = 0; i < 20; i++) shadowOf(screen).getOnTouchListener().onTouch(screen, down);
        long tapped = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < 1000 && android.os.SystemClock.uptimeMillis() < tapped + 100; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        room.pause().resume(); // covered for a moment: the hearts in flight are dropped
        // a heart's whole flight later, the viewer taps thirty times more
        for (int i = 0; i < 10000 && android.os.SystemClock.uptimeMillis() < tapped + 2200; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        for (int i = 0; i < 30; i++) shadowOf(screen).getOnTouchListener().onTouch(screen, down);
        assertEquals(20, hearts.getChildCount()); // at most twenty fly; the rest wait
    }

    /** Whether the room's video is playing on its player (the vendor player's stand-in), not paused. */
    private static boolean streaming(RoomVideoFragment video) {
        Object player = ReflectionHelpers.getField(video.getVideoView(), "player");
        return ((com.selterel.playproxy.PlayerProxy) ReflectionHelpers.getField(player, "playerProxy")).isPlaying();
    }

    @Test
    public void aPkInTheRoomPlaysThePkStream() throws Exception {
        LiveActivity shown = enter();
        LiveFragment live = find(shown.getSupportFragmentManager(), LiveFragment.class);
        RoomVideoFragment video = find(shown.getSupportFragmentManager(), RoomVideoFragment.class);
        String hostA = login("13800000001")[0], hostB = login("13800000002")[0];
        TestYoyo.post(backend.apiUrl() + "/pk/invite", "friendId=" + RIVAL, hostA);
        TestYoyo.post(backend.apiUrl() + "/pk/join", "", hostB);
        // the overlay stopped the room's own stream when it opened; the PK's stream plays in its place
        TestYoyo.await(() -> pk(live) != null && pk(live).getView() != null);
        TestYoyo.await(video::isPlaying);
        assertTrue(pk(live).isAdded());
    }

    @Test
    public void giftPanelListsTheGiftsAndASendReachesTheRoom() throws Exception {
        ConfigModel.getInstance().setGiftConfigs(null); // the module keeps its gift list per process
        LiveActivity shown = enter();
        TestYoyo.await(() -> ConfigModel.getInstance().getGiftConfigs() != null && RoomModel.getInstance().getGiftStrategy() != null);
        Event.dispatchCustomEvent("action_click_hand_gift"); // the room's gift button
        shadowOf(Looper.getMainLooper()).idle();
        GiftFragment tab = find(shown.getSupportFragmentManager(), GiftFragment.class);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (GiftAbundantRecord g : ReflectionHelpers.<java.util.List<GiftAbundantRecord>>getField(tab, "items")) titles.add(g.getGiftConfigRecord().getTitle());
        assertEquals(java.util.Arrays.asList("Flower", "Heart", "Rocket", "Dragon"), titles);
        // the viewer picks the Heart (10 coins) and sends it
        String session = login("13900000061")[0];
        long before = balance(session);
        GridView page = ReflectionHelpers.<GridView[]>getField(ReflectionHelpers.getField(tab, "adapter"), "mGridViews")[0];
        page.performItemClick(page.getAdapter().getView(1, null, page), 1, 1);
        View panel = find(shown.getSupportFragmentManager(), GiftDialogFragment.class).getView();
        panel.findViewById(com.selviren.liveroom.R.id.gift_give).performClick(); // shows the combo button, which sends
        panel.findViewById(com.selviren.liveroom.R.id.gift_comboView).performClick();
        TestYoyo.await(() -> balance(session) == before - 10);
    }

    @Test
    public void threeGiftsWithAnAnimatedBannerSentAtOnceAllShowInTheRoom() throws Exception {
        String[][] givers = {login("13900000091"), login("13900000092"), login("13900000093")};
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        LiveActivity shown = enter();
        TestYoyo.await(() -> ConfigModel.getInstance().getGiftConfig("heart") != null);
        // the Heart's banner plays a frame animation the app downloaded before
        java.io.File frames = new java.io.File(com.selviren.liveroom.base.utils.FileUtil.getAnimUnZipPath(shown), "heart_bg");
        assertTrue(frames.mkdirs());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(frames, "0.png"))) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.selviren.liveroom.record.GiftConfigRecord heart = ConfigModel.getInstance().getGiftConfig("heart");
        String animation = heart.getBackgroundAppIcon2();
        heart.setBackgroundAppIcon2("heart_bg");
        try {
            Object banners = ReflectionHelpers.getField(find(shown.getSupportFragmentManager(), GiftLayerFragment.class), "mComboGiftView");
            java.util.Set<String> shownSenders = new java.util.HashSet<>();
            for (String slot : new String[]{"aboveView", "belowView"}) {
                ReflectionHelpers.<android.widget.TextView>getField(ReflectionHelpers.getField(banners, slot), "tvSender").addTextChangedListener(new android.text.TextWatcher() {
                    public void beforeTextChanged(CharSequence t, int a, int b, int c) { }
                    public void onTextChanged(CharSequence t, int a, int b, int c) { }
                    public void afterTextChanged(android.text.Editable t) { shownSenders.add(t.toString()); }
                });
            }
            // three viewers send a Heart each; the room hears them in one go, while both banners are still free
            for (String[] giver : givers) get("/yoyo/giftapi/chatroom/sendgiftv2?roomId=" + ROOM + "&type=Heart&number=1", giver[0]);
            for (int i = 0; i < 300 && shownSenders.size() < givers.length; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(10);
            }
            assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("User" + givers[0][1], "User" + givers[1][1], "User" + givers[2][1])), shownSenders);
        } finally {
            heart.setBackgroundAppIcon2(animation);
        }
    }

    @Test
    public void anAdvertWithoutCountdownAfterAnEventsCountdownShowsNoCountdown() throws Exception {
        LiveActivity shown = enter();
        View topic = find(shown.getSupportFragmentManager(), GiftLayerFragment.class).getView().findViewById(com.selviren.liveroom.R.id.gift_advert_img);
        android.widget.TextView countdown = ReflectionHelpers.getField(topic, "countView");
        long now = com.selviren.liveroom.base.utils.TimeUtil.getServerTime();
        // the room's topics as the server gives them: an event that counts down to its end in an hour
        Event.dispatchCustomEvent("action_room_achieve_topic_list", new com.google.gson.Gson().fromJson("{\"et\":[{\"targetUrl\":\"https://events.example/final\","
                + "\"materialUrls\":[\"https://events.example/final.png\"],\"platfromVal\":\"2\",\"startTime\":\"" + (now - 60000) + "\",\"endTime\":\""
                + (now + 3600000) + "\",\"showCountdown\":true}]}", com.selviren.liveroom.record.RoomTopicListRecord.class));
        TestYoyo.await(() -> countdown.getVisibility() == View.VISIBLE);
        // then the event is over and an advert without countdown takes its place
        Event.dispatchCustomEvent("action_room_achieve_topic_list", new com.google.gson.Gson().fromJson("{\"ad\":[{\"id\":5,\"targetUrl\":\"https://shop.example/\","
                + "\"materialUrls\":[\"https://shop.example/ad.png\"],\"platfromVal\":\"2\",\"startTime\":\"" + (now - 60000) + "\",\"endTime\":\""
                + (now + 3600000) + "\"}]}", com.selviren.liveroom.record.RoomTopicListRecord.class));
        for (int i = 0; i < 25; i++) { // the countdown label is refreshed once a second
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.INVISIBLE, countdown.getVisibility());
    }

    @Test
    public void theSitesNewestNoticeIsTheRoomsAnnouncement() throws Exception {
        backend.publishNotice("Tonight's final", backend.apiUrl() + "/i/topic/notice");
        enter();
        // the private-chat list pins the system announcement first
        TestYoyo.await(() -> Recent.getChatData().containsKey(Recent.SystemUid));
        assertEquals("系统公告:Tonight's final", Recent.getChatData().get(Recent.SystemUid).getMsg().get(0).mContent.toString());
    }

    @Test
    public void aViewerCanSwipeToTheOtherLiveShowRooms() throws Exception {
        // the hot-list task is removed when a room finishes, which a destroyed test room did not
        com.selviren.liveroom.base.timer.TimerManage.getInstance().removeTask("get_room_host_singer_list");
        LiveActivity shown = enter();
        LivePresenter rooms = ReflectionHelpers.callInstanceMethod(shown, "presenter");
        TestYoyo.await(rooms::isCanScroll);
    }

    @Test
    public void theAudienceListShowsAViewerInTheRoomAndOpensTheirCard() throws Exception {
        String[] other = login("13900000064");
        get("/yoyo/giftapi/chatroom/joinroom?roomId=" + ROOM, other[0]);
        LiveActivity shown = enter();
        RoomUserCardFragDialog card = card(shown, other[1]);
        assertEquals("User" + other[1], card.getUserCardInfoRecord().getUser().getUsername());
    }

    @Test
    public void aViewerFollowsAnotherFromTheirCard() throws Exception {
        String[] other = login("13900000065");
        get("/yoyo/giftapi/chatroom/joinroom?roomId=" + ROOM, other[0]);
        LiveActivity shown = enter();
        RoomUserCardFragDialog card = card(shown, other[1]);
        card.getView().findViewById(com.selviren.liveroom.R.id.room_card_follow).performClick();
        TestYoyo.await(card::getAttention);
        assertTrue(get("/v1/relation/otfollow", login("13900000061")[0]).contains("User" + other[1]));
    }

    @Test
    public void aRoomManagerKicksAViewerOutFromTheirCard() throws Exception {
        String[] other = login("13900000066");
        get("/yoyo/giftapi/chatroom/joinroom?roomId=" + ROOM, other[0]);
        post("/v1/manage/room/add", login("13800000001")[0], "roomId", ROOM, "uid", login("13900000061")[1]);
        LiveActivity shown = enter();
        RoomUserCardFragDialog card = card(shown, other[1]);
        card.getView().findViewById(com.selviren.liveroom.R.id.room_card_report).performClick(); // the manager's actions
        android.widget.ListView actions = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.selviren.liveroom.R.id.authority_list);
        assertEquals("踢出房间", actions.getAdapter().getItem(1));
        actions.performItemClick(actions.getAdapter().getView(1, null, actions), 1, 1);
        TestYoyo.await(() -> !get("/yoyo/mbgo/room/online_list?roomId=" + ROOM, null).contains("User" + other[1]));
        // the room's chat tells who was kicked by whom
        TestYoyo.await(() -> ShowRoomFromDiscoverTest.shows(shown.getWindow().getDecorView(), "被 User" + login("13900000061")[1] + " 踢出房间"));
    }

    @Test
    public void aKickedViewerIsToldSoAndLeavesTheRoomOnConfirming() throws Exception {
        LiveActivity shown = enter();
        long end = System.currentTimeMillis() / 1000 + 3600; // the stand-in's kick lasts an hour
        get("/yoyo/userapi/usermanage/kickoutroomuser?roomId=" + ROOM + "&userId=" + login("13900000061")[1], login("13800000001")[0]); // its host kicks the viewer
        TestYoyo.await(() -> shown.getSupportFragmentManager().findFragmentByTag("OpenGuardTip") != null);
        View tip = ((androidx.fragment.app.DialogFragment) shown.getSupportFragmentManager().findFragmentByTag("OpenGuardTip")).getDialog().getWindow().getDecorView();
        assertEquals("您已被踢出房间", ((android.widget.TextView) tip.findViewById(com.selviren.liveroom.R.id.shop_car_guard_pop_title)).getText().toString());
        // the notice tells when the kick ends (the minute the kick line gives)
        String told = ((android.widget.TextView) tip.findViewById(com.selviren.liveroom.R.id.shop_car_guard_pop_content)).getText().toString();
        java.text.SimpleDateFormat hm = new java.text.SimpleDateFormat("HH:mm");
        assertTrue(told, told.equals(hm.format(new java.util.Date(end * 1000)) + " 前无法进入该房间")
                || told.equals(hm.format(new java.util.Date((end + 60) * 1000)) + " 前无法进入该房间"));
        tip.findViewById(com.selviren.liveroom.R.id.shop_car_guard_pop_affirm).performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void theGuardListShowsTheRoomsGuardOnline() throws Exception {
        String[] guard = login("13900000067");
        post("/guard/open", guard[0], "token", guard[0], "roomId", ROOM, "type", "2"); // a silver guard (1000 coins)
        get("/yoyo/giftapi/chatroom/joinroom?roomId=" + ROOM, guard[0]);
        LiveActivity shown = enter();
        Event.dispatchCustomEvent("action_click_hand_guard"); // the room's guard button
        shadowOf(Looper.getMainLooper()).idle();
        GuardListDialogFragment guards = find(shown.getSupportFragmentManager(), GuardListDialogFragment.class);
        android.widget.TextView online = guards.getView().findViewById(com.selviren.liveroom.R.id.online_count);
        TestYoyo.await(() -> "1".equals(online.getText().toString()));
        GuardListRecord.ItemsBean shownGuard = ReflectionHelpers.<java.util.List<GuardListRecord.ItemsBean>>getField(guards, "guardList").get(0);
        assertEquals(guard[1], String.valueOf(shownGuard.getUserId()));
        assertEquals(1, shownGuard.getType()); // the module's silver
    }

    @Test
    public void theNobleButtonListsTheRoomsNoblesOnline() throws Exception {
        String[] noble = login("13900000068");
        post("/noble/open", noble[0], "token", noble[0], "level", "3");
        get("/yoyo/giftapi/chatroom/joinroom?roomId=" + ROOM, noble[0]);
        LiveActivity shown = enter();
        View info = find(shown.getSupportFragmentManager(), RoomFullScreenInfoFragment.class).getView();
        info.findViewById(com.selviren.liveroom.R.id.vertical_noble_list).performClick(); // the room's noble button
        shadowOf(Looper.getMainLooper()).idle();
        com.selviren.liveroom.module.live.common.noble.NobleListFragment list =
                find(shown.getSupportFragmentManager(), com.selviren.liveroom.module.live.common.noble.NobleListFragment.class);
        android.widget.TextView count = ReflectionHelpers.getField(list, "mNobleOnlineCount");
        TestYoyo.await(() -> "贵族(1)".equals(count.getText().toString()));
        // the only noble sits in the podium's centre seat
        android.widget.TextView centre = ReflectionHelpers.getField(list, "mNobleName2");
        assertEquals("User" + noble[1], centre.getText().toString());
    }

    @Test
    public void theRoomWelcomesAViewerWhoComesIn() throws Exception {
        LiveActivity shown = enter();
        String[] other = login("13900000074");
        get("/yoyo/giftapi/chatroom/joinroom?roomId=" + ROOM, other[0]);
        TestYoyo.await(() -> ShowRoomFromDiscoverTest.shows(shown.getWindow().getDecorView(), "User" + other[1])
                && ShowRoomFromDiscoverTest.shows(shown.getWindow().getDecorView(), "欢迎"));
    }

    @Test
    public void aViewerSaysALineFromTheChatInputAndTheRoomShowsIt() throws Exception {
        LiveActivity shown = enter();
        Event.dispatchCustomEvent("action_click_hand_chat"); // the room's chat button
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment input = shown.getSupportFragmentManager().findFragmentByTag("public_chat");
        ReflectionHelpers.<android.widget.EditText>getField(input, "mEditText").setText("hi there");
        Thread.sleep(200); // taps closer than 150 ms apart count as one (BaseOnClickListener)
        ReflectionHelpers.<View>getField(input, "mSendText").performClick();
        TestYoyo.await(() -> ShowRoomFromDiscoverTest.shows(shown.getWindow().getDecorView(), "hi there"));
    }

    @Test
    public void aHornFromTheChatInputIsChargedAndItsBannerPlays() throws Exception {
        String session = login("13900000061")[0];
        LiveActivity shown = enter();
        long before = balance(session);
        final boolean[] heard = {false}; // the gift layer's horn banner takes the horn
        ReflectionHelpers.<com.selviren.liveroom.view.HornAnimView>getField(find(shown.getSupportFragmentManager(), GiftLayerFragment.class), "mHornAnimView")
                .addOnHornAnimationListener(new com.selviren.liveroom.view.HornAnimView.OnHornAnimationListener() {
                    public void onStart() { heard[0] = true; }
                    public void onStart(com.selviren.liveroom.view.HornAnimView.Horn horn) { }
                    public void onStop(com.selviren.liveroom.view.HornAnimView.Horn horn) { }
                    public void onStop() { }
                });
        Event.dispatchCustomEvent("action_click_hand_chat"); // the room's chat button
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment input = shown.getSupportFragmentManager().findFragmentByTag("public_chat");
        Thread.sleep(200); // taps closer than 150 ms apart count as one (BaseOnClickListener)
        ReflectionHelpers.<View>getField(input, "mTypeBroad").performClick(); // the horn
        ReflectionHelpers.<android.widget.EditText>getField(input, "mEditText").setText("see you at nine");
        Thread.sleep(200);
        ReflectionHelpers.<View>getField(input, "mSendText").performClick();
        TestYoyo.await(() -> balance(session) == before - 200);
        TestYoyo.await(() -> heard[0]);
    }

    @Test
    public void theCarButtonListsTheVehiclesInTheRoom() throws Exception {
        String[] driver = login("13900000073");
        post("/vehicle/buy", driver[0], "token", driver[0], "url", "http://img.example/car7.png");
        get("/yoyo/giftapi/chatroom/joinroom?roomId=" + ROOM, driver[0]);
        get("/yoyo/id-api/vehicle/AddUserVehicleToRoomList?roomId=" + ROOM, driver[0]); // the driver's room parks it
        LiveActivity shown = enter();
        View info = find(shown.getSupportFragmentManager(), RoomFullScreenInfoFragment.class).getView();
        info.findViewById(com.selviren.liveroom.R.id.push_ui_vertical_car).performClick(); // the room's car button
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment cars = shown.getSupportFragmentManager().findFragmentByTag("car_list");
        RecyclerView list = cars.getView().findViewById(com.selviren.liveroom.R.id.car_list);
        TestYoyo.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aTapOnADriverInTheCarListOpensTheirCard() throws Exception {
        String[] driver = login("13900000081");
        post("/vehicle/buy", driver[0], "token", driver[0], "url", "http://img.example/car8.png");
        get("/yoyo/giftapi/chatroom/joinroom?roomId=" + ROOM, driver[0]);
        get("/yoyo/id-api/vehicle/AddUserVehicleToRoomList?roomId=" + ROOM, driver[0]); // the driver's room parks it
        LiveActivity shown = enter();
        find(shown.getSupportFragmentManager(), RoomFullScreenInfoFragment.class).getView()
                .findViewById(com.selviren.liveroom.R.id.push_ui_vertical_car).performClick(); // the room's car button
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = shown.getSupportFragmentManager().findFragmentByTag("car_list").getView().findViewById(com.selviren.liveroom.R.id.car_list);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> cars = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        TestYoyo.await(() -> cars.getItemCount() > 0);
        RecyclerView.ViewHolder row = cars.createViewHolder(list, 0);
        cars.bindViewHolder(row, 0);
        java.util.List<com.selviren.liveroom.record.UserCarRecord> parked = ReflectionHelpers.getField(cars, "carList");
        Thread.sleep(200); // taps closer than 150 ms apart count as one (BaseOnClickListener)
        ReflectionHelpers.<View>getField(row, "rootView").performClick(); // one tap on the first driver
        shadowOf(Looper.getMainLooper()).idle();
        RoomUserCardFragDialog card = (RoomUserCardFragDialog) shown.getSupportFragmentManager().findFragmentByTag(RoomUserCardFragDialog.class.getName());
        assertTrue(card != null);
        assertEquals(parked.get(0).getRealUser().getUid(), card.getUserId());
    }

    @Test
    public void aDragonRedPacketDroppedInTheRoomIsDrawnAndItsDetailListsWhoGotWhat() throws Exception {
        String[] giver = login("13900000069");
        LiveActivity shown = enter();
        // signed in by their mobile: the room lets only viewers with a phone draw
        com.selterel.tga.data.DataCacheManager.getInstance().getUserCache().getUserInfo().setPhoneNum("13900000061");
        get("/yoyo/giftapi/chatroom/sendgiftv2?roomId=" + ROOM + "&type=Rocket&number=1", giver[0]); // 500 coins drop a red packet
        GiftLayerFragment layer = find(shown.getSupportFragmentManager(), GiftLayerFragment.class);
        View packet = ReflectionHelpers.getField(ReflectionHelpers.getField(layer, "mDragonRedBagView"), "mRedpacket");
        View bag = ReflectionHelpers.getField(ReflectionHelpers.getField(layer, "mDragonRedBagView"), "mView");
        TestYoyo.await(() -> bag.getVisibility() == View.VISIBLE);
        Thread.sleep(3100); // it opens 3 s after the drop
        packet.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.selviren.liveroom.module.live.common.giftlayer.dragonredbag.DragRedpacketResultFragDialog result =
                (com.selviren.liveroom.module.live.common.giftlayer.dragonredbag.DragRedpacketResultFragDialog) layer.getChildFragmentManager().findFragmentByTag("dragRedpacket_result");
        TestYoyo.await(() -> ReflectionHelpers.getField(result, "record") != null);
        assertEquals(0, ReflectionHelpers.<com.selviren.liveroom.record.DragRedResultRecord>getField(result, "record").getCode());
        Thread.sleep(200); // taps closer than 150 ms apart count as one (BaseOnClickListener)
        ReflectionHelpers.<View>getField(result, "redPaketDetailBtn").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment details = layer.getChildFragmentManager().findFragmentByTag("dragRedpacketDetailFragDialog");
        TestYoyo.await(() -> ReflectionHelpers.getField(details, "adpter") != null
                && ReflectionHelpers.<java.util.List<?>>getField(ReflectionHelpers.getField(details, "adpter"), "list").size() == 1);
        com.selviren.liveroom.record.DragRedPaketRecord got = (com.selviren.liveroom.record.DragRedPaketRecord)
                ReflectionHelpers.<java.util.List<?>>getField(ReflectionHelpers.getField(details, "adpter"), "list").get(0);
        assertEquals("User" + login("13900000061")[1] + " 10", got.getName() + " " + got.getCount());
    }

    @Test
    public void aRoomManagerMutesAViewerFromTheirCard() throws Exception {
        String[] other = login("13900000070");
        get("/yoyo/giftapi/chatroom/joinroom?roomId=" + ROOM, other[0]);
        post("/v1/manage/room/add", login("13800000001")[0], "roomId", ROOM, "uid", login("13900000061")[1]);
        LiveActivity shown = enter();
        RoomUserCardFragDialog card = card(shown, other[1]);
        card.getView().findViewById(com.selviren.liveroom.R.id.room_card_report).performClick(); // the manager's actions
        android.widget.ListView actions = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.selviren.liveroom.R.id.authority_list);
        assertEquals("禁言", actions.getAdapter().getItem(2));
        actions.performItemClick(actions.getAdapter().getView(2, null, actions), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog lengths = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("永久", lengths.getListView().getAdapter().getItem(6)); // the card allows a mute for ever (blockForever)
        shadowOf(lengths).clickOnItem(6);
        TestYoyo.await(() -> new org.json.JSONObject(get("/yoyo/userapi/user/getappusercardinfo?roomId=" + ROOM + "&userId=" + other[1], null))
                .getJSONObject("data").getJSONObject("blockInfo").getLong("expiredTime") >= 3849955200L); // from here the room shows it as for ever
        // the room's chat tells who was muted by whom
        TestYoyo.await(() -> ShowRoomFromDiscoverTest.shows(shown.getWindow().getDecorView(), "被 User" + login("13900000061")[1] + "禁言"));
    }

    @Test
    public void aRedPacketDroppedInTheRoomIsOpenedForItsCoins() throws Exception {
        String[] giver = login("13900000071");
        String viewer = login("13900000061")[0];
        LiveActivity shown = enter();
        // signed in by their mobile: the room lets only viewers with a phone open one
        com.selterel.tga.data.DataCacheManager.getInstance().getUserCache().getUserInfo().setPhoneNum("13900000061");
        long before = balance(viewer);
        post("/envelope/send", null, "token", giver[0], "roomId", ROOM, "total", "100", "count", "2"); // two shares of 50 coins
        GiftLayerFragment layer = find(shown.getSupportFragmentManager(), GiftLayerFragment.class);
        View packet = ReflectionHelpers.getField(ReflectionHelpers.getField(layer, "mRedpacketView"), "mView");
        TestYoyo.await(() -> packet.getVisibility() == View.VISIBLE);
        ReflectionHelpers.<View>getField(ReflectionHelpers.getField(layer, "mRedpacketView"), "mIconImg").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestYoyo.await(() -> balance(viewer) == before + 50);
        android.widget.TextView amount = ReflectionHelpers.getField(layer.getChildFragmentManager().findFragmentByTag("redpacket_result"), "content2Txt");
        TestYoyo.await(() -> "50".equals(amount.getText().toString()));
        // the room's chat tells who got what
        TestYoyo.await(() -> ShowRoomFromDiscoverTest.shows(shown.getWindow().getDecorView(), "领取了 User" + giver[1] + " 的 红包,获取了 50 龙币"));
    }

    @Test
    public void aViewerComingInAfterARedPacketDroppedStillSeesIt() throws Exception {
        String[] giver = login("13900000072");
        post("/envelope/send", null, "token", giver[0], "roomId", ROOM, "total", "100", "count", "2");
        LiveActivity shown = enter();
        GiftLayerFragment layer = find(shown.getSupportFragmentManager(), GiftLayerFragment.class);
        View packet = ReflectionHelpers.getField(ReflectionHelpers.getField(layer, "mRedpacketView"), "mView");
        TestYoyo.await(() -> packet.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theSingGiftRequestsASongForItsPrice() throws Exception {
        ConfigModel.getInstance().setGiftConfigs(null); // the module keeps its gift list per process
        LiveActivity shown = enter();
        TestYoyo.await(() -> ConfigModel.getInstance().getGiftConfigs() != null && RoomModel.getInstance().getGiftStrategy() != null);
        Event.dispatchCustomEvent("action_click_hand_gift"); // the room's gift button
        shadowOf(Looper.getMainLooper()).idle();
        GiftDialogFragment panel = find(shown.getSupportFragmentManager(), GiftDialogFragment.class);
        ReflectionHelpers.<androidx.viewpager.widget.ViewPager>getField(panel, "mGiftViewPager").setCurrentItem(1); // the 趣味 tab: the sing gift
        shadowOf(Looper.getMainLooper()).idle();
        GiftFragment fun = (GiftFragment) ReflectionHelpers.<java.util.List<?>>getField(panel, "mGiftFrags").get(1);
        GridView page = ReflectionHelpers.<GridView[]>getField(ReflectionHelpers.getField(fun, "adapter"), "mGridViews")[0];
        page.performItemClick(page.getAdapter().getView(0, null, page), 0, 0);
        String session = login("13900000061")[0];
        long before = balance(session);
        panel.getView().findViewById(com.selviren.liveroom.R.id.gift_give).performClick(); // opens the song request
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment song = shown.getSupportFragmentManager().findFragmentByTag("song_dialog");
        ReflectionHelpers.<android.widget.EditText>getField(song, "nameInput").setText("Moon River");
        Thread.sleep(200); // taps closer than 150 ms apart count as one (BaseOnClickListener)
        ReflectionHelpers.<View>getField(song, "confirmTxt").performClick();
        TestYoyo.await(() -> balance(session) == before - 100);
    }

    @Test
    public void aGiftPanelWithTwentyTabsKeepsTheLastButtonForTheViewersInventory() throws Exception {
        ConfigModel.getInstance().setGiftConfigs(null); // the module keeps its gift list per process
        LiveActivity shown = enter();
        TestYoyo.await(() -> ConfigModel.getInstance().getGiftConfigs() != null && RoomModel.getInstance().getGiftStrategy() != null);
        java.util.List<com.selviren.liveroom.record.GiftStrategyRecord.Tab> tabs = RoomModel.getInstance().getGiftStrategy().getTabItems();
        int n = tabs.size();
        try {
            while (tabs.size() < 20) tabs.add(tabs.get(0)); // a gift strategy with as many tabs as the panel has buttons
            Event.dispatchCustomEvent("action_click_hand_gift"); // the room's gift button
            shadowOf(Looper.getMainLooper()).idle();
            GiftDialogFragment panel = find(shown.getSupportFragmentManager(), GiftDialogFragment.class);
            android.widget.RadioGroup buttons = ReflectionHelpers.getField(panel, "mGiftRG");
            assertEquals(20, buttons.getChildCount());
            assertEquals("库存", ((android.widget.RadioButton) buttons.getChildAt(19)).getText().toString());
        } finally {
            tabs.subList(n, tabs.size()).clear(); // the strategy is one per process: given back as found
        }
    }

    @Test
    public void anotherViewersPaidBarrageFliesOverTheRoom() throws Exception {
        String[] other = login("13900000075");
        LiveActivity shown = enter();
        get("/yoyo/giftapi/chatroom/sendbulletscreengift?roomId=" + ROOM + "&type=appbs&content=goodnight", other[0]); // a paid bullet line
        ViewGroup barrage = find(shown.getSupportFragmentManager(), GiftLayerFragment.class).getView().findViewById(com.selviren.liveroom.R.id.anim_barrage);
        // the barrage layer's dispatcher keeps the line it flew last (under Robolectric it has flown by the next look)
        TestYoyo.await(() -> barrage.getChildCount() > 0 && ReflectionHelpers.getField(barrage.getChildAt(0), "barrageView") != null
                && ReflectionHelpers.<android.widget.TextView>getField(ReflectionHelpers.getField(barrage.getChildAt(0), "barrageView"), "textView")
                        .getText().toString().equals("User" + other[1] + " : goodnight"));
    }

    @Test
    public void aPrivateLineToTheViewerReachesTheirRoom() throws Exception {
        String[] other = login("13900000076");
        enter();
        String me = login("13900000061")[1];
        // the stand-in sends a private line to the addressee's chat socket only
        TestYoyo.post(System.getProperty("yoyo.base.url") + "yoyo-api/api/chat/sendMessage?roomId=" + ROOM + "&toUid=" + me
                + "&message=psst&inPrivate=true", null, other[0]);
        TestYoyo.await(() -> Recent.getChatData().containsKey(other[1]));
    }

    @Test
    public void aHostEndingTheLiveSendsTheViewerToTheEndPage() throws Exception {
        LiveActivity shown = enter();
        String host = login("13800000001")[0];
        post("/a4/live/close", host); // the camera live's end
        try {
            TestYoyo.await(() -> {
                Intent next = shadowOf(shown).peekNextStartedActivity();
                return next != null && com.selviren.liveroom.module.live.pull.end.ViewEndActivity.class.getName().equals(next.getComponent().getClassName());
            });
            assertEquals(Integer.parseInt(ROOM), shadowOf(shown).getNextStartedActivity().getIntExtra("roomId", 0));
        } finally {
            post("/a4/live/start", host); // the other tests watch this host
        }
    }

    @Test
    public void theHostsAvatarOpensTheirCardWhichFollowsThem() throws Exception {
        String viewer = login("13900000061")[0];
        LiveActivity shown = enter();
        View info = find(shown.getSupportFragmentManager(), RoomFullScreenInfoFragment.class).getView();
        info.findViewById(com.selviren.liveroom.R.id.push_ui_icon).performClick(); // the host's avatar
        shadowOf(Looper.getMainLooper()).idle();
        com.selviren.liveroom.module.card.RoomHostCardFragDialog card = (com.selviren.liveroom.module.card.RoomHostCardFragDialog)
                shown.getSupportFragmentManager().findFragmentByTag(com.selviren.liveroom.module.card.RoomHostCardFragDialog.class.getName());
        Thread.sleep(200); // taps closer than 150 ms apart count as one (BaseOnClickListener)
        card.getView().findViewById(com.selviren.liveroom.R.id.btn_host_attention).performClick();
        try {
            TestYoyo.await(card::isAttention);
            assertTrue(get("/v1/relation/otfollow", viewer).contains("Host A"));
        } finally {
            post("/v1/relation/unfollow", viewer, "actionUid", ROOM);
        }
    }

    @Test
    public void theRankButtonListsWhoGaveMostInThisLive() throws Exception {
        String[] giver = login("13900000077");
        get("/yoyo/giftapi/chatroom/sendgiftv2?roomId=" + ROOM + "&type=Heart&number=1", giver[0]);
        LiveActivity shown = enter();
        View info = find(shown.getSupportFragmentManager(), RoomFullScreenInfoFragment.class).getView();
        info.findViewById(com.selviren.liveroom.R.id.push_ui_vertical_rank).performClick(); // the room's rank button
        shadowOf(Looper.getMainLooper()).idle();
        com.selviren.liveroom.module.live.common.contribution.ContriFragment day =
                find(shown.getSupportFragmentManager(), com.selviren.liveroom.module.live.common.contribution.ContriFragment.class);
        android.widget.ExpandableListAdapter rank = ((android.widget.ExpandableListView) day.getView()
                .findViewById(com.selviren.liveroom.R.id.contri_list)).getExpandableListAdapter();
        TestYoyo.await(() -> {
            for (int i = 0; i < rank.getChildrenCount(0); i++)
                if (giver[1].equals(((com.selviren.liveroom.module.live.common.contribution.ContriListRecord.ContriRecord) rank.getChild(0, i)).userId)) return true;
            return false;
        });
    }

    @Test
    public void theRankSheetsGiftRecordsListAGiftSentInTheRoom() throws Exception {
        String[] giver = login("13900000079");
        get("/yoyo/giftapi/chatroom/sendgiftv2?roomId=" + ROOM + "&type=Heart&number=2", giver[0]);
        LiveActivity shown = enter();
        find(shown.getSupportFragmentManager(), RoomFullScreenInfoFragment.class).getView()
                .findViewById(com.selviren.liveroom.R.id.push_ui_vertical_rank).performClick(); // the room's rank button
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200); // taps closer than 150 ms apart count as one (BaseOnClickListener)
        find(shown.getSupportFragmentManager(), com.selviren.liveroom.module.live.common.contribution.RoomContributionFrag.class).getView()
                .findViewById(com.selviren.liveroom.R.id.parent_gift).performClick(); // its gift records tab
        RecyclerView list = find(shown.getSupportFragmentManager(), com.selviren.liveroom.module.live.common.contribution.GiftRecordFragment.class)
                .getView().findViewById(com.selviren.liveroom.R.id.rvRecordList);
        TestYoyo.await(() -> list.getChildCount() > 0 && ((android.widget.TextView) list.getChildAt(0)
                .findViewById(com.selviren.liveroom.R.id.item_contri_username)).getText().toString().equals("User" + giver[1]));
    }

    @Test
    public void theStarButtonListsThisWeeksGiftStars() throws Exception {
        get("/yoyo/giftapi/chatroom/sendgiftv2?roomId=" + ROOM + "&type=Heart&number=1", login("13900000078")[0]);
        LiveActivity shown = enter();
        TestYoyo.await(() -> !RoomModel.getInstance().getWeekStarList(true).isEmpty()); // the room's stars are in
        View info = find(shown.getSupportFragmentManager(), RoomFullScreenInfoFragment.class).getView();
        Thread.sleep(200); // taps closer than 150 ms apart count as one (BaseOnClickListener)
        info.findViewById(com.selviren.liveroom.R.id.push_ui_vertical_star).performClick(); // the room's week-star button
        shadowOf(Looper.getMainLooper()).idle();
        com.selviren.liveroom.module.live.common.star.StarFragment stars = find(shown.getSupportFragmentManager(), com.selviren.liveroom.module.live.common.star.StarFragment.class);
        android.widget.ListView list = stars.getView().findViewById(com.selviren.liveroom.R.id.star_list);
        TestYoyo.await(() -> list.getAdapter().getCount() > 0);
    }

    @Test
    public void theLetterButtonOpensTheAppsPrivateChat() throws Exception {
        LiveActivity shown = enter();
        View info = find(shown.getSupportFragmentManager(), RoomFullScreenInfoFragment.class).getView();
        Thread.sleep(200); // taps closer than 150 ms apart count as one (BaseOnClickListener)
        info.findViewById(com.selviren.liveroom.R.id.include_bottom_icon).findViewById(com.selviren.liveroom.R.id.push_ui_foot_pletter)
                .performClick(); // the viewer's letter button
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.getSupportFragmentManager().findFragmentByTag("MyMessageDialogFragment")
                instanceof com.selterel.tga.clean.personal.message.MyMessageDialogFragment);
    }

    /** Opens [uid]'s card by tapping their avatar in the room's audience row, once the card has loaded. */
    private static RoomUserCardFragDialog card(LiveActivity shown, String uid) throws Exception {
        View info = find(shown.getSupportFragmentManager(), RoomFullScreenInfoFragment.class).getView();
        RecyclerView row = info.findViewById(com.selviren.liveroom.R.id.push_ui_audience_list);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> audience = (RecyclerView.Adapter<RecyclerView.ViewHolder>) row.getAdapter();
        TestYoyo.await(() -> at(uid) >= 0 && audience.getItemCount() > at(uid));
        RecyclerView.ViewHolder avatar = audience.createViewHolder(row, 0);
        audience.bindViewHolder(avatar, at(uid));
        ReflectionHelpers.<View>getField(avatar, "headImg").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoomUserCardFragDialog card = (RoomUserCardFragDialog) shown.getSupportFragmentManager().findFragmentByTag(RoomUserCardFragDialog.class.getName());
        TestYoyo.await(() -> card.getUserCardInfoRecord() != null);
        Thread.sleep(200); // taps closer than 150 ms apart count as one (BaseOnClickListener)
        return card;
    }

    /** Where [uid] stands in the room's audience list (-1: not listed). */
    private static int at(String uid) {
        java.util.List<RoomUserRecord> users = RoomModel.getInstance().getUserList();
        for (int i = 0; users != null && i < users.size(); i++) if (uid.equals(String.valueOf(users.get(i).getUserId()))) return i;
        return -1;
    }

    private static long balance(String session) throws Exception {
        return Long.parseLong(new org.json.JSONObject(get("/v1/wallet/info", session)).getJSONObject("data").getString("balance"));
    }

    /** Hands [json] to the room's socket parser, as a line come on the room's socket. */
    private static void fromSocket(String json) throws Exception {
        ReflectionHelpers.<ChatParseManager>getField(ChatManage.getInstance(), "parseManger").onMessage(json);
    }

    private static PkFragment pk(LiveFragment room) {
        return (PkFragment) room.getChildFragmentManager().findFragmentByTag(PkFragment.class.getName());
    }

    private static View tip(View v) {
        if (v instanceof TaskFinishTipView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = tip(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
