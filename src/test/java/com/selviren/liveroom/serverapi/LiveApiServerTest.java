package com.selviren.liveroom.serverapi;

import com.selviren.liveroom.TestYoyo;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.http.params.BaseParamHandler;
import com.selviren.liveroom.base.http.params.PluGetParamHandler;
import com.selviren.liveroom.base.http.params.RequestParams;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.room.instance.Mode;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveApiServerTest {

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private volatile String body = "";
    private final List<ServerErrorEvent> errors = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onError(ServerErrorEvent e) {
        errors.add(e);
    }

    @Before
    public void setUp() throws Exception {
        TestYoyo.init();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        HostUrls.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        RoomModel.init(123, Mode.SHOW);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
        TestYoyo.reset();
    }

    @Test
    public void getParamsAreSignedOverTheSortedParameters() {
        RequestParams p = new BaseParamHandler.Builder().baseUrl("http://h/liveapi/")
                .setMethod("liveapp/roomstatus").addParam("roomId", "9").addParam("a", "x y")
                .build(PluGetParamHandler.class);

        assertEquals("get", p.getRequestType());
        assertEquals("http://h/liveapi/liveapp/roomstatus", p.getUrl());
        String ts = p.getParams().get("timestamp");
        assertTrue(ts.matches("\\d+"));
        assertEquals("a=x y&roomId=9&timestamp=" + ts + "|secret", p.getParams().get("sign"));
        assertTrue(p.getGetUrl().startsWith("http://h/liveapi/liveapp/roomstatus?roomId=9&a=x+y&timestamp="));
    }

    @Test
    public void roomStatusReplyIsKeptAsTheRoomInfo() throws Exception {
        body = "{\"roomId\":123,\"userId\":5,\"userName\":\"host\",\"live\":true,\"onlineCount\":88}";

        LiveApiServer.getRoomInfo(123);
        TestYoyo.await(() -> RoomModel.isInit());

        RoomInfoRecord info = RoomModel.getInstance().getRoomInfoRecord();
        assertEquals(123, info.getRoomId());
        assertEquals(5, info.getUserId());
        assertTrue(info.isLive());
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("/liveapi/liveapp/roomstatus?roomId=123&timestamp="));
        assertTrue(requests.get(0).contains("&sign="));
    }

    @Test
    public void serverFailureIsPostedAsErrorEventUnderTheCallsName() throws Exception {
        status = 503;
        body = "down";

        LiveApiServer.getRoomInfo(123);
        TestYoyo.await(() -> !errors.isEmpty());

        assertEquals("plu_get_room_info_ok", errors.get(0).getName());
        assertEquals(503, errors.get(0).getCode());
        assertFalse(RoomModel.isInit());
    }
}
