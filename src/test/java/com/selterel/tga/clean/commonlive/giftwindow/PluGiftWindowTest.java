package com.selterel.tga.clean.commonlive.giftwindow;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.gift.GetRoomItemConfigs;
import com.selterel.livecore.gift.GiftEvent2;
import com.selterel.livecore.gift.dialog.GiftListDialog;
import com.selterel.livecore.gift.envelope.model.EnvelopeModel;
import com.selterel.livecore.gift.envelope.moneyenvelope.MoneyEnvelopeViewModel;
import com.selterel.livecore.gift.giftdialog.GiftListFragment;
import com.selterel.livecore.gift.giftlist.GiftGridAdapter;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livecore.gift.sendwindow.CircleProgressBar;
import com.selterel.livecore.gift.sendwindow.ComboView;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.utils.click.ClickGuard;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The watching room's gift panel, as the room uses it: the room's entry tells it the room, its gift
 * button opens the gift list with the room's gifts and the user's balance from the backend stand-in,
 * and a tap on a gift sends it (a4 item/send), the balance going down by its price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PluGiftWindowTest extends RoomBackend {

    private PluGiftWindow panel;

    /** The panel registers itself on the default EventBus when made: leave it off for the next tests. */
    @After
    public void unregister() {
        if (panel != null && EventBus.getDefault().isRegistered(panel)) EventBus.getDefault().unregister(panel);
    }

    @Test
    public void giftButtonListsTheRoomsGiftsAndATapSendsOneOffTheBalance() throws Exception {
        FragmentActivity room = enter("13911110031");
        final GetRoomItemConfigs configs = ViewModelProvider.get(room, GetRoomItemConfigs.class);

        // the room's gift button: the list shows the room's gifts and the balance
        GiftListFragment list = openList(room);
        GiftListDialog dialog = (GiftListDialog) list.getParentFragment();
        RecyclerView grid = grid(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_gift_name)).getText().toString());
        }
        assertEquals(List.of("Flower", "Heart", "Rocket", "Dragon"), names);
        assertEquals(GiftGridAdapter.formatCost(1000.0),
                ((TextView) list.getView().findViewById(R.id.balanceText)).getText().toString());

        // a finger's taps reach the loaded list: 赠送 with no gift picked does nothing, the list stays open
        View window = dialog.getDialog().getWindow().getDecorView();
        tap(window, list.getView().findViewById(R.id.sendBtn));
        assertTrue(dialog.isAdded());
        // a gift without options is sent on the tap (a4 item/send) and the list closes; the user's
        // refreshed info carries the lower balance the list shows next time
        tap(window, grid.getChildAt(1));
        waitFor(() -> !dialog.isAdded());
        panel.refreshUserInfo();
        waitFor(() -> configs.getUserBalance() == 1000 - 10);
    }

    @Test
    public void theGiftListOpensAgainAfterASendAndSendsASecondGift() throws Exception {
        FragmentActivity room = enter("13911110033");
        final GetRoomItemConfigs configs = ViewModelProvider.get(room, GetRoomItemConfigs.class);
        for (int sent = 1; sent <= 2; sent++) {
            GiftListFragment list = openList(room);
            GiftListDialog dialog = (GiftListDialog) list.getParentFragment();
            ReflectionHelpers.setStaticField(ClickGuard.class, "lastClickTime", 0L);
            grid(list).getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            waitFor(() -> !dialog.isAdded());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // past the gift button's click guard
            final long balance = 1000 - 10 * sent;
            panel.refreshUserInfo();
            waitFor(() -> configs.getUserBalance() == balance);
        }
    }

    /** The room's gifts came back empty on entry: the gift button asks for them again, the next tap lists them. */
    @Test
    public void theGiftButtonLoadsTheRoomsGiftsThatTheEntryMissed() throws Exception {
        FragmentActivity room = enter("13911110036");
        final GetRoomItemConfigs configs = ViewModelProvider.get(room, GetRoomItemConfigs.class);
        ReflectionHelpers.setField(configs, "roomGiftsCache", null);
        panel.showGiftDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在获取礼物列表...", String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        waitFor(configs::isLoadFinished);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // past the gift button's click guard
        assertEquals(4, grid(openList(room)).getChildCount());
    }

    /** A finger down and up on [target], handed down from its window as a phone does. */
    private static void tap(View window, View target) {
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastClickTime", 0L);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theBirthdayCardIsSentFromItsDialog() throws Exception {
        FragmentActivity room = enter("13911110032");
        // the gift list's birthday card (its tab shows on the host's birthday) opens the card's dialog
        panel.showGiftDialog();
        shadowOf(Looper.getMainLooper()).idle();
        GiftListDialog dialog = (GiftListDialog) room.getSupportFragmentManager().findFragmentByTag("tag_gift_dialog");
        GiftListFragment list = (GiftListFragment) dialog.getChildFragmentManager().findFragmentByTag(GiftListFragment.class.getSimpleName());
        ((GiftListFragment.GiftWindowListener) ReflectionHelpers.getField(list, "listener")).onClearBirthday();
        shadowOf(Looper.getMainLooper()).idle();
        com.selterel.livecore.gift.cutom.BirthdayCardDialog card = (com.selterel.livecore.gift.cutom.BirthdayCardDialog)
                room.getSupportFragmentManager().findFragmentByTag("birthday_card");
        ((android.widget.EditText) card.getView().findViewById(R.id.et_content)).setText("happy birthday");
        card.getView().findViewById(R.id.tv_send_card).performClick();
        waitFor(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("贺卡已经送出"));
        final GetRoomItemConfigs configs = ViewModelProvider.get(room, GetRoomItemConfigs.class);
        panel.refreshUserInfo();
        waitFor(() -> configs.getUserBalance() == 1000 - 100);
    }

    /** A gift offering five counts, none typed in: its combo fans out as many count buttons as the bars hold. */
    @Test
    public void aGiftWithFiveCountsFansOutItsCountButtons() throws Exception {
        GiftListFragment list = openList(enter("13911110034"));
        ComboView combo = list.getView().findViewById(R.id.comboView);
        Gifts gift = new Gifts();
        gift.setName("Heart");
        List<Gifts.Options> counts = new ArrayList<>();
        for (int n : new int[]{2, 3, 5, 10, 99}) counts.add(new Gifts.Options(n, null, false));
        gift.setOptionses(counts);
        combo.startCombo(gift);
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.id_0, R.id.id_1, R.id.id_2, R.id.id_3, R.id.id_4}) {
            CircleProgressBar bar = combo.findViewById(id);
            if (bar.getVisibility() == View.VISIBLE) shown.add(bar.getText());
        }
        assertEquals(List.of("2", "3", "5", "10"), shown);
    }

    /** An envelope heard after its ten seconds is dropped; the next one heard shows the envelope button. */
    @Test
    public void anEnvelopeAfterAnExpiredOneShowsItsButton() throws Exception {
        FragmentActivity room = enter("13911110035");
        View button = panel.mRedEnvelopeView.findViewById(R.id.rl_container);
        MoneyEnvelopeViewModel envelopes = ViewModelProvider.get(room, MoneyEnvelopeViewModel.class);
        final List<EnvelopeModel> heard = new ArrayList<>();
        envelopes.observe(room, heard::add);
        envelopes.setData(envelope(1, System.currentTimeMillis() - 11000));
        waitFor(() -> heard.size() == 1);
        assertEquals(View.GONE, button.getVisibility());
        envelopes.setData(envelope(2, System.currentTimeMillis()));
        waitFor(() -> heard.size() == 2);
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    private static EnvelopeModel envelope(int id, long createTime) {
        EnvelopeModel envelope = new EnvelopeModel();
        envelope.setRedEnvelopeId(id);
        envelope.setType(6);
        envelope.setLevel(1);
        envelope.setCreateTime(createTime);
        return envelope;
    }

    /** [mobile] signed in, in the room of the stand-in's first host with the gift panel, its balance in. */
    private FragmentActivity enter(String mobile) throws Exception {
        String[] host = RoomBackend.login("13800000001"), viewer = RoomBackend.login(mobile);
        RoomBackend.signIn(viewer);
        RoomBackend.initFresco();
        App.getInstance().init();
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastClickTime", 0L);

        FrameLayout root = RoomBackend.screen(FragmentActivity.class);
        FragmentActivity room = (FragmentActivity) root.getContext();
        panel = new PluGiftWindow(room);
        root.addView(panel);
        final List<GiftEvent2> heard = new ArrayList<>();
        GiftEvent2.register(room, heard::add);

        // entering the room (LiveActivity posts the room to the gift events; the room refreshes the user's info)
        GiftEvent2.GiftEventFactory.start(room, host[1]);
        panel.refreshUserInfo();
        final GetRoomItemConfigs configs = ViewModelProvider.get(room, GetRoomItemConfigs.class);
        waitFor(() -> typed(heard, 3) != null && configs.getUserBalance() == 1000);
        return room;
    }

    /** The room's gift button tapped: the gift list, once it shows the room's four gifts. */
    private GiftListFragment openList(FragmentActivity room) throws Exception {
        panel.showGiftDialog();
        shadowOf(Looper.getMainLooper()).idle();
        GiftListDialog dialog = (GiftListDialog) room.getSupportFragmentManager().findFragmentByTag("tag_gift_dialog");
        final GiftListFragment list = (GiftListFragment) dialog.getChildFragmentManager()
                .findFragmentByTag(GiftListFragment.class.getSimpleName());
        waitFor(() -> list.getView() != null && grid(list) != null && grid(list).getChildCount() == 4);
        return list;
    }

    private static RecyclerView grid(GiftListFragment list) {
        View view = list.getView().findViewById(R.id.giftRv);
        return view instanceof RecyclerView ? (RecyclerView) view : null;
    }

    private static GiftEvent2 typed(List<GiftEvent2> events, int type) {
        for (GiftEvent2 e : events) if (e.getType() == type) return e;
        return null;
    }
}
