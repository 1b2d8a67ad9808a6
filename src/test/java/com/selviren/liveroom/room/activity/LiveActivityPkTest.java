package com.selviren.liveroom.room.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.pkroom.pk.frag.PkFragment;
import com.selviren.liveroom.R;
import com.selviren.liveroom.TestYoyo;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.room.fragment.LiveFragment;
import com.selviren.liveroom.serverapi.HostUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * A viewer enters a show room (LiveActivity, its LiveFragment joins the room's chat socket); a PK
 * between that room's host and another starts over the socket and opens the room's PK overlay,
 * which shows the points gifts earn and the result when a host stops the PK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveActivityPkTest extends RoomBackend {
    private static final String ROOM = "100001", RIVAL = "100002"; // the stand-in's first two live hosts
    private org.robolectric.android.controller.ActivityController<LiveActivity> shown;

    @After
    public void tearDown() throws Exception {
        // a room left open keeps its presenters on the module's events and its timers (later tests' requests)
        if (shown != null) shown.pause().stop().destroy();
        // the overlay's audience list made the room modules' Retrofit services for this backend
        resetApi();
        ChatManage.getInstance().setChatMessageCallback(null);
        ChatManage.getInstance().disconnect();
        TestYoyo.reset();
    }

    @Test
    public void pkBetweenRoomsStartsScoresAndEndsInTheRoom() throws Exception {
        TestYoyo.init();
        HostUrls.setBaseUrl(System.getProperty("yoyo.base.url"));
        TestYoyo.realSocket = true;
        TestYoyo.signIn(backend.apiUrl(), "13900000021");
        // what a host app registers besides TestYoyo's: its page hooks, link mic and task panel
        host("mProxy", com.selviren.liveroom.protocol.Proxy.class);
        host("linkMic", com.selviren.liveroom.protocol.YoyoLinkMic.class);
        java.lang.reflect.Field task = YoyoExt.class.getDeclaredField("taskDialogFragmentCls");
        task.setAccessible(true);
        task.set(YoyoExt.getInstance(), com.selviren.liveroom.module.live.pull.container.LiveCoverFragment.class);
        java.lang.reflect.Field dragon = YoyoExt.class.getDeclaredField("dragonViewCls");
        dragon.setAccessible(true);
        dragon.set(YoyoExt.getInstance(), HostDragonView.class);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        intent.putExtra("roomId", Integer.parseInt(ROOM));
        shown = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        final LiveActivity activity = shown.get();
        // the room loads 1.1 s after its view, when no stream reported its buffering done first
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1200));
        TestYoyo.await(() -> ChatManage.getInstance().isConnected() && RoomModel.getInstance().getRoomInfoRecord() != null);
        final LiveFragment room = activity.mFragment;

        String hostA = login("13800000001")[0], hostB = login("13800000002")[0];
        TestYoyo.post(backend.apiUrl() + "/pk/invite", "friendId=" + RIVAL, hostA);
        Map<?, ?> joined = TestYoyo.post(backend.apiUrl() + "/pk/join", "", hostB);
        String pkId = String.valueOf(((Number) joined.get("data")).intValue());
        TestYoyo.await(() -> pk(room) != null && pk(room).getView() != null
                && pk(room).getView().findViewById(com.selterel.pkroom.R.id.img_pk_logo).getVisibility() == View.VISIBLE);
        final View overlay = pk(room).getView();

        Map<?, ?> sent = TestYoyo.post(backend.apiUrl() + "/yoyo/giftapi/chatroom/sendgiftv2?roomId=" + ROOM + "&type=2&number=3", null, TestYoyo.token);
        assertEquals(String.valueOf(sent), 0.0, sent.get("code"));
        TestYoyo.await(() -> "我方30".equals(((TextView) overlay.findViewById(R.id.host_value)).getText().toString()));

        TestYoyo.post(backend.apiUrl() + "/pk/stop", "pkId=" + pkId, hostB);
        TestYoyo.await(() -> overlay.findViewById(R.id.img_pk_result_win_left).getVisibility() == View.VISIBLE);
        TestYoyo.await(() -> ((TextView) overlay.findViewById(R.id.tv_time_countdown)).getText().toString().startsWith("惩罚时间 00:5"));
    }

    /** The overlay's audience list is polled each minute: a poll the server fails is skipped, the next one still comes. */
    @Test
    public void audiencePollGoesOnAfterAFailedPoll() throws Exception {
        com.selterel.tga.data.DataCacheManager.init(RuntimeEnvironment.getApplication());
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        String api = System.getProperty("app.api.url");
        try {
            System.setProperty("app.api.url", api + "/gone/"); // the first poll is answered with an error
            resetApi();
            io.reactivex.observers.TestObserver<?> polls = new com.selterel.pkroom.pk.usecase.GetRoomUserListUseCase()
                    .pollRoomUsers(new com.selterel.pkroom.pk.usecase.GetRoomUserListUseCase.GetRoomUserListReq(Integer.parseInt(ROOM)), null).test();
            clock.triggerActions();
            System.setProperty("app.api.url", api);
            resetApi();
            clock.advanceTimeBy(60, java.util.concurrent.TimeUnit.SECONDS);
            polls.assertNoErrors().assertValueCount(1);
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
            System.setProperty("app.api.url", api);
        }
    }

    /** The host's dragon-notification strip: an empty view. */
    public static class HostDragonView implements com.selviren.liveroom.protocol.DragonView {
        private View view;

        public void addNotification(Map<String, Object> data, ClickListener listener) { }
        public void initView(android.content.Context context) { view = new View(context); }
        public void setListener(ClickListener listener) { }
        public View getView() { return view; }
        public void reset() { }
        public void release() { }
    }

    /** A host service that does nothing (false, 0 or null), set into YoyoExt's [field]. */
    private static void host(String field, Class<?> service) throws Exception {
        Object impl = TestYoyo.host(service);
        java.lang.reflect.Field f = YoyoExt.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(YoyoExt.getInstance(), impl);
    }

    private static PkFragment pk(LiveFragment room) {
        Fragment f = room.getChildFragmentManager().findFragmentByTag(PkFragment.class.getName());
        return (PkFragment) f;
    }
}
