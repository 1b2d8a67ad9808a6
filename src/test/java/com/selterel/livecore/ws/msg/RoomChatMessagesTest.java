package com.selterel.livecore.ws.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.selterel.chat.MessageRouter;
import com.selterel.chat.client.ChatClient;
import com.selterel.chat.client.ChatClientConfig;
import com.selterel.chat.event.ChatEvent;
import com.selterel.livecore.ws.header.ChatHeaderParser;
import com.selterel.livecore.ws.msg.config.ChatMsgConfig;
import com.selterel.livecore.ws.msg.entity.ChatMsgEntity;
import com.selterel.livecore.ws.msg.entity.KickOutRoomEntity;
import com.selterel.livecore.ws.report.ConnectReporter;
import com.selterel.livecore.ws.report.MsgReportData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomChatMessagesTest {

    /** Room chat: frames from the main and backup lines reach the room once each, decoded. */
    @Test
    public void framesFromBothLinesReachTheRoomOnceDecoded() {
        MessageRouter router = new MessageRouter();
        ChatClient client = new ChatClient(new ChatClientConfig.Builder()
                .messageRouter(router)
                .messageTypes(new ChatMsgConfig().create())
                .headerParser(new ChatHeaderParser())
                .build());
        ConnectReporter reporter = new ConnectReporter();
        reporter.setRoomId(7);
        MsgHandler handler = new MsgHandler(reporter);
        final List<ChatEvent> received = new ArrayList<>();
        handler.setCallback(new ChatCallback() {
            @Override
            public void onMessage(ChatEvent event) {
                received.add(event);
            }
        });
        router.addHandler(handler);

        String chat = "{\"messageType\":\"chat\",\"baseInfo\":{\"uuid\":\"m1\",\"sendUid\":\"42\"},"
                + "\"message\":{\"user\":{\"userName\":\"ann\",\"uid\":\"42\"},\"data\":\"hello\"}}";
        client.onFrame(chat, "42");   // main line
        client.onFrame(chat, "42");   // backup line, same message
        client.onFrame("{\"messageType\":\"kickout\",\"baseInfo\":{\"uuid\":\"m2\",\"sendUid\":\"1\"},"
                + "\"message\":{\"uerId\":\"9\",\"expire\":60}}", "42");
        client.onFrame("not json", "42");
        client.onFrame("{\"baseInfo\":{\"uuid\":\"m3\"}}", "42");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, received.size());
        ChatEvent first = received.get(0);
        assertEquals(ChatMsgConfig.TYPE_CHAT, first.type);
        assertTrue(first.fromSelf);
        ChatMsgEntity msg = (ChatMsgEntity) first.data;
        assertEquals("ann", msg.getUser().getUserName());
        assertEquals("hello", msg.getData());
        assertFalse(received.get(1).fromSelf);
        assertEquals("9", ((KickOutRoomEntity) received.get(1).data).getUerId());

        reporter.onDisconnected();
        MsgReportData stats = reporter.getReports().get(1);
        assertEquals(MsgReportData.TYPE_STATISTCS, stats.getReportType());
        assertEquals(1, stats.getCount_chat());
        assertEquals(1, stats.getCount_other());
    }
}
