package com.selterel.livecore.live;

import static com.selterel.livecore.live.RoomBackend.login;
import static com.selterel.livecore.live.RoomBackend.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleRegistry;

import com.selterel.chat.WsStatus;
import com.selterel.chat.event.ChatEvent;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.dialog.RoomKickOutDialog;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.domain.usecase.callback.GiftSendCallback;
import com.selterel.livecore.domain.usecase.chat.SendDanmuUseCase;
import com.selterel.livecore.domain.usecase.req.SendGiftReq;
import com.selterel.livecore.domain.usecase.req.SendMessageRequest;
import com.selterel.livecore.gift.GetRoomItemConfigs;
import com.selterel.livecore.gift.GiftEvent2;
import com.selterel.livecore.gift.cutom.CustomGiftNumBottomDialog;
import com.selterel.livecore.gift.cutom.CustomNumInputDialog;
import com.selterel.livecore.gift.drawlotterydialog.LotteryInfoDialog;
import com.selterel.livecore.gift.drawlotterydialog.lotteryentrance.LotteryTimerView;
import com.selterel.livecore.domain.entity.gift.LotteryInfo;
import com.selterel.livecore.gift.envelope.model.EnvelopeModel;
import com.selterel.livecore.gift.envelope.moneyenvelope.openresult.RedEnvelopeDialog;
import com.selterel.livecore.gift.envelope.moneyenvelope.openresult.RedEnvelopeDialogPresenter;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livecore.gift.model.RoomGifts;
import com.selterel.livecore.gift.model.SendException;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.livecore.ws.msg.ChatCallback;
import com.selterel.livecore.ws.msg.ResultCallback;
import com.selterel.livecore.ws.msg.WsMsgService;
import com.selterel.livecore.ws.msg.config.ChatMsgConfig;
import com.selterel.livecore.ws.msg.entity.ChatMsgEntity;
import com.selterel.livecore.ws.msg.entity.KickOutRoomEntity;
import com.selterel.livecore.ws.msg.request.ChatRequest;
import com.selterel.livenet.bean.SendResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


