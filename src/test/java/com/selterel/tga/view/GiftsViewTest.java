package com.selterel.tga.view;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.Message;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.component.ComponentInitializer;
import com.selterel.tga.component.LoginHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The older gift panels (nothing in the tree places them; GiftsView's one layout's screen, the older LiveActivity, is
 * out): a tapped gift is sent into the room; the super gift's strip scrolls to the frame it is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GiftsViewTest extends RoomBackend {

    @After
    public void leave() {
        signOut();
    }

    private static FragmentActivity signedInHost(String mobile) throws Exception {
        initApp();
        signIn(login(mobile));
        LoginHelper.getUser().setNickname("Gift Giver");
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Taps the panel's second gift once its four gifts are shown, and waits for what it sent. */
    private static void sendSecondGift(View panel, List<?> sent) throws Exception {
        ViewGroup row = (ViewGroup) ((ViewGroup) panel.findViewById(R.id.hlv_listview)).getChildAt(0);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return row.getChildCount() == 4;
        });
        row.getChildAt(1).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !sent.isEmpty();
        });
    }

    @Test
    public void aTappedGiftIsSentIntoTheRoom() throws Exception {
        FragmentActivity host = signedInHost("13966661503");
        GiftsView panel = new GiftsView(host);
        host.setContentView(panel);
        List<Message> sent = new ArrayList<>();
        panel.setOnGiftLoadListener(new ComponentInitializer.GiftComponentListener() {
            @Override
            public void onGiftsLoaded(GiftsView view, String roomId, List<Gifts> gifts) {
            }

            @Override
            public void onGiftSent(GiftsView view, Message message) {
                sent.add(message);
            }
        });
        panel.requestGifts("100002", "Default", 0);
        sendSecondGift(panel, sent);
        assertEquals("Heart", sent.get(0).getItemType());
        assertEquals(1, sent.get(0).getNumber());
    }

    @Test
    public void theSharedPanelSendsATappedGiftOnceItsRoomIsKnown() throws Exception {
        FragmentActivity host = signedInHost("13966661504");
        ComGiftSendView panel = new ComGiftSendView(host);
        host.setContentView(panel);
        List<PollMsgBean> sent = new ArrayList<>();
        panel.setOnSendGiftCallback(sent::add);
        LiveRoomInfo room = new LiveRoomInfo();
        BaseRoomInfo base = new BaseRoomInfo();
        base.setId(100002);
        room.setBaseRoomInfo(base);
        panel.updateLiveRoom(room);
        sendSecondGift(panel, sent);
        assertEquals("Heart", sent.get(0).getItemType());
        assertEquals(1, sent.get(0).getNumber());
    }

    @Test
    public void theSuperGiftScrollsToTheFrameItIsSent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SuperGiftView gift = new SuperGiftView(activity);
        // a strip of 20 frames of 100 px
        gift.findViewById(R.id.imagelong).getLayoutParams().height = 2000;
        activity.setContentView(gift);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, gift.getHeight());
        android.os.Handler frames = ReflectionHelpers.getField(gift, "handler");
        for (int frame : new int[]{1, 0}) {
            frames.obtainMessage(0, frame).sendToTarget();
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                gift.computeScroll();
            }
            assertEquals(frame * 100, gift.getScrollY());
        }
    }
}
