package com.selterel.tga.clean.liveroom.chatlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.RoomActInfo;
import com.selterel.basedomain.event.BirthProgressEvent;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.commonlive.chatlist.ChatListLayout;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.view.birth.BirthView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The J room's chat tab: a chat line the room posts shows in its chat list with its sender; a link on the room's
 * activity page to another site opens in the browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChatListFragmentTest {

    @Test
    public void showsAChatLineTheRoomPosts() {
        RoomBackend.initFresco();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        ChatListFragment tab = new ChatListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        PollMsgBean msg = new PollMsgBean();
        msg.setType("chat");
        msg.setContent("hello room");
        UserBean user = new UserBean();
        user.setUid("300001");
        user.setUsername("Viewer B");
        msg.setUser(user);
        tab.onPollMsg(msg);
        ShadowLooper.idleMainLooper();

        ChatListLayout chatList = tab.getChatListLayout();
        chatList.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1200, android.view.View.MeasureSpec.EXACTLY));
        chatList.layout(0, 0, 1080, 1200);
        assertEquals(1, chatList.getMsgCount());
        RecyclerView list = (RecyclerView) chatList.getChildAt(0);
        String line = ((TextView) list.getChildAt(0).findViewById(R.id.tv_chat_msg)).getText().toString();
        assertTrue(line, line.contains("Viewer B") && line.endsWith("hello room"));
        controller.destroy();
        EventBus.clearCaches();
    }

    @Test
    public void theActivityPagesLinkToAnotherSiteOpensInTheBrowser() {
        RoomBackend.initFresco();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ChatListFragment tab = new ChatListFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RoomActInfo act = new RoomActInfo();
        act.setUrl("https://act.example/room/7");
        act.setImageHeight("200");
        act.setImageWeight("400");
        tab.showActivity(act);

        android.webkit.WebView web = tab.getWebView();
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://act.example/room/7/rules"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/"));
        assertEquals("https://other.example/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        controller.destroy();
        EventBus.clearCaches();
    }

    @Test
    public void birthdayRingShowsTheProgressOfTheNextRoom() {
        RoomBackend.initFresco();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BirthView birth = new BirthView(activity);
        birth.setRoomIdWithVisibility(1, true);
        BirthProgressEvent progress = new BirthProgressEvent();
        progress.setRoomId(2);
        progress.setStage(1);
        progress.setProgress(30);
        EventBus.getDefault().postSticky(progress);

        birth.setRoomIdWithVisibility(2, true);
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.VISIBLE, birth.getVisibility());
        birth.release();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theLinkMicGuideShowsAgainAfterItWasHidden() {
        RoomBackend.initFresco();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ChatListFragment tab = new ChatListFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        android.view.View anchor = new android.view.View(controller.get());
        tab.showLinkMicGuide(anchor, true);
        tab.showLinkMicGuide(anchor, false);
        tab.showLinkMicGuide(anchor, true);
        android.view.View guide = org.robolectric.util.ReflectionHelpers.getField(tab, "guideView");
        assertTrue(guide.getParent() != null);
        controller.destroy();
        EventBus.clearCaches();
    }
}
