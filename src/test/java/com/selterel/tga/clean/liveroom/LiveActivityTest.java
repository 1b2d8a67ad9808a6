package com.selterel.tga.clean.liveroom;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selterel.livecore.live.chatinput.ChatInputEvent;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.router.room.EventPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A room tapped in a J list goes through the dispatcher to the clean watching room: the room shows
 * the stand-in's room info, its player starts on the stand-in's stream, and a line written in the
 * room's chat input reaches the stand-in's chat of that room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LiveActivityTest extends WatchingRoom {

    @Test
    public void roomFromTheListShowsPlaysAndSendsChat() throws Exception {
        final LiveActivity room = openRoom();
        // the chat tab is the room's first page
        assertTrue(room.chatListFragment.isAdded());
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) room.findViewById(com.selterel.tga.R.id.vp)).getCurrentItem());

        // a line written in the room's chat input
        final int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        ChatInputEvent.reporter.report(room, 0, "hello room");
        final OkHttpClient http = new OkHttpClient();
        final String history = System.getProperty("app.api.url") + "/v1/room/historyMsg?roomId=" + ROOM;
        waitFor(() -> http.newCall(new Request.Builder().url(history).build()).execute().body().string()
                .contains("hello room"));
        // the sender is told of no failure (the line's local copy, made from the signed-in account, shows on the main thread)
        final long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), toasts, org.robolectric.shadows.ShadowToast.shownToastCount());
    }

    @Test
    public void privateChatButtonOpensTheMessageSheet() throws Exception {
        LiveActivity room = openRoom();
        room.findViewById(com.selterel.tga.R.id.imgIm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(room.getSupportFragmentManager().findFragmentByTag("MyMessageDialogFragment")
                instanceof com.selterel.tga.clean.personal.message.MyMessageDialogFragment);
    }

    @Test
    public void otherViewersLinesOpenNoChatInputAndTheBottomBarsChatOpensOne() throws Exception {
        final LiveActivity room = openRoom();
        waitForChatLine(room);
        post("/a4/chat/send", login("13900000041")[0], "roomId", ROOM, "content", "first line");
        post("/a4/chat/send", login("13900000042")[0], "roomId", ROOM, "content", "second line");
        waitFor(() -> room.chatListFragment.getChatListLayout().getMsgCount() >= 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, chatInputs(room));
        room.findViewById(com.selterel.tga.R.id.imgMsg).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, chatInputs(room));
    }

    private static long chatInputs(LiveActivity room) {
        return room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.selterel.livecore.live.chatinput.ChatSendDialog).count();
    }

    @Test
    public void aPkInTheRoomKeepsThePlayerOnTheRoomsStream() throws Exception {
        network(android.net.ConnectivityManager.TYPE_WIFI); // no mobile-data warning holding the stream
        final LiveActivity room = openRoom();
        waitForChatLine(room);
        post("/pk/invite", login("13800000001")[0], "friendId", "100002");
        // the PK starts: the room hears it on its chat line and goes into it; the overlay opens and its view hands the room the PK's stream
        post("/pk/join", login("13800000002")[0]);
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag(com.selterel.pkroom.pk.frag.PkFragment.class.getName()) != null
                && room.getSupportFragmentManager().findFragmentByTag(com.selterel.pkroom.pk.frag.PkFragment.class.getName()).getView() != null);
        // the overlay heard the PK's start: it counts the scoring down
        final Object pk = room.getSupportFragmentManager().findFragmentByTag(com.selterel.pkroom.pk.frag.PkFragment.class.getName());
        waitFor(() -> ReflectionHelpers.getField(pk, "countDownTimer") != null);
        waitFor(() -> room.getLivePlayer().isReady());
        com.selterel.tga.clean.commonlive.LiveStreamData played = org.robolectric.util.ReflectionHelpers.getField(room.getLivePlayer(), "streamData");
        assertTrue(played.url != null && !played.url.isEmpty());
    }

    @Test
    public void thePkOverlaysGiftButtonOpensTheGiftPanel() throws Exception {
        final LiveActivity room = openRoom();
        waitForChatLine(room);
        post("/pk/invite", login("13800000001")[0], "friendId", "100002");
        post("/pk/join", login("13800000002")[0]);
        final String tag = com.selterel.pkroom.pk.frag.PkFragment.class.getName();
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ReflectionHelpers.getField(room.getSupportFragmentManager().findFragmentByTag(tag), "countDownTimer") != null);
        room.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(com.selterel.tga.R.id.img_pk_gift).performClick();
        room.getSupportFragmentManager().executePendingTransactions();
        assertTrue(room.getSupportFragmentManager().findFragmentByTag("tag_gift_dialog") != null);
    }

    @Test
    public void aSecondLinkMicPreviewReusesTheFloatingLayout() throws Exception {
        final LiveActivity room = openRoom();
        com.selterel.tga.clean.linkmic.LinkMicModel.LinkMicCallback preview =
                ReflectionHelpers.getField(ReflectionHelpers.getField(room, "linkMicModel"), "listener");
        preview.onViewClick(new android.view.View(room));
        preview.onViewClick(new android.view.View(room));
        assertEquals(ReflectionHelpers.getField(room, "rlRootView"), room.dragLayout.getParent());
    }

    @Test
    public void aRedEnvelopeDroppedInTheRoomOpensForTheRoom() throws Exception {
        final LiveActivity room = openRoom("13900000045", new EventPayload());
        com.selterel.tga.data.DataCacheManager.getInstance().getUserCache().setPhoneNum("13900000045"); // signed in by phone
        waitForChatLine(room);
        // no envelope yet: the panel's envelope button is hidden
        final android.view.View button = ((android.view.View) ReflectionHelpers.getField(ReflectionHelpers.getField(room, "giftsView"),
                "mRedEnvelopeView")).findViewById(com.selterel.tga.R.id.rl_container);
        assertEquals(android.view.View.GONE, button.getVisibility());
        post("/envelope/send", null, "roomId", ROOM, "total", "300", "count", "3", "token", login("13900000046")[0]);
        waitFor(() -> button.getVisibility() == android.view.View.VISIBLE);
        button.performClick();
        // the envelope opens in the room it fell in (the panel learnt the room): a share, not "没加载出来"
        waitFor(() -> {
            Object dialog = room.getSupportFragmentManager().findFragmentByTag("RedEnvelopeDialog");
            return dialog != null && (int) ReflectionHelpers.getField(dialog, "openResult") == 1;
        });
    }

    @Test
    public void aViewerTheHostBlocksIsShownTheKickOutNotice() throws Exception {
        String viewer = login("13900000032")[1];
        final LiveActivity room = openRoom("13900000032", new EventPayload());
        waitForChatLine(room);
        post("/v1/manage/user/block", login("13800000001")[0], "roomId", ROOM, "uid", viewer);
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("kickOut") instanceof com.selterel.tga.clean.liveroom.dialog.KickOutDialog);
        // the notice tells until when the room stays closed: the kick's expire (a block's has no end), not the viewer's id
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.TextView until = ReflectionHelpers.getField(room.getSupportFragmentManager().findFragmentByTag("kickOut"), "tvTime");
        assertTrue(until.getText().toString(), until.getText().toString().startsWith(com.selterel.utils.time.TimeUtil2.formatTime(3849955200L)));
    }

    @Test
    public void aMutedViewersChatLineBringsTheMuteNoticeWithTheMutesEnd() throws Exception {
        String viewer = login("13900000036")[1];
        final LiveActivity room = openRoom("13900000036", new EventPayload());
        post("/v1/manage/user/mute", login("13800000001")[0], "roomId", ROOM, "uid", viewer);
        ChatInputEvent.reporter.report(room, 0, "may I speak");
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("block") instanceof com.selterel.tga.clean.liveroom.dialog.BlockDialog);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the stand-in mutes for a day
        android.widget.TextView until = ReflectionHelpers.getField(room.getSupportFragmentManager().findFragmentByTag("block"), "tvTime");
        String tomorrow = com.selterel.utils.time.TimeUtil2.format(System.currentTimeMillis() + 86_400_000L, "yyyy-MM-dd");
        assertTrue(until.getText().toString(), until.getText().toString().startsWith(tomorrow));
    }

    @Test
    public void fullScreenVehicleButtonOpensTheNobleGuardAndVehicleTabs() throws Exception {
        String[] guard = login("13900000033");
        post("/guard/open", null, "token", guard[0], "roomId", ROOM, "type", "2");
        final LiveActivity room = openRoom();
        // full screen, from the half-screen player's zoom button
        room.findViewById(com.selterel.tga.R.id.iv_zoom_s).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        room.findViewById(com.selterel.tga.R.id.img_zuojia).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final androidx.fragment.app.Fragment tabs = room.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(tabs instanceof com.selterel.lzroom.tab.distinguished.DistinguishedDialog);
        // the guard tab lists the room's guard
        ((androidx.viewpager.widget.ViewPager) tabs.getView().findViewById(com.selterel.tga.R.id.vp)).setCurrentItem(1);
        final androidx.fragment.app.Fragment guards = tabs.getChildFragmentManager().getFragments().get(1)
                .getChildFragmentManager().findFragmentByTag("GuardListFragment");
        waitFor(() -> {
            androidx.recyclerview.widget.RecyclerView list = guards.getView().findViewById(com.selterel.tga.R.id.recyclerView);
            for (int i = 0; i < list.getChildCount(); i++) {
                android.widget.TextView name = list.getChildAt(i).findViewById(com.selterel.tga.R.id.tv_name);
                if (name != null && name.getText().toString().equals("User" + guard[1])) return true;
            }
            return false;
        });
    }

    @Test
    public void goingFullScreenReportsTheWatchInTheBigWindow() throws Exception {
        final LiveActivity room = openRoom();
        org.robolectric.shadows.ShadowLog.reset();
        room.findViewById(com.selterel.tga.R.id.iv_zoom_s).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("UmengAnalytics").stream()
                .anyMatch(log -> log.msg.contains("eid_watch_live_v3") && log.msg.contains("window=big")));
    }

    @Test
    public void aBigGiftInAnotherRoomIsTheRoomsHeadline() throws Exception {
        String[] fan = login("13900000034");
        final LiveActivity room = openRoom();
        waitForChatLine(room);
        final java.util.List<com.selterel.livecore.domain.model.headline.HeadLineModel> heads = new java.util.ArrayList<>();
        com.selterel.livearch.viewmodel.ViewModelUtils.get(room, com.selterel.livecore.live.headline.HeadLineViewModel.class)
                .observe(room, new com.selterel.livearch.viewmodel.DataCallback<com.selterel.livecore.domain.model.headline.HeadLineModel>() {
                    @Override
                    public void run(com.selterel.livecore.domain.model.headline.HeadLineModel head) {
                        heads.add(head);
                    }
                });
        post("/item/send", null, "token", fan[0], "roomId", "100002", "itemType", "Rocket", "number", "1");
        waitFor(() -> !heads.isEmpty());
        com.selterel.livecore.domain.model.headline.GiftHeadModel head = (com.selterel.livecore.domain.model.headline.GiftHeadModel) heads.get(0);
        assertEquals("Rocket", head.getGiftName());
        assertEquals(100002, head.getRoomId());
    }

    @Test
    public void fullScreenRoomFliesAnotherViewersChatAsDanmaku() throws Exception {
        String other = login("13900000035")[0];
        final LiveActivity room = openRoom();
        waitForChatLine(room);
        room.findViewById(com.selterel.tga.R.id.iv_zoom_s).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final master.flame.danmaku.ui.widget.DanmakuView danmaku = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(room, "getPlayerView"), "barrageController");
        post("/a4/chat/send", other, "roomId", ROOM, "content", "hi all");
        waitFor(() -> danmaku.getDanmakuCount() >= 1);
    }

    /** The full-screen danmaku flies at the barrage text size, and shows again once the player view pauses and resumes it. */
    @Test
    public void fullScreenDanmakuHasItsTextSizeAndShowsAgainAfterAPause() throws Exception {
        String other = login("13900000035")[0];
        final LiveActivity room = openRoom();
        waitForChatLine(room);
        room.findViewById(com.selterel.tga.R.id.iv_zoom_s).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final com.selterel.tga.barrage.BarrageView danmaku = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(room, "getPlayerView"), "barrageController");
        post("/a4/chat/send", other, "roomId", ROOM, "content", "big line");
        waitFor(() -> danmaku.getDanmakuCount() >= 1);
        java.util.List<master.flame.danmaku.danmaku.model.BaseDanmaku> shown = ReflectionHelpers.getField(
                ReflectionHelpers.getField(ReflectionHelpers.getField(danmaku, "handler"), "danmakus"), "items");
        assertTrue(String.valueOf(shown.get(0).textSize), shown.get(0).textSize > 0);
        danmaku.onPause();
        danmaku.onResume();
        assertTrue(danmaku.isDanmakuVisible());
    }

    @Test
    public void theSameChatLineAgainAtOnceGetsTheRepeatNotice() throws Exception {
        final LiveActivity room = openRoom("13900000039", new EventPayload());
        ChatInputEvent.reporter.report(room, 0, "same line");
        // the sends are checked on a background thread: the line typed again once the first is counted is refused
        final long[] next = {System.currentTimeMillis() + 200};
        waitFor(() -> {
            if (org.robolectric.shadows.ShadowToast.showedToast("请勿在短时间内连续发布重复消息")) return true;
            if (System.currentTimeMillis() >= next[0]) {
                ChatInputEvent.reporter.report(room, 0, "same line");
                next[0] = System.currentTimeMillis() + 200;
            }
            return false;
        });
    }

    @Test
    public void aHornSentInAnotherRoomPlaysInTheFullScreenHornBar() throws Exception {
        String sender = login("13900000037")[0];
        final LiveActivity room = openRoom();
        waitForChatLine(room);
        room.findViewById(com.selterel.tga.R.id.iv_zoom_s).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        post("/horn/send", null, "token", sender, "roomId", "100002", "content", "hear me");
        waitFor(() -> {
            android.widget.TextView horn = room.findViewById(com.selterel.tga.R.id.tv_horn);
            return horn != null && horn.getText().toString().endsWith("hear me");
        });
    }

    @Test
    public void aWorldBulletSentInAnotherRoomFliesOverTheRoom() throws Exception {
        String[] sender = login("13900000038");
        // the world bullet's price (188888 coins) is beyond a new user's balance, and the payment stand-in never pays
        Object user = ((java.util.Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(backend, "state"), "users")).get(sender[1]);
        ReflectionHelpers.setField(user, "balance", 200_000L);
        final LiveActivity room = openRoom();
        waitForChatLine(room);
        post("/chat/bullet", null, "token", sender[0], "roomId", "100002", "content", "hello world");
        // the room's barrage dispatcher takes it up as the world barrage
        final android.view.ViewGroup barrage = room.findViewById(com.selterel.tga.R.id.anim_barrage);
        waitFor(() -> {
            Object shown = barrage.getChildCount() == 0 ? null : ReflectionHelpers.getField(barrage.getChildAt(0), "barrageView");
            return shown instanceof com.selterel.livecore.barrage.show.BarrageView && ((android.widget.TextView) ReflectionHelpers.getField(shown, "textView"))
                    .getText().toString().endsWith("hello world");
        });
    }

    @Test
    public void aGiftOnTheHostsBirthdayShowsTheRoomsBirthdayParty() throws Exception {
        String fan = login("13900000040")[0];
        Object host = ((java.util.Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(backend, "state"), "users")).get(ROOM);
        String before = ReflectionHelpers.getField(host, "birthday");
        ReflectionHelpers.setField(host, "birthday", "1990" + java.time.LocalDate.now().toString().substring(4));
        try {
            final LiveActivity room = openRoom();
            waitForChatLine(room);
            // the party's mission heard on the room's line shows the chat tab's birthday view; each gift tells it again
            // (the room's info reload, which may land after the first, resets the view)
            final android.view.View birth = room.chatListFragment.getView().findViewById(com.selterel.tga.R.id.birthday_view);
            final long[] nextGift = {0};
            waitFor(() -> {
                if (birth.getVisibility() == android.view.View.VISIBLE) return true;
                if (System.currentTimeMillis() >= nextGift[0]) {
                    post("/item/send", null, "token", fan, "roomId", ROOM, "itemType", "Flower", "number", "1");
                    nextGift[0] = System.currentTimeMillis() + 2000;
                }
                return false;
            });
            // the same line tells the chat tab's tip bar of the host's party
            final android.widget.TextSwitcher tip = room.chatListFragment.getView().findViewById(com.selterel.tga.R.id.switcher);
            final String name = ReflectionHelpers.getField(host, "nickname");
            waitFor(() -> tip.getCurrentView() instanceof android.widget.TextView
                    && ((android.widget.TextView) tip.getCurrentView()).getText().toString().matches(name + "\\S*生日趴.*"));
        } finally {
            ReflectionHelpers.setField(host, "birthday", before);
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(com.selterel.basedomain.event.BirthProgressEvent.class);
        }
    }

    @Test
    public void aDefinitionPickedOnThePlayerPlaysThatDefinitionsStream() throws Exception {
        network(android.net.ConnectivityManager.TYPE_WIFI);
        final LiveActivity room = openRoom();
        // the half-screen player's definition button unfolds the stream's definitions; the viewer picks 高清
        android.widget.LinearLayout button = room.findViewById(com.selterel.tga.R.id.ry_defintion_set);
        button.getChildAt(0).performClick();
        android.widget.LinearLayout options = (android.widget.LinearLayout) button.getChildAt(1);
        for (int i = 0; i < options.getChildCount(); i++) {
            if ("高清".contentEquals(((android.widget.TextView) options.getChildAt(i)).getText())) {
                options.getChildAt(i).performClick();
                break;
            }
        }
        // the stream reloads on the picked definition's address
        waitFor(() -> {
            com.selterel.tga.clean.commonlive.LiveStreamData played = ReflectionHelpers.getField(room.getLivePlayer(), "streamData");
            return played != null && played.url.contains("/live/hd/") && room.getLivePlayer().isReady();
        });
    }

    @Test
    public void onMobileDataTheRoomWarnsOfTrafficAndPlaysOnGoingOn() throws Exception {
        network(android.net.ConnectivityManager.TYPE_MOBILE);
        com.selterel.playproxy.LzPlayerInit.getInstance().setShowFlowTip(true);
        players = com.selterel.tga.clean.player.LzPlayerProxyFactory.class; // the app's own factory, as App.onCreate registers it
        try {
            final LiveActivity room = openRoom("13900000036", new EventPayload());
            // the stream waits behind the traffic warning over the room
            waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            final android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(!room.getLivePlayer().isReady());
            warning.findViewById(com.selterel.tga.R.id.continue_watch).performClick();
            waitFor(() -> room.getLivePlayer().isReady());
            assertTrue(!warning.isShowing());
        } finally {
            com.selterel.tga.config.AppMode.flowTipSkipped = false;
            com.selterel.playproxy.LzPlayerInit.getInstance().setShowFlowTip(true);
        }
    }

    /** A room tapped in a list, opened as the dispatcher opens it, with its info in and its player playing. */
    private LiveActivity openRoom() throws Exception {
        EventPayload payload = new EventPayload();
        payload.setCover("http://img.example/cover.png");
        final LiveActivity room = openRoom("13900000031", payload);
        assertEquals("Morning Songs", ((com.selterel.basedomain.entity.clean.LiveRoomInfo) ReflectionHelpers.getField(room, "liveRoomInfo")).getBaseRoomInfo().getBoardCastTitle());
        waitFor(() -> room.getLivePlayer() != null && room.getLivePlayer().isReady());
        return room;
    }
}
