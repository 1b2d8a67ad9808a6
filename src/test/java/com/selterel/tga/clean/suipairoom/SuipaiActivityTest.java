package com.selterel.tga.clean.suipairoom;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.gift.GetRoomItemConfigs;
import com.selterel.livecore.gift.dialog.GiftListDialog;
import com.selterel.livecore.gift.giftdialog.GiftListFragment;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.commonlive.chatlist.ChatListLayout;
import com.selterel.tga.clean.commonlive.giftwindow.PluGiftWindow;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.basedomain.entity.clean.GuardEntity;
import com.selterel.tga.clean.suipairoom.basic.SuipaiBasicFragment;
import com.selterel.tga.clean.suipairoom.guard.SuipaiGuardFragment;
import com.selterel.tga.clean.view.inputview.SuipaiBottomLiveView;
import com.selterel.utils.click.ClickGuard;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone-camera room of the stand-in's first live host, opened with its launch arguments: the
 * room's stream plays on the app's player, its chat line brings another viewer's line to the chat
 * list, and a line sent from the bottom bar reaches the room's chat on the stand-in, as does a gift
 * picked from its gift list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SuipaiActivityTest extends RoomBackend {

    private static final int ROOM = 100001;
    private ActivityController<SuipaiActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        com.selterel.playproxy.LzPlayerInit.getInstance().setPlayerProxyClass(com.selterel.playproxy.proxy.DefPlayerProxyFactory.class);
        EventBus.clearCaches();
        signOut();
    }

    @Test
    public void roomPlaysItsStreamHearsItsChatAndSendsALineAndAGift() throws Exception {
        initFresco();
        String[] user = login("13900000071"), other = login("13900000072");
        signIn(user);
        SuipaiBasicFragment page = open();

        // the room's stream is handed to the player and plays
        final Object player = ReflectionHelpers.getField(page, "player");
        waitFor(() -> ReflectionHelpers.<Boolean>getField(player, "playing"));
        assertTrue(ReflectionHelpers.<String>getField(player, "url").length() > 0);

        // the room's panel shows the room; its chat line brings another viewer's line
        waitFor(() -> panel(page) != null && panel(page).getView() != null
                && ReflectionHelpers.getField(panel(page), "livingRoomInfo") != null);
        final ChatListLayout chat = panel(page).getView().findViewById(R.id.chatListLy);
        final long[] next = {0};
        waitFor(() -> {
            if (System.currentTimeMillis() > next[0]) {
                next[0] = System.currentTimeMillis() + 500;
                post("/a4/chat/send", other[0], "roomId", String.valueOf(ROOM), "content", "hello from the other viewer");
            }
            return chat.getMsgCount() > 0;
        });

        // a line sent from the bottom bar reaches the room's chat
        SuipaiBottomLiveView bottom = panel(page).getView().findViewById(R.id.suipBottomView);
        SuipaiBottomLiveView.SuipaiBottomLiveCallback send = ReflectionHelpers.getField(bottom, "callBack");
        assertTrue(send.onSendMessage(false, "hello suipai"));
        waitFor(() -> get("/v1/room/historyMsg?roomId=" + ROOM, null).contains("hello suipai"));

        // the bottom bar's gift button lists the room's gifts; a tap sends one (a4 item/send) off the balance
        final GetRoomItemConfigs configs = ViewModelProvider.get(controller.get(), GetRoomItemConfigs.class);
        waitFor(() -> configs.getUserBalance() == 1000 && configs.isLoadFinished());
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastClickTime", 0L);
        send.onGiftClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        final GiftListDialog dialog = (GiftListDialog) controller.get().getSupportFragmentManager().findFragmentByTag("tag_gift_dialog");
        final GiftListFragment list = (GiftListFragment) dialog.getChildFragmentManager()
                .findFragmentByTag(GiftListFragment.class.getSimpleName());
        waitFor(() -> list.getView() != null && list.getView().findViewById(R.id.giftRv) instanceof RecyclerView
                && ((RecyclerView) list.getView().findViewById(R.id.giftRv)).getChildCount() > 1);
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastClickTime", 0L);
        ((RecyclerView) list.getView().findViewById(R.id.giftRv)).getChildAt(1).performClick();
        waitFor(() -> !dialog.isAdded());
        ((PluGiftWindow) panel(page).getView().findViewById(R.id.giftview)).refreshUserInfo();
        waitFor(() -> configs.getUserBalance() < 1000);
    }

    @Test
    public void guardIconListsTheHostsGuardsAndItsButtonOpensTheGuardPurchase() throws Exception {
        initFresco();
        String[] user = login("13900000073"), guard = login("13900000074");
        post("/guard/open", null, "token", guard[0], "roomId", String.valueOf(ROOM), "type", "2");
        signIn(user);
        SuipaiBasicFragment page = open();
        waitFor(() -> panel(page) != null && panel(page).getView() != null
                && ReflectionHelpers.getField(panel(page), "livingRoomInfo") != null);

        // the header's guard icon opens the room's guard dialog, which lists the guard
        panel(page).getView().findViewById(R.id.rank_listview).findViewById(R.id.img_guard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = controller.get().getSupportFragmentManager().findFragmentByTag("guardDialog");
        final SuipaiGuardFragment list = (SuipaiGuardFragment) dialog.getChildFragmentManager()
                .findFragmentByTag(SuipaiGuardFragment.class.getSimpleName());
        final android.widget.Button buy = list.getView().findViewById(R.id.btn_purchase_guard);
        waitFor(() -> list.adapter != null && list.adapter.getDataCount() == 1 && list.getString(R.string.purchase_guard).contentEquals(buy.getText())
                && ReflectionHelpers.getField(list, "guardType") != null);
        assertEquals(Integer.parseInt(guard[1]), ((GuardEntity) list.adapter.getDataList().get(0)).getUserId());

        // the user holds no guard here: the button opens the host's guard page to buy one
        buy.performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertTrue(com.selterel.tga.activity.QtWebViewActivity.getArgsData(next).getUrl().endsWith("i/guard?uid="
                + ReflectionHelpers.<com.selterel.basedomain.entity.LivingRoomInfo>getField(panel(page), "livingRoomInfo").getUserId()));
    }

    @Test
    public void aLeftFlingOverTheRoomOpensTheOtherCameraRooms() throws Exception {
        initFresco();
        signIn(login("13900000075"));
        SuipaiBasicFragment page = open();
        waitFor(() -> panel(page) != null && panel(page).isAdded() && ReflectionHelpers.getField(page, "roomInfo") != null);

        // with the room's panel shown, a fling to the left opens the recommended camera rooms, the room itself left out
        android.view.View.OnTouchListener touch = shadowOf(page.getView()).getOnTouchListener();
        long t = android.os.SystemClock.uptimeMillis();
        touch.onTouch(page.getView(), android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 900, 900, 0));
        touch.onTouch(page.getView(), android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_MOVE, 600, 900, 0));
        touch.onTouch(page.getView(), android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, 300, 900, 0));
        android.widget.PopupWindow popup = ReflectionHelpers.getField(page, "recommendPopup");
        assertTrue(popup.isShowing());
        RecyclerView rooms = popup.getContentView().findViewById(R.id.recommend_room_recycler_view);
        waitFor(() -> rooms.getAdapter().getItemCount() > 0);
        for (Object room : ReflectionHelpers.<java.util.List<?>>getField(rooms.getAdapter(), "rooms")) {
            assertTrue(((com.selterel.basedomain.entity.clean.SuipaiRecommendInfo) room).getRoomId() != ROOM);
        }
    }

    @Test
    public void aSlowDragUpOverTheRoomFlipsToTheRoomBelow() throws Exception {
        initFresco();
        signIn(login("13900000076"));
        open();
        final SuipaiPresenter presenter = ReflectionHelpers.getField(controller.get(), "presenter");
        final java.util.List<com.selterel.basedomain.entity.clean.SuipaiRecommendInfo> neighbours = ReflectionHelpers.getField(presenter, "neighbours");
        final android.view.View pager = controller.get().findViewById(R.id.vertical_viewpager);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return neighbours.size() >= 2 && ReflectionHelpers.<Boolean>getField(pager, "scanScrollEnabled");
        });
        int below = neighbours.get(1).getRoomId();

        // the finger moves up 10 px a frame, 300 px in all, over the room's upper part
        long t = android.os.SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f, y = pager.getHeight() * .7f;
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, x, y - 10 * i, 0));
        }
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, x, y - 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(presenter.isCurrentRoom(below));
    }

    /** Opens the room as QtSuipaiActivity's intent does, on wifi, its player the recording proxy. */
    private SuipaiBasicFragment open() {
        network(android.net.ConnectivityManager.TYPE_WIFI);
        com.selterel.playproxy.LzPlayerInit.getInstance().setPlayerProxyClass(com.selterel.playproxy.LzPlayerTest.TypedProxy.class);
        Intent intent = QtSuipaiActivity.getInstance().setRoomId(ROOM).setEvent(new TabRefreshEvent("suipai"))
                .createIntent(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(SuipaiActivity.class, intent).setup();
        return controller.get().ensureBasicFragment();
    }

    private static Fragment panel(SuipaiBasicFragment page) {
        return page.getChildFragmentManager().findFragmentByTag("TAG_MAIN");
    }
}
