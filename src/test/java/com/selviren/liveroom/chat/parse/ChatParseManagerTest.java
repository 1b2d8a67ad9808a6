package com.selviren.liveroom.chat.parse;

import com.selviren.liveroom.chat.parse.impl.PkDisContinueParser;
import com.selviren.liveroom.chat.parse.impl.RoomStateChangeParser;
import com.selviren.liveroom.chat.record.PkEndEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatParseManagerTest {

    private final ChatParseManager manager = new ChatParseManager();
    private final CopyOnWriteArrayList<PkEndEntity> ended = new CopyOnWriteArrayList<>();

    private static final String PK_END = "{\"type\":\"pkdiscontinue\",\"msg\":{\"pkId\":7,\"winner\":\"12\","
            + "\"reviewTime\":30,\"result\":[{\"userId\":12,\"score\":9000000000},{\"userId\":34,\"score\":5}]}}";

    @After
    public void tearDown() {
        manager.release();
    }

    private void listen() {
        manager.addChatCallBack("pkdiscontinue", new PkDisContinueParser.PkDiscontinueCallback() {
            @Override
            public void onPkDiscontinue(PkEndEntity record) {
                ended.add(record);
            }
        });
    }

    /** Waits until the manager's single parse thread has handled everything dispatched before. */
    private void drain() throws Exception {
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        java.lang.reflect.Field f = ChatParseManager.class.getDeclaredField("exec");
        f.setAccessible(true);
        ((java.util.concurrent.ExecutorService) f.get(manager)).execute(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void pkEndMessageBecomesRecordWithEachSidesScore() throws Exception {
        listen();
        manager.onMessage(PK_END);
        drain();

        assertEquals(1, ended.size());
        PkEndEntity end = ended.get(0);
        assertEquals("pkdiscontinue", end.chatType);
        assertEquals(7, end.getPkId());
        assertEquals("12", end.getWinner());
        assertEquals(2, end.getResult().size());
        assertEquals(12, end.getResult().get(0).getUserId());
        assertEquals(9000000000L, end.getResult().get(0).getScore());
    }

    @Test
    public void pausedChatDropsMessagesUntilResumed() throws Exception {
        listen();
        manager.pause();
        manager.onMessage(PK_END);
        drain();
        assertEquals(0, ended.size());

        manager.resume();
        manager.onMessage(PK_END);
        drain();
        assertEquals(1, ended.size());
    }

    @Test
    public void malformedAndUntypedMessagesReachNoParser() throws Exception {
        listen();
        manager.onMessage("not json");
        manager.onMessage("{\"msg\":{\"pkId\":1}}");
        manager.onMessage("{\"type\":\"nosuchtype\",\"msg\":{}}");
        drain();
        assertEquals(0, ended.size());
    }

    @Test
    public void roomCloseWithoutTimeStillClosesAtTimeZero() throws Exception {
        final CopyOnWriteArrayList<Long> closed = new CopyOnWriteArrayList<>();
        manager.addChatCallBack("type_room_changed", new RoomStateChangeParser.RoomStateChangeListener() {
            @Override
            public void onClosed(long time) {
                closed.add(time);
            }

            @Override
            public void onEnd(String playId, long time) {
            }

            @Override
            public void onstart(String title, String gameName, String gameId, String playId, String privateRoomType) {
            }
        });
        manager.onMessage("{\"type\":\"roomClose\",\"msg\":{}}");
        drain();
        assertEquals(Collections.singletonList(0L), closed);
    }
}
