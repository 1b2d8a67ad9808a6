package com.selterel.basedata.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selterel.basedata.entity.mapper.EntityMapper;
import com.selterel.basedata.net.http.OkHttpClientFactory;
import com.selterel.basedomain.entity.Notifications;
import com.selterel.basedomain.entity.clean.SendDanmuResBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import okio.Buffer;
import retrofit2.HttpException;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoomDataRepositoryTest {

    private final AnsweringInterceptor server = new AnsweringInterceptor();
    private final LiveRoomDataRepository repository = LiveRoomDataRepository.create(
            "http://api.test/a4/", new OkHttpClientFactory().create(server), new EntityMapper(null), null);

    /** A paid danmu goes out as a form to the room host and its JSON reply is read. */
    @Test
    public void paidDanmuPostsFormAndReadsReply() throws Exception {
        server.answer(200, "{\"result\":1,\"balance\":12.5,\"profiles\":{\"vipType\":3}}");
        TestSubscriber<SendDanmuResBean> subscriber = new TestSubscriber<>();

        repository.sendPayDanmu(9, "appbs", "hello", "0xffffff", 1, 4).subscribe(subscriber);

        subscriber.assertNoErrors();
        SendDanmuResBean reply = subscriber.getOnNextEvents().get(0);
        assertEquals(1, reply.getResult());
        assertEquals(12.5, reply.getBalance(), 0.0);
        assertEquals(3, reply.getProfiles().getVipType());
        assertEquals("http://api.test/a4/item/paydanmu", server.requests.get(0).url().toString());
        Buffer form = new Buffer();
        server.requests.get(0).body().writeTo(form);
        String sent = form.readUtf8();
        assertTrue(sent, sent.contains("roomId=9") && sent.contains("itemName=appbs") && sent.contains("content=hello"));
    }

    /** A server error reaches the subscriber as an HttpException with its status. */
    @Test
    public void serverErrorReachesSubscriberAsHttpException() {
        server.answer(503, "busy");
        TestSubscriber<Notifications> subscriber = new TestSubscriber<>();

        repository.getNotifications(2, 0).subscribe(subscriber);

        List<Throwable> errors = subscriber.getOnErrorEvents();
        assertEquals(1, errors.size());
        assertEquals(503, ((HttpException) errors.get(0)).code());
    }

    /** An unreadable notifications reply is skipped: the poll completes with nothing. */
    @Test
    public void unreadableNotificationsAreSkipped() {
        server.answer(200, "");
        TestSubscriber<Notifications> subscriber = new TestSubscriber<>();

        repository.getNotifications(2, 0).subscribe(subscriber);

        subscriber.assertNoErrors();
        subscriber.assertNoValues();
        subscriber.assertCompleted();
        assertEquals("type=2&start=0", server.requests.get(0).url().query());
    }
}
