package com.lz.module_live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lz.module_live.R;
import com.lz.module_live.adapter.LiveMsgAdapter;
import com.lz.module_live.fragment.ChatPanelFragment;
import com.lz.module_live.fragment.GiftPanelFragment;
import com.lz.module_live.fragment.SoftInputFragment;
import com.lz.module_live.socket.message.live.DanMuAttachment;
import com.lz.module_live.socket.message.live.GiftMsgAttachment;
import com.lz.module_live.socket.message.live.LiveMsgAttachment;
import com.lz.module_live.socket.message.live.LiveMsgParser;
import com.lz.module_live.socket.queue.manager.GiftAnimationQueue;
import com.lz.module_live.viewmodel.LiveViewModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.selterel.module_home.adapters.RoomListAdapter;
import com.selterel.module_home.fragment.HomeFg;
import com.selterel.module_home.fragment.HomeRecContainerFg;
import com.selterel.module_home.fragment.HomeRecFg;
import com.selterel.tga.server.KApp;
import com.selterel.tga.server.KBackend;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.dto.RecPlayItemDto;
import com.selterel.tga.service.Services;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.DeflaterOutputStream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The K jobs from the K start, against the backend stand-in: log in with an SMS code, list the rooms on the
 * home tab, enter the first one, chat and send a gift.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HorizontalLiveRoomActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        KBackend.get();
    }

    private final KApp app = new KApp();

    @After
    public void resetApp() {
        app.reset();
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static boolean chatHas(LiveMsgAdapter chat, Class<? extends LiveMsgAttachment> type) {
        for (LiveMsgAttachment m : chat.getData()) if (type.isInstance(m)) return true;
        return false;
    }

    @Test
    public void fromTheStartLogInEnterTheFirstRoomChatAndSendAGift() throws Exception {
        // the room hands its leave call to WorkManager when it closes
        KApp.startWorkManager();
        // log in: the SMS login page
        MainAc main = app.startLoggedIn("13912345678");

        // list the rooms: the home tab's recommendations
        HomeFg home = (HomeFg) main.getSupportFragmentManager().findFragmentByTag("f0");
        HomeRecFg[] rec = new HomeRecFg[1];
        idleUntil(() -> {
            HomeRecContainerFg container = child(home, HomeRecContainerFg.class);
            rec[0] = container == null ? null : child(container, HomeRecFg.class);
            return rec[0] != null && rec[0].getView() != null
                    && ((RecyclerView) rec[0].getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0;
        });
        RoomListAdapter rooms = (RoomListAdapter) ((RecyclerView) rec[0].requireView().findViewById(R.id.recyclerView)).getAdapter();
        // the two live rooms of the first category, under the banner header
        assertEquals(2, rooms.getData().size());
        assertTrue(rooms.hasHeaderLayout());
        RecPlayItemDto first = rooms.getData().get(0);
        String hostName = first.getUser().getNickname();

        // enter it from its row (HomeRecFg.openRoom loads the room's stream, LiveService.enterLiveRoom opens it)
        RecyclerView list = rec[0].requireView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(rooms.getHeaderLayoutCount()).itemView.performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent toRoom = shadowOf(main).getNextStartedActivity();
        HorizontalLiveRoomActivity room = app.start(HorizontalLiveRoomActivity.class, toRoom);
        idleUntil(() -> hostName.contentEquals(((TextView) room.findViewById(R.id.tvHostName)).getText()));
        assertEquals(hostName, ((TextView) room.findViewById(R.id.tvHostName)).getText().toString());

        // chat: the message comes back over the room socket into the chat panel
        LiveMsgAdapter chat = (LiveMsgAdapter) ((RecyclerView) fragment(room, ChatPanelFragment.class)
                .requireView().findViewById(R.id.recyclerViewMsg)).getAdapter();
        EditText input = fragment(room, SoftInputFragment.class).requireView().findViewById(R.id.editText);
        input.setText("hello room");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> chatHas(chat, DanMuAttachment.class));
        assertTrue(chatHas(chat, DanMuAttachment.class));

        // gift: the gift button opens the panel; the first gift is chosen and sent
        fragment(room, SoftInputFragment.class).requireView().findViewById(R.id.imageViewGift).performClick();
        GiftPanelFragment[] panel = new GiftPanelFragment[1];
        idleUntil(() -> (panel[0] = fragment(room, GiftPanelFragment.class)) != null && panel[0].getView() != null
                && room.findViewById(R.id.recyclerViewGift) != null
                && ((RecyclerView) panel[0].requireView().findViewById(R.id.recyclerViewGift)).getChildCount() > 0);
        RecyclerView gifts = panel[0].requireView().findViewById(R.id.recyclerViewGift);
        gifts.getChildAt(0).performClick();
        panel[0].requireView().findViewById(R.id.btnGiftSend).performClick();
        idleUntil(() -> chatHas(chat, GiftMsgAttachment.class));
        assertTrue(chatHas(chat, GiftMsgAttachment.class));
        System.out.println("K jobs: logged in, " + rooms.getData().size() + " rooms, entered " + hostName
                + "'s room, chat and gift came back over the room socket");
    }

    @Test
    public void aBannerOnTheHomeTabOpensItsRoom() throws Exception {
        MainAc main = app.startMain();
        HomeFg home = (HomeFg) main.getSupportFragmentManager().findFragmentByTag("f0");
        HomeRecFg[] rec = new HomeRecFg[1];
        idleUntil(() -> {
            HomeRecContainerFg container = child(home, HomeRecContainerFg.class);
            rec[0] = container == null ? null : child(container, HomeRecFg.class);
            return rec[0] != null && rec[0].getView() != null
                    && ((RoomListAdapter) ((RecyclerView) rec[0].getView().findViewById(R.id.recyclerView)).getAdapter()).hasHeaderLayout();
        });
        RecyclerView list = rec[0].requireView().findViewById(R.id.recyclerView);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        com.youth.banner.Banner banner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        idleUntil(() -> pages.getChildCount() > 0);
        android.view.View page = pages.getChildAt(0);
        com.selterel.tga.server.dto.BannerDto shown = (com.selterel.tga.server.dto.BannerDto)
                banner.getAdapter().getRealData(pages.getChildAdapterPosition(page));
        // a tap on the banner follows its link to the room
        page.performClick();
        Intent toRoom = shadowOf(main).getNextStartedActivity();
        assertEquals(HorizontalLiveRoomActivity.class.getName(), toRoom.getComponent().getClassName());
        assertEquals(android.net.Uri.parse(shown.getHref()).getQueryParameter("roomId"), toRoom.getStringExtra(HorizontalLiveRoomActivity.ROOM_ID_KEY));
    }

    @Test
    public void fullScreenGiftsPlayTheirAnimationsOneAfterAnother() throws Exception {
        KApp.startWorkManager();
        MainAc main = app.startLoggedIn("13966660090");
        Services.Companion.getLiveService().enterLiveRoom(main, "100001", false);
        HorizontalLiveRoomActivity room = app.start(HorizontalLiveRoomActivity.class, shadowOf(main).getNextStartedActivity());
        // the gift's animation, an SVGA 2.x file (its movie zlib-deflated)
        File svga = File.createTempFile("rocket", ".svga");
        svga.deleteOnExit();
        try (DeflaterOutputStream out = new DeflaterOutputStream(new FileOutputStream(svga))) {
            out.write("movie".getBytes(StandardCharsets.UTF_8));
        }
        String gift = "{\"messageType\":10004,\"message\":{\"gift\":{\"giftName\":\"Rocket\",\"num\":\"1\","
                + "\"appScreenIcon\":\"" + svga.toURI() + "\"}}}";
        // two full-screen gifts come over the room socket: the first plays, the second waits for it
        LiveViewModel live = new ViewModelProvider(room).get(LiveViewModel.class);
        live.getLiveMessages().setValue(LiveMsgParser.INSTANCE.parseAttachment(gift));
        live.getLiveMessages().setValue(LiveMsgParser.INSTANCE.parseAttachment(gift));
        SVGAImageView view = room.findViewById(R.id.svgaImageView);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertNotNull(GiftAnimationQueue.INSTANCE.getPlaying());
        idleUntil(() -> GiftAnimationQueue.INSTANCE.getPlaying() == null);
        assertNull(GiftAnimationQueue.INSTANCE.getPlaying());
        assertEquals(View.GONE, view.getVisibility());
    }
}
