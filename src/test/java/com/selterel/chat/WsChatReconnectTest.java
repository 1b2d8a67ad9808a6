package com.selterel.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.selterel.livecore.ws.status.ChatStatusParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WsChatReconnectTest {

    static class FakeTransport extends ChatTransport {
        final List<String> urls = new ArrayList<>();
        final List<WebSocketListener> listeners = new ArrayList<>();
        final List<WebSocket> sockets = new ArrayList<>();

        FakeTransport() {
            super(null);
        }

        @Override
        public synchronized WebSocket open(String url, WebSocketListener listener) {
            urls.add(url);
            listeners.add(listener);
            WebSocket socket = new WebSocket() {
                public Request request() { return null; }
                public long queueSize() { return 0; }
                public boolean send(String text) { return true; }
                public boolean send(ByteString bytes) { return true; }
                public boolean close(int code, String reason) { return true; }
                public void cancel() { }
            };
            sockets.add(socket);
            return socket;
        }

        synchronized int opens() {
            return urls.size();
        }
    }

    /** A dropped line comes back by itself; a line the server kicks stays closed. */
    @Test
    public void droppedLineReconnectsButKickedLineStaysClosed() throws Exception {
        FakeTransport transport = new FakeTransport();
        ChatFactory factory = new ChatFactory.Builder(transport).parser(new ChatStatusParser()).build();
        WsChat chat = factory.createChat(new ChatConfig.Builder()
                .host("chat.test.invalid:9000").roomId("7").uid("42").port("2")
                .autoReconnect(true).reconnectInterval(10).build(), null);
        final List<String> statuses = new ArrayList<>();
        chat.setStatusCallback(new ChatStatusCallback() {
            @Override
            public void onStatusChanged(WsStatus wsStatus, boolean isMainChat) {
                statuses.add(wsStatus + (isMainChat ? "/main" : "/backup"));
            }
        });

        chat.connect();
        assertEquals(1, transport.opens());
        assertEquals("ws://chat.test.invalid:9000?roomId=7&uid=42&chatType=0&line=2", transport.urls.get(0));
        transport.listeners.get(0).onOpen(transport.sockets.get(0), null);
        transport.listeners.get(0).onFailure(transport.sockets.get(0), new java.io.IOException("drop"), null);
        for (int i = 0; i < 200 && transport.opens() < 2; i++) {
            Thread.sleep(10);
        }
        assertEquals(2, transport.opens());

        transport.listeners.get(1).onOpen(transport.sockets.get(1), null);
        transport.listeners.get(1).onMessage(transport.sockets.get(1), "{\"status\":\"kicked\"}");
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, transport.opens());
        assertEquals(WsStatus.DISCONNECTED, chat.getStatus());
        assertEquals("[CONNECTED/backup, RECONNECTING/backup, CONNECTED/backup, DISCONNECTED/backup]",
                statuses.toString());
    }
}
