package com.selviren.liveroom.chat;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selviren.liveroom.R;
import com.selviren.liveroom.TestYoyo;
import com.selviren.liveroom.chat.server.ChatConnectCallback;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.privatechat.PrivateChatCallBackImpl;
import com.selviren.liveroom.module.live.common.privatechat.list.PrivateChatListDialogFragment;
import com.selviren.liveroom.module.live.common.privatechat.record.Recent;
import com.selviren.liveroom.room.instance.Mode;
import com.selviren.liveroom.serverapi.HostUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat lines pushed by the backend over the show-room chat socket, parsed into records and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatShowTest extends RoomBackend {
    private static final String ROOM = "100001"; // the stand-in's first live host

    @After
    public void tearDown() {
        ChatManage.getInstance().disconnect();
        TestYoyo.reset();
    }

    @Test
    public void privateLineFromAnotherViewerIsShownInThePrivateChatList() throws Exception {
        TestYoyo.init();
        HostUrls.setBaseUrl(System.getProperty("yoyo.base.url"));
        TestYoyo.realSocket = true;
        TestYoyo.signIn(backend.apiUrl(), "13900000001");
        String sender = login("13900000002")[0];
        RoomModel.init(Integer.parseInt(ROOM), Mode.SHOW);
        Recent.init(TestYoyo.uid);

        final boolean[] open = {false};
        Map<String, String> me = new HashMap<>();
        me.put("userId", TestYoyo.uid);
        ChatManage.getInstance().connect(ROOM, me, new ChatConnectCallback() {
            public void onSuccess(String ip) { open[0] = true; }
            public void onError() { }
        });
        ChatManage.getInstance().addMessageListener("type_selterel_private_chat", new PrivateChatCallBackImpl());
        TestYoyo.await(() -> open[0]);

        Map<?, ?> sent = TestYoyo.post(backend.apiUrl() + "/yoyo/yoyo-api/api/chat/sendMessage?roomId=" + ROOM
                + "&toUid=" + TestYoyo.uid + "&message=see%20you%20at%20nine&inPrivate=true", null, sender);
        assertEquals(String.valueOf(sent), "10000", sent.get("status"));
        TestYoyo.await(() -> Recent.getChatData().size() == 1);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new PrivateChatListDialogFragment().show(activity.getSupportFragmentManager(), "list");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.getSupportFragmentManager().findFragmentByTag("list").getView().findViewById(R.id.private_chat_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("User100005", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
        assertEquals("see you at nine", ((TextView) row.findViewById(R.id.item_msg)).getText().toString());
    }
}
