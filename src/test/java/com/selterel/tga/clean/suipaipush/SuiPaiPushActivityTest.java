package com.selterel.tga.clean.suipaipush;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.streamproxy.config.CameraFilter;
import com.selterel.streamproxy.stream.LzStream;
import com.selterel.streamproxy.sdk.SdkStreamer;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.interaction.InteractDialog;
import com.selterel.tga.clean.interaction.acceptinteractlist.AcceptInteractListFragment;
import com.selterel.tga.clean.interaction.myinteract.MyInteractFragment;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.suipaipush.privateroom.payroom.PayRoomDialog;
import com.selterel.tga.clean.suipaipush.privateroom.secretroom.SecretRoomDialog;
import com.selterel.tga.clean.suipaipush.privateroom.tip.TipDialog;
import com.selterel.tga.clean.suipaipush.start.LivingStartFragment;
import com.selterel.tga.clean.suipaipush.streamcontrol.StreamControlFragment;
import com.selterel.tga.clean.commonlive.chatlist.ChatListLayout;
import com.selterel.tga.clean.view.roomtast.result.RoomRewardResultFragment;
import com.selviren.liveroom.module.live.push.end.EndLiveFragment;
import com.selviren.liveroom.module.live.push.main.YoyoPushMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/**
 * A signed-in host starts a camera live from the user-centre tab: the push screen's start page goes live
 * on the backend stand-in and pushes to the address it answers, its gift layer showing the host's challenge
 * stage and birthday; closing the live ends it there and shows the end page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SuiPaiPushActivityTest extends RoomBackend {

    private static JsonObject roomInfo(String uid) throws Exception {
        return JsonParser.parseString(get("/a4/room/info?roomId=" + uid, null)).getAsJsonObject();
    }

    private static Fragment shown(SuiPaiPushActivity push) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return push.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String[] user;
    private ActivityController<MainActivity> main;

    @org.junit.After
    public void closeChatLine() {
        // the show room's chat line is one per process: the next push screen connects its own
        com.selviren.liveroom.chat.ChatManage.getInstance().setChatMessageCallback(null);
        com.selviren.liveroom.chat.ChatManage.getInstance().disconnect();
    }

    /** A certified host with a cover opens the push screen from the user-centre tab (its start page). */
    private ActivityController<SuiPaiPushActivity> openPushScreen(String mobile) throws Exception {
        user = RoomBackend.login(mobile);
        post("/v1/profile/bind/idcard", user[0], "idCard", "110101199003070000", "name", "Host S");
        // a room goes live only with a cover: the host's PC cover, uploaded and handed in for review
        post("/a4/live/cover/upload", user[0], "type", "0", "image", "/9j/4AAQ");
        post("/a4/live/cover/submit", user[0]);
        post("/v1/profile/modifyEx", user[0], "action", "birthday", "value", "1990" + java.time.LocalDate.now().toString().substring(4));
        // the show-room module (the live's gift layer) reads its host once per process: point it at this run's stand-in
        com.selviren.liveroom.serverapi.HostUrls.setBaseUrl(System.getProperty("yoyo.base.url"));
        RoomBackend.initFresco();
        RoomBackend.signIn(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);

        main = Robolectric.buildActivity(MainActivity.class).setup();
        ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
        main.get().findViewById(R.id.rbUserCenter).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // signed in, the shoot button is the toggle menu: its toggle shows the camera live's button
        waitFor(() -> main.get().findViewById(R.id.menu_toggle) != null && main.get().findViewById(R.id.menu_toggle).isShown());
        ReflectionHelpers.setStaticField(com.selterel.tga.utils.Utils.class, "lastClickTime", 0L);
        main.get().findViewById(R.id.menu_toggle).performClick();
        View camera = main.get().findViewById(R.id.ib_open_suipai);
        waitFor(camera::isShown);
        ReflectionHelpers.setStaticField(com.selterel.tga.utils.Utils.class, "lastClickTime", 0L); // the push screen's taps count from it too
        ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
        camera.performClick();
        final Intent[] opened = {null};
        // the tab may first start its shop intro
        waitFor(() -> (opened[0] = shadowOf(main.get()).getNextStartedActivity()) != null
                && SuiPaiPushActivity.class.getName().equals(opened[0].getComponent().getClassName()));

        return Robolectric.buildActivity(SuiPaiPushActivity.class, opened[0]).setup();
    }

    /** Goes live from the start page with [title]. */
    private static void goLive(SuiPaiPushActivity push, String title) throws Exception {
        ((EditText) push.findViewById(R.id.live_title)).setText(title);
        waitFor(() -> {
            View open = push.findViewById(R.id.btOpenLive); // gone once the live's page replaced the start page
            if (open != null) {
                ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
                open.performClick();
            }
            return shown(push) instanceof YoyoPushMainFragment;
        });
    }

    private static SdkStreamer streamer(SuiPaiPushActivity push) {
        LzStream stream = ReflectionHelpers.getField(push.getCameraPusher(), "stream");
        return ReflectionHelpers.getField(stream, "streamer");
    }

    @Test
    public void hostGoesLiveFromTheUserTabAndEndsTheLive() throws Exception {
        ActivityController<SuiPaiPushActivity> controller = openPushScreen("13700137401");
        SuiPaiPushActivity push = controller.get();
        assertTrue(shown(push) instanceof LivingStartFragment);
        goLive(push, "Evening walk");
        // the live's gift layer shows the host's challenge stage (a new host's first) and, on its birthday, the party
        View layer = shown(push).getChildFragmentManager().findFragmentByTag("GiftLayerFragment").getView();
        waitFor(() -> "第1关".equals(((TextView) layer.findViewById(com.selviren.liveroom.R.id.gift_host_task_txt)).getText().toString()));
        waitFor(() -> layer.findViewById(com.selviren.liveroom.R.id.gift_birthday).getVisibility() == View.VISIBLE);
        assertEquals("宝宝生日快乐!", ((TextView) layer.findViewById(com.selviren.liveroom.R.id.birthday_tip)).getText().toString());
        JsonObject live = roomInfo(user[1]);
        assertTrue(live.get("IsBroadcasting").getAsBoolean());
        assertEquals("Evening walk", live.getAsJsonObject("Broadcast").get("Title").getAsString());
        SdkStreamer streamer = streamer(push);
        assertTrue(streamer.getPushUrl().endsWith("/live/" + user[1]));

        // back on the live asks first; confirming ends it
        push.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.confirmButton).performClick();
        waitFor(() -> shown(push) instanceof EndLiveFragment);
        assertFalse(roomInfo(user[1]).get("IsBroadcasting").getAsBoolean());
        assertEquals(null, streamer.getPushUrl());
        // the end page keeps the live's replay for the room
        android.widget.TextView save = shown(push).getView().findViewById(com.selviren.liveroom.R.id.endlive_tv_save);
        assertTrue(save.isShown());
        com.selviren.liveroom.serverapi.HostUrls.setBaseUrl(System.getProperty("yoyo.base.url")); // the module's host, read once per process
        Thread.sleep(200); // taps closer than 150 ms apart count as one (BaseOnClickListener)
        save.performClick();
        waitFor(() -> "已保存".equals(save.getText().toString()));
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void theHostsPanelMutesSwitchesCameraAndPicksABeautyFilter() throws Exception {
        ActivityController<SuiPaiPushActivity> controller = openPushScreen("13700137402");
        SuiPaiPushActivity push = controller.get();
        goLive(push, "Controls");
        SdkStreamer streamer = streamer(push);
        push.findViewById(R.id.img_function).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment panel = push.getSupportFragmentManager().findFragmentByTag("FunctionDialogFragment");
        View view = panel.requireView();
        view.findViewById(R.id.ll_mic).performClick();
        assertTrue(streamer.isMuted());
        view.findViewById(R.id.ll_camera).performClick();
        assertFalse(streamer.isFrontCamera());
        // beauty closes the panel and opens the filter picker
        view.findViewById(R.id.img_beauty).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        picker.findViewById(R.id.rl_meiyan3).performClick();
        assertEquals(CameraFilter.TYPE_FILTER_2, streamer.getFilter());
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void aPasswordSetOnTheStartPageLocksTheRoom() throws Exception {
        ActivityController<SuiPaiPushActivity> controller = openPushScreen("13700137403");
        SuiPaiPushActivity push = controller.get();
        LivingStartFragment start = (LivingStartFragment) shown(push);
        waitFor(() -> ReflectionHelpers.getField(start, "roomInfo") != null);
        android.widget.PopupWindow features = ReflectionHelpers.getField(start, "popupWindow");
        features.getContentView().findViewById(R.id.pop_function_secret).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment secret = push.getSupportFragmentManager().findFragmentByTag(SecretRoomDialog.TAG);
        ((EditText) secret.requireView().findViewById(R.id.pv_password)).setText("2468");
        ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
        secret.requireView().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> JsonParser.parseString(get("/a4/live/privateconfig", user[0])).getAsJsonObject().get("type").getAsString().equals("1"));
        assertEquals("2468", JsonParser.parseString(get("/a4/live/privateconfig", user[0])).getAsJsonObject().get("value").getAsString());
        // a paid room now asks first to cancel the password
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return push.getSupportFragmentManager().findFragmentByTag(SecretRoomDialog.TAG) == null;
        });
        features.getContentView().findViewById(R.id.pop_function_pay).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(push.getSupportFragmentManager().findFragmentByTag(TipDialog.TAG) != null);
        assertTrue(push.getSupportFragmentManager().findFragmentByTag(PayRoomDialog.TAG) == null);
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** The pay and password dialogs ask for the keyboard, after their short delay, on the main thread. */
    @Test
    public void thePayAndPasswordDialogsOpenTheKeyboardOnTheMainThread() throws Exception {
        ActivityController<SuiPaiPushActivity> controller = openPushScreen("13700137410");
        SuiPaiPushActivity push = controller.get();
        LivingStartFragment start = (LivingStartFragment) shown(push);
        waitFor(() -> ReflectionHelpers.getField(start, "roomInfo") != null);
        android.widget.PopupWindow features = ReflectionHelpers.getField(start, "popupWindow");
        android.view.inputmethod.InputMethodManager imm = push.getSystemService(android.view.inputmethod.InputMethodManager.class);
        for (String tag : new String[]{PayRoomDialog.TAG, SecretRoomDialog.TAG}) {
            imm.hideSoftInputFromWindow(null, 0);
            Boolean[] onMain = {null};
            shadowOf(imm).setSoftInputVisibilityHandler(visible -> onMain[0] = android.os.Looper.myLooper() == android.os.Looper.getMainLooper());
            features.getContentView().findViewById(tag.equals(PayRoomDialog.TAG) ? R.id.pop_function_pay : R.id.pop_function_secret).performClick();
            waitFor(() -> onMain[0] != null);
            assertTrue(tag, onMain[0]);
            ((androidx.fragment.app.DialogFragment) push.getSupportFragmentManager().findFragmentByTag(tag)).dismissAllowingStateLoss();
        }
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void theHostAcceptsAViewersInviteAndLinksWithThem() throws Exception {
        ActivityController<SuiPaiPushActivity> controller = openPushScreen("13700137404");
        SuiPaiPushActivity push = controller.get();
        goLive(push, "Link");
        post("/a4/interact/host/enable", user[0], "hostInteractiveId", "3", "enable", "true");
        String[] viewer = RoomBackend.login("13911110404");
        post("/interact/invite", null, "roomId", user[1], "interactiveId", "3", "token", viewer[0]);

        // the interaction button opens the host's interactions; the one invited to lists the viewer's invite
        push.findViewById(R.id.room_interact).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment dialog = push.getSupportFragmentManager().findFragmentByTag(InteractDialog.TAG);
        RecyclerView interacts = list(dialog.getChildFragmentManager().findFragmentByTag(MyInteractFragment.TAG));
        row(interacts).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView invites = list(dialog.getChildFragmentManager().findFragmentByTag(AcceptInteractListFragment.FRAGMENT_TAG));
        ReflectionHelpers.setStaticField(com.selterel.tga.utils.Utils.class, "lastClickTime", 0L);
        row(invites).findViewById(R.id.tv_accept).performClick();
        waitFor(() -> row(invites).findViewById(R.id.tv_link).getVisibility() == View.VISIBLE);
        row(invites).findViewById(R.id.tv_link).performClick();
        // the stand-in opens the link's channel and the push screen joins it
        SdkStreamer streamer = streamer(push);
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return streamer.getChannel() != null;
        });
        assertTrue(streamer.getChannel().startsWith("link_" + user[1] + "_"));
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void aHostInvitedToAPkAcceptsAndTheLiveTurnsToThePkLayout() throws Exception {
        ActivityController<SuiPaiPushActivity> controller = openPushScreen("13700137405");
        SuiPaiPushActivity push = controller.get();
        goLive(push, "Duel");
        // another live host invites this one: the invitation shows over the live's page (asked again while the
        // live's show-room line is still joining)
        String inviter = login("13800000003")[0];
        Fragment full = shown(push).getChildFragmentManager()
                .findFragmentByTag(com.selviren.liveroom.module.live.common.full.RoomFullScreenInfoFragment.class.getSimpleName());
        final Fragment[] invited = {null};
        final int[] tries = {0};
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if ((invited[0] = full.getChildFragmentManager().findFragmentByTag("invitedDialogFragment")) != null && invited[0].getView() != null) {
                return true;
            }
            if (tries[0]++ % 25 == 0) post("/pk/invite", inviter, "friendId", user[1]);
            return false;
        });
        invited[0].requireView().findViewById(R.id.lzpk_invited_accept).performClick();
        // accepted: the live turns to the PK layout, the camera in its left half
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return ReflectionHelpers.<Boolean>getField(push, "pkMode");
        });
        assertTrue(((android.view.ViewGroup) push.findViewById(R.id.rlLeft)).getChildCount() > 0);
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void theHostInvitesAnotherLiveHostAndBothRoomsTurnToPk() throws Exception {
        ActivityController<SuiPaiPushActivity> controller = openPushScreen("13700137406");
        SuiPaiPushActivity push = controller.get();
        goLive(push, "Challenge");
        // the live's PK button: search a live host, invite them
        assertTrue(push.findViewById(R.id.img_pk).isShown());
        inviteHostB(push);
        // host B accepts: the live turns to the PK layout, and both rooms are in the one PK
        post("/pk/join", login("13800000002")[0]);
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return ReflectionHelpers.<Boolean>getField(push, "pkMode");
        });
        String pkId = JsonParser.parseString(get("/v1/room/info?uid=" + user[1], null)).getAsJsonObject()
                .getAsJsonObject("data").get("pkId").getAsString();
        assertFalse("0".equals(pkId));
        assertEquals(pkId, JsonParser.parseString(get("/v1/room/info?uid=100002", null)).getAsJsonObject()
                .getAsJsonObject("data").get("pkId").getAsString());
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** The live's PK button: searches the live host "Host B" and invites them. */
    private static void inviteHostB(SuiPaiPushActivity push) throws Exception {
        push.findViewById(R.id.img_pk).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View dialog = push.getSupportFragmentManager().findFragmentByTag("HappyPkDialogFragment").requireView();
        ((EditText) dialog.findViewById(R.id.lzpk_search_input)).setText("Host B");
        dialog.findViewById(R.id.lzpk_search_button).performClick();
        row(dialog.findViewById(R.id.lzpk_search_list)).findViewById(R.id.btn_pk_invite).performClick();
        waitFor(() -> "已邀请Host B".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aHostLeavingTheLiveDuringAPkLeavesTheChatLineToTheNextRoom() throws Exception {
        ActivityController<SuiPaiPushActivity> controller = openPushScreen("13700137409");
        SuiPaiPushActivity push = controller.get();
        goLive(push, "Leave");
        inviteHostB(push);
        String hostB = login("13800000002")[0];
        post("/pk/join", hostB);
        // the PK shows over the live's page, which routes the show-room chat line to it
        Fragment live = shown(push);
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return live.getChildFragmentManager().findFragmentByTag(com.selterel.pkroom.pk.frag.PkFragment.class.getName()) != null;
        });
        controller.pause().stop().destroy(); // the host leaves with the PK still shown
        main.pause().stop().destroy();
        // the chat line is one per process: its next connection must not hand its lines to the gone PK
        Object left = ReflectionHelpers.getField(com.selviren.liveroom.chat.ChatManage.getInstance(), "chatMessageCallback");
        // Host B ends the PK on the stand-in, free for the other PK tests
        post("/pk/stop", hostB, "pkId", JsonParser.parseString(get("/v1/room/info?uid=100002", null)).getAsJsonObject()
                .getAsJsonObject("data").get("pkId").getAsString());
        assertNull(left);
    }

    @Test
    public void thePushControlPanelShowsTheRoomsChatSendsTheHostsLineAndMutesTheMic() throws Exception {
        ActivityController<SuiPaiPushActivity> controller = openPushScreen("13700137407");
        SuiPaiPushActivity push = controller.get();
        goLive(push, "Panel");
        // the control panel in the push screen's container, opened with its launch arguments: the live's room
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("roomInfo", (java.io.Serializable) ReflectionHelpers.getField(push, "roomInfo"));
        StreamControlFragment panel = new StreamControlFragment();
        panel.setArguments(args);
        push.getSupportFragmentManager().beginTransaction().replace(R.id.container, panel, StreamControlFragment.TAG).commitNow();
        View view = panel.requireView();

        // a viewer's line reaches the panel's chat list
        String[] viewer = RoomBackend.login("13911110407");
        ChatListLayout chat = view.findViewById(R.id.chat_list_view);
        final int[] tries = {0};
        waitFor(() -> {
            if (tries[0]++ % 25 == 0) post("/a4/chat/send", viewer[0], "roomId", user[1], "content", "hi host");
            return chat.getMsgCount() > 0;
        });
        // the host's line goes out on the room's chat
        view.findViewById(R.id.imgMsg).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // a bound view's taps count again once the looper ran
        ((EditText) view.findViewById(R.id.inputView).findViewById(R.id.etInput)).setText("thanks all");
        view.findViewById(R.id.inputView).findViewById(R.id.tvSend).performClick();
        waitFor(() -> get("/v1/room/historyMsg?roomId=" + user[1], null).contains("thanks all"));

        // the mic button mutes the camera's push; back asks before ending the live
        SdkStreamer streamer = streamer(push);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(com.selterel.tga.utils.Utils.class, "lastClickTime", 0L);
        view.findViewById(R.id.ib_mic_toggle).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // bound taps count again only once the looper ran, also for the next test
        assertTrue(streamer.isMuted());
        push.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton) != null);
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void twoHostTasksDoneInARowShowTheFirstBoxsAwardsThenTheSeconds() throws Exception {
        ActivityController<SuiPaiPushActivity> controller = openPushScreen("13700137408");
        SuiPaiPushActivity push = controller.get();
        goLive(push, "Tasks");
        // the room's socket: the host finishes stage 1 and, during its box's countdown, stage 2, each box with host awards
        waitFor(() -> com.selviren.liveroom.chat.ChatManage.getInstance().isConnected());
        com.selviren.liveroom.chat.parse.ChatParseManager socket = ReflectionHelpers.getField(com.selviren.liveroom.chat.ChatManage.getInstance(), "parseManger");
        for (String[] box : new String[][] {{"1", "Rose"}, {"2", "Star"}}) {
            socket.onMessage("{\"type\":\"mh-achieved\",\"msg\":{\"roomId\":\"" + user[1] + "\",\"roomName\":\"Tasks\",\"mission\":{\"id\":\"7\","
                    + "\"name\":\"sing\",\"stage\":\"" + box[0] + "\",\"rewards\":{\"boxId\":\"b" + box[0] + "\",\"host\":[{\"description\":\""
                    + box[1] + "\",\"icon\":\"\",\"count\":\"3\"}]}}}}");
        }
        // each box's countdown ends in its awards' result; closing the first starts the second's countdown
        Fragment first = rewardResult(push, null);
        assertEquals("Rose", ((TextView) first.requireView().findViewById(R.id.tv_award_desc)).getText().toString());
        first.requireView().findViewById(R.id.tvSure).performClick();
        Fragment second = rewardResult(push, first);
        assertEquals("Star", ((TextView) second.requireView().findViewById(R.id.tv_award_desc)).getText().toString());
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** The reward result shown over the push screen once a box's countdown ran out, other than [before]. */
    private static Fragment rewardResult(SuiPaiPushActivity push, Fragment before) throws Exception {
        Fragment[] shown = {null};
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            shown[0] = push.getSupportFragmentManager().findFragmentByTag(RoomRewardResultFragment.TAG);
            return shown[0] != null && shown[0] != before && shown[0].getView() != null;
        });
        return shown[0];
    }

    private static RecyclerView list(Fragment page) throws Exception {
        RecyclerView[] found = {null};
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(page.requireView()));
            while (found[0] == null && !views.isEmpty()) {
                View v = views.poll();
                if (v instanceof RecyclerView) found[0] = (RecyclerView) v;
                else if (v instanceof android.view.ViewGroup)
                    for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The list's first row, once it has one. */
    private static View row(RecyclerView list) throws Exception {
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            RoomBackend.layout(list);
            return list.getChildCount() > 0;
        });
        return list.getChildAt(0);
    }
}
