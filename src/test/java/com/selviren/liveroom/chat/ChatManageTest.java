package com.selviren.liveroom.chat;

import com.selviren.liveroom.TestYoyo;
import com.selviren.liveroom.chat.record.ChatParamsRecord;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.room.instance.Mode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Room state driven by the chat connection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatManageTest {

    @Before
    public void setUp() {
        TestYoyo.init();
        RoomModel.init(5, Mode.SHOW);
        ChatManage.getInstance().connect("ws://127.0.0.1:1/chat", new HashMap<String, String>(), null);
    }

    @After
    public void tearDown() {
        ChatManage.getInstance().disconnect();
        RoomModel.getInstance().setForbidBarrage(false);
        TestYoyo.reset();
    }

    @Test
    public void hostBanningBarrageReachesTheRoomState() throws Exception {
        TestYoyo.client.messages.onMessage("{\"type\":\"shieldbarrage\",\"msg\":{\"forbidbarrage\":true}}");
        TestYoyo.await(() -> RoomModel.getInstance().isForbidBarrage());

        TestYoyo.client.messages.onMessage("{\"type\":\"shieldbarrage\",\"msg\":{\"forbidbarrage\":0}}");
        TestYoyo.await(() -> !RoomModel.getInstance().isForbidBarrage());
    }

    @Test
    public void liveEndWhilePausedClearsTheStream() throws Exception {
        RoomInfoRecord info = new com.google.gson.Gson().fromJson(
                "{\"roomId\":5,\"streamUri\":\"rtmp://127.0.0.1/live/5\"}", RoomInfoRecord.class);
        RoomModel.getInstance().setRoomInfoRecord(info);

        ChatManage.getInstance().onPause();
        TestYoyo.client.messages.onMessage("{\"type\":\"broadcastEnd\",\"msg\":{}}");
        TestYoyo.await(() -> "".equals(info.getStreamUri()));
    }

    @Test
    public void joinAndSendGoThroughTheConnectedClientOnly() {
        ChatManage.getInstance().join("77", null);
        assertEquals("77", TestYoyo.client.joined.get(0));

        ChatParamsRecord hello = ChatParamsRecord.defaultChatParams("77", "hi", null, "1");
        ChatManage.getInstance().sendMessage(hello, null);
        assertEquals(1, TestYoyo.client.sent.size());

        TestYoyo.client.connected = false;
        assertFalse(ChatManage.getInstance().isConnected());
        ChatManage.getInstance().sendMessage(hello, null);
        assertEquals(1, TestYoyo.client.sent.size());
        assertTrue(TestYoyo.client.joined.size() == 1);
    }
}
