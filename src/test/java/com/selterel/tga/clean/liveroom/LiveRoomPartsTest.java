package com.selterel.tga.clean.liveroom;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.chat.WsChat;
import com.selterel.chat.WsStatus;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.commonlive.chatlist.ChatListLayout;
import com.selterel.tga.clean.liveroom.webview.ActWebViewActivity;
import com.selterel.tga.clean.liveroom.webview.QtActWebViewActivity;
import com.selterel.tga.clean.router.room.EventPayload;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the watching room shows from its chat line: a gift envelope dropped by a big gift is queued
 * and shown by the room's gift panel, a money envelope leaves it once taken up; a system
 * announcement's link opens the room's web page, which sends a link to another site to the browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LiveRoomPartsTest extends WatchingRoom {

    @Test
    public void giftEnvelopeDroppedInTheRoomShowsInItsGiftPanel() throws Exception {
        LiveActivity room = openRoom("13900000041", new EventPayload());
        final Object line = ReflectionHelpers.getField(ReflectionHelpers.getField(room, "presenter"), "chatService");
        waitFor(() -> {
            WsChat chat = ReflectionHelpers.getField(line, "primaryChat");
            return chat != null && chat.getStatus() == WsStatus.CONNECTED;
        });
        final View envelope = room.findViewById(R.id.giftViewGame).findViewById(R.id.giftEnvelope);
        final java.util.List<?> queued = ReflectionHelpers.getField(envelope, "envelopes");
        assertEquals(0, queued.size());

        post("/item/send", null, "token", login("13911120041")[0], "roomId", ROOM, "itemType", "Rocket", "number", "1");
        // the envelope icon of the room's gift panel queues it and shows it
        waitFor(() -> queued.size() == 1);
        assertEquals(View.VISIBLE, envelope.findViewById(R.id.rl_container).getVisibility());
    }

    @Test
    public void theHostsCardReportsTheRoom() throws Exception {
        LiveActivity room = openRoom("13900000044", new EventPayload());
        waitFor(() -> room.findViewById(R.id.hostHeader) != null && room.findViewById(R.id.hostHeader).getVisibility() == View.VISIBLE);
        room.findViewById(R.id.hostHeader).performClick(); // the host's avatar in the room's header
        final androidx.fragment.app.Fragment[] card = {null};
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the card loads 300 ms after it shows
            card[0] = room.getSupportFragmentManager().findFragmentByTag("user_card");
            return card[0] != null && card[0].getView() != null && card[0].getView().findViewById(R.id.tvReportHost).getVisibility() == View.VISIBLE;
        });
        ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
        card[0].getView().findViewById(R.id.tvReportHost).performClick();
        Intent opened = shadowOf(room).getNextStartedActivity();
        assertEquals(com.selterel.tga.activity.ReportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Integer.parseInt(ROOM), opened.getIntExtra(com.selterel.tga.net.ApiConstants.ROOM_ID, 0));
    }

    @Test
    public void announcementLinkOpensTheRoomsWebPage() throws Exception {
        LiveActivity room = openRoom("13900000042", new EventPayload());
        String page = backend.apiUrl() + "/i/topic/notice";
        room.onPollMessageWithRoom(new PollMsgBean().fromMsg(new JSONObject("{\"type\":\"announcement\",\"msg\":"
                + "{\"content\":\"Tonight's final\",\"link\":\"" + page + "\"}}")), null);
        ChatListLayout chatList = room.chatListFragment.getChatListLayout();
        layout(chatList);
        TextView text = ((RecyclerView) chatList.getChildAt(0)).getChildAt(0).findViewById(R.id.tv_chat_msg);
        Spanned spanned = (Spanned) text.getText();
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);

        Intent opened = shadowOf(room).getNextStartedActivity();
        assertEquals(ActWebViewActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ActWebViewActivity> web = Robolectric.buildActivity(ActWebViewActivity.class, opened).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.webkit.WebView view = ReflectionHelpers.getField(ReflectionHelpers.getField(web.get(), "fragment"), "actWebView");
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        web.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(view)); // the closed page's web view has left the bus
    }

    @Test
    public void theRoomsWebPageSendsALinkToAnotherSiteToTheBrowser() throws Exception {
        initApp();
        String page = backend.apiUrl() + "/i/topic/notice";
        ActivityController<ActWebViewActivity> web = Robolectric.buildActivity(ActWebViewActivity.class,
                QtActWebViewActivity.getInstance().withUrl(page).buildIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.webkit.WebView view = ReflectionHelpers.getField(ReflectionHelpers.getField(web.get(), "fragment"), "actWebView");
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page + "/rules"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/"));
        assertEquals("https://other.example/", shadowOf(web.get()).getNextStartedActivity().getDataString());
        web.pause().stop().destroy();
    }

    @Test
    public void moneyEnvelopeTakenUpLeavesTheGiftPanel() throws Exception {
        String dropper = login("13911120043")[0];
        // envelope ids past the small numbers the JVM keeps one boxed Integer of
        for (int i = 0; i < 130; i++) post("/envelope/send", null, "token", dropper, "roomId", ROOM, "total", "1", "count", "1");
        LiveActivity room = openRoom("13900000043", new EventPayload());
        final Object line = ReflectionHelpers.getField(ReflectionHelpers.getField(room, "presenter"), "chatService");
        waitFor(() -> {
            WsChat chat = ReflectionHelpers.getField(line, "primaryChat");
            return chat != null && chat.getStatus() == WsStatus.CONNECTED;
        });
        final java.util.List<?> queued = ReflectionHelpers.getField(room.findViewById(R.id.giftViewGame).findViewById(R.id.redEnvelope), "pendingEnvelopes");
        long sentAt = System.currentTimeMillis();
        String sent = post("/envelope/send", null, "token", dropper, "roomId", ROOM, "total", "300", "count", "3");
        int id = com.google.gson.JsonParser.parseString(sent).getAsJsonObject().getAsJsonObject("data").get("redEnvelopeId").getAsInt();
        waitFor(() -> queued.size() == 1);

        // its last share is taken: the room's chat line says so (status 2) and the panel drops it
        com.selterel.chat.client.ChatClient client = ReflectionHelpers.getField(ReflectionHelpers.getField(line, "primaryChat"), "client");
        client.onFrame("{\"messageType\":\"redenvelope\",\"baseInfo\":{\"uuid\":\"e" + id + "\",\"sendUid\":\"0\"},"
                + "\"message\":{\"redEnvelopeId\":" + id + ",\"status\":2,\"type\":6}}", null);
        waitFor(queued::isEmpty);
        assertTrue(System.currentTimeMillis() - sentAt < 10_000); // before its 10 s on screen ran out
    }
}