/**
 * A room's jobs against the backend stand-in, through livecore's own chat line (WsMsgService),
 * its gift view model (GetRoomItemConfigs) and its send use cases.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomJobsTest extends RoomBackend {

    private static void manage(String[] who, String path, String roomId, String uid) throws Exception {
        post(path, who[0], "roomId", roomId, "uid", uid);
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A signed-in viewer in the room of host1, its chat line connected; events land in [events]. */
    private FragmentActivity enterRoom(String[] viewer, String roomId, final List<ChatEvent> events,
                                       final List<WsStatus> statuses) throws Exception {
        signIn(viewer);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomModel room = new RoomModel();
        room.setRoomId(Integer.parseInt(roomId));
        ViewModelProvider.get(activity, RoomViewModel.class).getLiveData().setValue(room);
        WsMsgService service = new WsMsgService(activity);
        service.setCallback(new ChatCallback() {
            @Override
            public void onMessage(ChatEvent event) {
                events.add(event);
            }
        });
        service.setStatusListener(new ResultCallback() {
            @Override
            public void onStatusChanged(WsStatus status, boolean isMainChat) {
                if (isMainChat) statuses.add(status);
            }
        });
        service.connect(activity, new ChatRequest(roomId, Long.parseLong(viewer[1]), viewer[0], "dev", "1", null));
        waitFor(() -> statuses.contains(WsStatus.CONNECTED));
        return activity;
    }

    private static ChatEvent first(List<ChatEvent> events, String type) {
        for (ChatEvent e : events) if (type.equals(e.type)) return e;
        return null;
    }

    /** Send chat: the line comes back on the room's chat socket, from the sender. */
    @Test
    public void sentChatComesBackOnTheRoomLine() throws Exception {
        String[] host = login("13800000001"), viewer = login("13911110001");
        List<ChatEvent> events = new ArrayList<>();
        enterRoom(viewer, host[1], events, new ArrayList<>());

        // the line as the room's chat input sends it (LiveRoomPresenter's a4/chat/send)
        post("/a4/chat/send", viewer[0], "roomId", host[1], "content", "hello room");
        waitFor(() -> first(events, ChatMsgConfig.TYPE_CHAT) != null);

        ChatEvent chat = first(events, ChatMsgConfig.TYPE_CHAT);
        assertTrue(chat.fromSelf);
        assertEquals("hello room", ((ChatMsgEntity) chat.data).getData());
        assertEquals(viewer[1], ((ChatMsgEntity) chat.data).getUser().getUid());
    }

    /** A room left while its chat line's address is still being looked up opens no line. */
    @Test
    public void roomLeftBeforeItsLineIsFoundOpensNoLine() throws Exception {
        String[] host = login("13800000001"), viewer = login("13911110008");
        signIn(viewer);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WsMsgService left = new WsMsgService(activity);
        List<ChatEvent> heard = new ArrayList<>();
        left.getMessageRouter().addHandler(heard::add);
        left.connect(activity, new ChatRequest(host[1], Long.parseLong(viewer[1]), viewer[0], "dev", "1", null));
        left.onDestroy();

        List<ChatEvent> events = new ArrayList<>();
        enterRoom(viewer, host[1], events, new ArrayList<>());
        post("/a4/chat/send", viewer[0], "roomId", host[1], "content", "hello room");
        waitFor(() -> first(events, ChatMsgConfig.TYPE_CHAT) != null);
        assertTrue(heard.isEmpty());
    }

    /** Gift panel: the room's gifts are listed; a send lowers the balance and is heard in the
     *  room; a gift beyond the balance fails with the server's code and costs nothing. */
    @Test
    public void giftPanelListsGiftsAndSendingSpendsTheBalance() throws Exception {
        String[] host = login("13800000001"), viewer = login("13911110002");
        List<ChatEvent> events = new ArrayList<>();
        FragmentActivity activity = enterRoom(viewer, host[1], events, new ArrayList<>());

        GetRoomItemConfigs configs = ViewModelProvider.get(activity, GetRoomItemConfigs.class);
        final List<GiftEvent2> panel = new ArrayList<>();
        configs.observeEvent(activity, e -> panel.add((GiftEvent2) e));
        configs.loadRoomGifts(host[1]);
        waitFor(() -> !panel.isEmpty() && panel.get(panel.size() - 1).getType() == 3);
        RoomGifts roomGifts = (RoomGifts) panel.get(panel.size() - 1).getBundle().get("roomGifts");
        List<String> names = new ArrayList<>();
        for (Gifts g : roomGifts.getTabItems().get(0).getGifts()) names.add(g.getName());
        assertEquals(List.of("Flower", "Heart", "Rocket", "Dragon"), names);
        assertTrue(roomGifts.getTabItems().get(roomGifts.getTabItems().size() - 1).isStock());

        final List<Object> results = new ArrayList<>();
        GiftSendCallback callback = new GiftSendCallback() {
            @Override
            public void onSuccess(SendGiftReq req, SendResult result) {
                results.add(result);
            }

            @Override
            public void onFailure(SendException e) {
                results.add(e);
            }
        };
        configs.sendGift(new SendGiftReq(host[1], "Heart", 3, false, null, null, null), callback);
        waitFor(() -> results.size() == 1 && first(events, "gift") != null);
        assertEquals(1000 - 3 * 10, ((SendResult) results.get(0)).getBalance(), 0.001);
        assertTrue(((String) first(events, "gift").data).contains("\"itemType\":\"Heart\""));

        configs.sendGift(new SendGiftReq(host[1], "Dragon", 1, false, null, null, null), callback);
        waitFor(() -> results.size() == 2);
        assertEquals(1001, ((SendException) results.get(1)).getCode());
        configs.sendGift(new SendGiftReq(host[1], "Flower", 1, false, null, null, null), callback);
        waitFor(() -> results.size() == 3);
        assertEquals(1000 - 30 - 1, ((SendResult) results.get(2)).getBalance(), 0.001);
    }

    /** Moderation: a muted viewer's room bullet is refused; a blocked viewer hears the kick-out, loses the
     *  line and gets the kick-out notice. */
    @Test
    public void muteRefusesChatAndBlockKicksTheViewerOut() throws Exception {
        String[] host = login("13800000001"), viewer = login("13911110003");
        List<ChatEvent> events = new ArrayList<>();
        List<WsStatus> statuses = new ArrayList<>();
        FragmentActivity activity = enterRoom(viewer, host[1], events, statuses);

        manage(host, "/v1/manage/user/mute", host[1], viewer[1]);
        final List<SendException> refused = new ArrayList<>();
        new SendDanmuUseCase().execute(new SendMessageRequest(host[1], "let me speak"), new GiftSendCallback() {
            @Override
            public void onSendFailed(SendException e) {
                refused.add(e);
            }
        });
        waitFor(() -> refused.size() == 1);
        assertEquals(403, refused.get(0).getCode());

        manage(host, "/v1/manage/user/block", host[1], viewer[1]);
        waitFor(() -> first(events, ChatMsgConfig.TYPE_KICK_OUT) != null && statuses.contains(WsStatus.DISCONNECTED));
        KickOutRoomEntity kick = (KickOutRoomEntity) first(events, ChatMsgConfig.TYPE_KICK_OUT).data;
        assertEquals(viewer[1], kick.getUerId());

        RoomKickOutDialog.showKickOutDialog(kick.getExpire(), activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(RoomKickOutDialog.class.getSimpleName()));
    }

    /** Red envelope: a drop is heard on the room line; each viewer opens one share once, and a
     *  share goes to the opener's balance. */
    @Test
    public void droppedEnvelopeIsOpenedOneShareAViewer() throws Exception {
        String[] host = login("13800000001"), dropper = login("13911110004"), viewer = login("13911110005");
        List<ChatEvent> events = new ArrayList<>();
        FragmentActivity activity = enterRoom(viewer, host[1], events, new ArrayList<>());

        post("/envelope/send", null, "roomId", host[1], "total", "301", "count", "3", "token", dropper[0]);
        waitFor(() -> first(events, ChatMsgConfig.TYPE_RED_ENVELOPE) != null);
        EnvelopeModel envelope = (EnvelopeModel) first(events, ChatMsgConfig.TYPE_RED_ENVELOPE).data;
        assertEquals(6, (int) envelope.getType());

        final List<String> shown = new ArrayList<>();
        RedEnvelopeDialogPresenter presenter = new RedEnvelopeDialogPresenter((LifecycleRegistry) activity.getLifecycle(),
                new RedEnvelopeDialogPresenter.DialogView() {
                    public void onEnvelopeOpened(double content) { shown.add("opened " + content); }
                    public void onEnvelopeEmpty() { shown.add("empty"); }
                    public void onLoadFailed() { shown.add("failed"); }
                    public android.content.Context getContext() { return activity; }
                });
        presenter.requestEnvelope(host[1], envelope.getRedEnvelopeId());
        waitFor(() -> shown.size() == 1);
        presenter.requestEnvelope(host[1], envelope.getRedEnvelopeId());
        waitFor(() -> shown.size() == 2);
        presenter.requestEnvelope(host[1], 999);
        waitFor(() -> shown.size() == 3);
        assertEquals(List.of("opened 100.0", "empty", "failed"), shown);
    }

    /** Red envelope: a dialog asked to show on a context that is no activity stays closed, quietly. */
    @Test
    public void envelopeDialogWithoutAnActivityStaysClosed() {
        RedEnvelopeDialog dialog = new RedEnvelopeDialog();
        dialog.showDialog(org.robolectric.RuntimeEnvironment.getApplication());
        assertFalse(dialog.isAdded());
    }

    /** Custom gift count: the count typed in the bottom bar is sent as the gift's number; an empty
     *  or zero count sends nothing. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its combo bar's nine-patch, as a phone reads it
    public void customCountIsSentAsTheGiftNumber() throws Exception {
        String[] host = login("13800000001"), viewer = login("13911110006");
        FragmentActivity activity = enterRoom(viewer, host[1], new ArrayList<>(), new ArrayList<>());
        GetRoomItemConfigs configs = ViewModelProvider.get(activity, GetRoomItemConfigs.class);
        final List<SendResult> sent = new ArrayList<>();
        CustomGiftNumBottomDialog dialog = new CustomGiftNumBottomDialog();
        dialog.setListener(num -> configs.sendGift(new SendGiftReq(host[1], "Heart", num, false, null, null, null),
                new GiftSendCallback() {
                    @Override
                    public void onSuccess(SendGiftReq req, SendResult result) {
                        sent.add(result);
                    }
                }));
        dialog.show(activity.getSupportFragmentManager(), "num");
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.EditText input = dialog.getDialog().findViewById(com.selterel.livecore.R.id.comboEditText);
        android.view.View send = dialog.getDialog().findViewById(com.selterel.livecore.R.id.sendBtn);

        input.setText("0");
        send.performClick();
        input.setText("7");
        send.performClick();
        waitFor(() -> sent.size() == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        assertEquals(1000 - 7 * 10, sent.get(0).getBalance(), 0.001);
    }

    /** Custom gift count in combo mode: the send button turns to combo for the default 3 seconds, then back to send. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its combo bar's nine-patch, as a phone reads it
    public void customCountComboEndsAfterItsDefaultThreeSeconds() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Integer> sent = new ArrayList<>();
        CustomGiftNumBottomDialog dialog = new CustomGiftNumBottomDialog();
        dialog.setListener(sent::add);
        dialog.setComboOptions(true, 0);
        dialog.show(activity.getSupportFragmentManager(), "num");
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.EditText input = dialog.getDialog().findViewById(com.selterel.livecore.R.id.comboEditText);
        android.view.View send = dialog.getDialog().findViewById(com.selterel.livecore.R.id.sendBtn);

        float scale = android.animation.ValueAnimator.getDurationScale();
        // the countdown is timed: run its animator at its own duration
        org.robolectric.util.ReflectionHelpers.callStaticMethod(android.animation.ValueAnimator.class, "setDurationScale",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(float.class, 1f));
        try {
            input.setText("7");
            send.performClick();
            long sentAt = android.os.SystemClock.uptimeMillis();
            assertEquals(List.of(7), sent);
            assertTrue(send.isSelected());
            for (int i = 0; i < 1000 && send.isSelected(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
            assertFalse(send.isSelected());
            assertTrue(android.os.SystemClock.uptimeMillis() - sentAt < 4000);
        } finally {
            org.robolectric.util.ReflectionHelpers.callStaticMethod(android.animation.ValueAnimator.class, "setDurationScale",
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(float.class, scale));
        }
    }

    /** Custom gift count too large for an int: it is refused with a toast; nothing is sent and no combo starts. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its combo bar's nine-patch, as a phone reads it
    public void customCountTooLargeIsRefused() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Integer> sent = new ArrayList<>();
        CustomGiftNumBottomDialog dialog = new CustomGiftNumBottomDialog();
        dialog.setListener(sent::add);
        dialog.setComboOptions(true, 3);
        dialog.show(activity.getSupportFragmentManager(), "num");
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View send = dialog.getDialog().findViewById(com.selterel.livecore.R.id.sendBtn);

        ((android.widget.EditText) dialog.getDialog().findViewById(com.selterel.livecore.R.id.comboEditText)).setText("9999999999");
        send.performClick();
        assertTrue(sent.isEmpty());
        assertFalse(send.isSelected());
        assertEquals("输入数字过大!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Custom number input: a typed positive number reaches the caller on send. */
    @Test
    public void customNumberInputDeliversTheTypedNumber() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Integer> sent = new ArrayList<>();
        CustomNumInputDialog dialog = new CustomNumInputDialog();
        dialog.setListener(sent::add);
        dialog.show(activity.getSupportFragmentManager(), "input");
        shadowOf(Looper.getMainLooper()).idle();

        ((android.widget.EditText) dialog.getDialog().findViewById(com.selterel.livecore.R.id.et_custom_input)).setText("12");
        dialog.getDialog().findViewById(com.selterel.livecore.R.id.tv_custom_send).performClick();
        assertEquals(List.of(12), sent);
    }

    /** Lottery: the info dialog lists the conditions, and its one-tap send sends the required gifts. */
    @Test
    public void lotteryQuickSendSendsTheRequiredGifts() throws Exception {
        // the gift icon is a Fresco view; Fresco's native-library loader reads this folder
        RoomBackend.initFresco();
        String[] host = login("13800000001"), viewer = login("13911110007");
        FragmentActivity activity = enterRoom(viewer, host[1], new ArrayList<>(), new ArrayList<>());
        GetRoomItemConfigs configs = ViewModelProvider.get(activity, GetRoomItemConfigs.class);
        final List<GiftEvent2> panel = new ArrayList<>();
        configs.observeEvent(activity, e -> panel.add((GiftEvent2) e));
        configs.loadRoomGifts(host[1]);
        waitFor(() -> !panel.isEmpty());

        LotteryInfo lottery = new LotteryInfo();
        lottery.setAward("Cup");
        lottery.setAwardCount(1);
        lottery.setRequireFollow(true);
        lottery.setRequireItem("Heart");
        lottery.setRequireCount(5);
        lottery.setType(2);
        final List<SendResult> sent = new ArrayList<>();
        LotteryInfoDialog dialog = LotteryInfoDialog.Companion.newInstance(lottery);
        dialog.setListener(new LotteryInfoDialog.LotteryListener() {
            public void onFollowClick() { }
            public void onWordSend(String word) { }
            public void onGiftSend(Gifts gift, Integer multiply) {
                configs.sendGift(new SendGiftReq(host[1], gift.getName(), multiply, false, null, null, null), new GiftSendCallback() {
                    @Override
                    public void onSuccess(SendGiftReq req, SendResult result) {
                        sent.add(result);
                    }
                });
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "lottery");
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView limit = dialog.getView().findViewById(com.selterel.livecore.R.id.tv_lottery_limit);
        assertEquals("关注主播、并送出下方礼物即可参与抽奖", limit.getText().toString());

        dialog.getView().findViewById(com.selterel.livecore.R.id.tv_lottery_quick_send).performClick();
        waitFor(() -> sent.size() == 1);
        assertEquals(1000 - 5 * 10, sent.get(0).getBalance(), 0.001);
    }

    /** Lottery won: the "you won" dialog shows the prize, and its winners' line opens the list of the winners' names. */
    @Test
    public void lotteryWinnersAreListedFromTheWonDialog() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.selterel.livecore.domain.entity.gift.LotteryResult result = new com.selterel.livecore.domain.entity.gift.LotteryResult("Cup",
                java.util.Arrays.asList(new com.selterel.livecore.domain.entity.gift.LotteryResult.UserInfo("100001", "Lucky One", null, null, 0, 0)));
        com.selterel.livecore.gift.drawlotterydialog.lotterywinner.LotteryWinnerDialog.newInstance(
                new com.selterel.livecore.domain.entity.gift.HostBean(), result).show(activity.getSupportFragmentManager(), "won");
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment won = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("won");
        assertEquals("Cup", ((android.widget.TextView) won.getView().findViewById(com.selterel.livecore.R.id.tv_lottery_number)).getText().toString());

        won.getView().findViewById(com.selterel.livecore.R.id.tv_lottory_look).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment list = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LotteryListDialog");
        layout(list.getDialog().getWindow().getDecorView());
        androidx.recyclerview.widget.RecyclerView winners = list.getView().findViewById(com.selterel.livecore.R.id.recyclerView);
        assertEquals("Lucky One", ((android.widget.TextView) winners.getChildAt(0).findViewById(com.selterel.livecore.R.id.tv_nick_name)).getText().toString());
    }

    /** Lottery entrance: a countdown started again as the last one ends stays shown until it ends too. */
    @Test
    public void lotteryTimerRestartedAsItEndsStaysShown() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final LotteryTimerView timer = new LotteryTimerView(activity);
        activity.setContentView(timer);
        final List<String> finished = new ArrayList<>();
        timer.setCallback(new LotteryTimerView.Callback() {
            public void onEntranceClicked() { }
            public void onCountdownFinished() {
                finished.add("finished");
                if (finished.size() == 1) timer.startCountdown(5000);
            }
        });
        assertTrue(timer.startCountdown(1000));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertEquals(1, finished.size());
        assertEquals(android.view.View.VISIBLE, timer.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5500));
        assertEquals(2, finished.size());
        assertEquals(android.view.View.INVISIBLE, timer.getVisibility());
    }
}
