package com.selterel.pkroom.pk.frag;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.pkroom.R;
import com.selterel.pkroom.pk.bean.RoomInfoBean;
import com.selterel.pkroom.pk.callback.PkEvent;
import com.selterel.stub.backend.Main;
import com.selviren.liveroom.TestYoyo;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.chat.parse.ChatParseManager;
import com.selviren.liveroom.chat.server.ChatConnectCallback;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.room.instance.Mode;
import com.selviren.liveroom.serverapi.HostUrls;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A PK between two show rooms, watched from the first: the overlay opens on the room socket's
 * PK start, shows both sides' points as gifts come in, and shows the result when a host stops it.
 * The overlay is opened and fed as the show room's LiveFragment.showPk does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PkFragmentTest {
    private static Main backend;
    private static final String ROOM = "100001", RIVAL = "100002"; // the stand-in's first two live hosts

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Main.start(0).pointApp();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @After
    public void tearDown() {
        ChatManage.getInstance().setChatMessageCallback(null);
        ChatManage.getInstance().disconnect();
        TestYoyo.reset();
    }

    private static String login(String mobile) throws Exception {
        return (String) ((Map<?, ?>) TestYoyo.post(backend.apiUrl() + "/v1/login/mobile", "mobile=" + mobile + "&token=1", null).get("data")).get("lzid");
    }

    @Test
    public void pkStartsScoresAndEndsOverTheRoomSocket() throws Exception {
        TestYoyo.init();
        HostUrls.setBaseUrl(System.getProperty("yoyo.base.url"));
        TestYoyo.realSocket = true;
        TestYoyo.signIn(backend.apiUrl(), "13900000011");
        RoomModel.init(Integer.parseInt(ROOM), Mode.SHOW);

        final boolean[] open = {false};
        Map<String, String> me = new HashMap<>();
        me.put("userId", TestYoyo.uid);
        ChatManage.getInstance().connect(ROOM, me, new ChatConnectCallback() {
            public void onSuccess(String ip) { open[0] = true; }
            public void onError() { }
        });
        TestYoyo.await(() -> open[0]);

        // the room's PK overlay, as LiveFragment.showPk opens it
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final PkFragment pk = new PkFragment();
        RoomInfoBean info = new RoomInfoBean();
        info.setRoomId(Integer.parseInt(ROOM));
        info.setUserId(ROOM);
        info.setUserName("Host A");
        Bundle args = new Bundle();
        args.putBoolean("isPush", false);
        args.putSerializable("roomInfo", info);
        pk.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pk, "pk").commitNow();
        ChatManage.getInstance().setChatMessageCallback(new ChatParseManager.OnChatMessageCallback() {
            @Override
            public void onMessage(String s) {
                pk.handlePkData(s, null);
            }
        });
        final boolean[] removed = {false};
        pk.onPkEvent(new PkEvent() {
            public void addVideo(ViewGroup videoGroup) { }
            public void removePk() { removed[0] = true; }
        });
        final View root = pk.getView();

        // host A invites host B, B accepts: the PK starts
        String hostA = login("13800000001"), hostB = login("13800000002");
        TestYoyo.post(backend.apiUrl() + "/pk/invite", "friendId=" + RIVAL, hostA);
        Map<?, ?> joined = TestYoyo.post(backend.apiUrl() + "/pk/join", "", hostB);
        assertEquals(String.valueOf(joined), 0.0, joined.get("code"));
        String pkId = String.valueOf(((Number) joined.get("data")).intValue());
        TestYoyo.await(() -> root.findViewById(R.id.img_pk_logo).getVisibility() == View.VISIBLE);
        TestYoyo.await(() -> ((TextView) root.findViewById(R.id.tv_time_countdown)).getText().toString().startsWith("倒计时 0"));

        // a viewer's gift to the room scores for this side
        Map<?, ?> sent = TestYoyo.post(backend.apiUrl() + "/yoyo/giftapi/chatroom/sendgiftv2?roomId=" + ROOM + "&type=2&number=3", null, TestYoyo.token);
        assertEquals(String.valueOf(sent), 0.0, sent.get("code"));
        TestYoyo.await(() -> "我方30".equals(((TextView) root.findViewById(R.id.host_value)).getText().toString()));
        assertEquals("0敌方", ((TextView) root.findViewById(R.id.other_value)).getText().toString());

        // host B stops it: this side leads and wins, the punishment counts down
        TestYoyo.post(backend.apiUrl() + "/pk/stop", "pkId=" + pkId, hostB);
        TestYoyo.await(() -> root.findViewById(R.id.img_pk_result_win_left).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.img_pk_result_win_right).getVisibility());
        TestYoyo.await(() -> ((TextView) root.findViewById(R.id.tv_time_countdown)).getText().toString().startsWith("惩罚时间 00:5"));
        assertTrue(!removed[0]);
    }
}
