package com.selterel.basedomain.biz.sendmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.selterel.basedata.entity.mapper.EntityMapper;
import com.selterel.basedata.net.http.OkHttpClientFactory;
import com.selterel.basedata.repository.AnsweringInterceptor;
import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.biz.msg.LocalMessageDispatcher;
import com.selterel.basedomain.biz.msg.common.MsgValidator;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.LocalMessage;
import com.selterel.tga.data.AccountCacheImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Sending a chat message in a room, from the use case through the repository to the HTTP reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendMsgUseCaseTest {

    private final AnsweringInterceptor server = new AnsweringInterceptor();
    private final List<LocalMessage> shown = new ArrayList<>();
    private AccountCacheImpl account;
    private SendMsgUseCase useCase;
    private PollMsgBean sent;
    private SendMsgErrorCode failure;

    @Before
    public void setUp() {
        account = new AccountCacheImpl(RuntimeEnvironment.getApplication());
        LiveRoomDataRepository repository = LiveRoomDataRepository.create(
                "http://api.test/a4/", new OkHttpClientFactory().create(server), new EntityMapper(account), account);
        MsgValidator passAll = new MsgValidator() {
            @Override
            public Func1<PollMsgBean, Observable<PollMsgBean>> validate(int roomId) {
                return new Func1<PollMsgBean, Observable<PollMsgBean>>() {
                    @Override
                    public Observable<PollMsgBean> call(PollMsgBean bean) {
                        return Observable.just(bean);
                    }
                };
            }
        };
        LocalMessageDispatcher sink = new LocalMessageDispatcher() {
            @Override
            public void dispatch(LocalMessage message) {
                shown.add(message);
            }
        };
        useCase = new SendMsgUseCase(repository, passAll, sink);
    }

    private void send(String content) {
        SendMsgUseCase.SendMsgParam2 param = new SendMsgUseCase.SendMsgParam2(31, content);
        SendMsgUseCase.SendMsgCallback callback = new SendMsgUseCase.SendMsgCallback() {
            @Override
            public void onSuccess(PollMsgBean pollMsgBean) {
                sent = pollMsgBean;
            }

            @Override
            public void onFailure(PollMsgBean pollMsgBean, SendMsgErrorCode code, Throwable error) {
                failure = code;
            }
        };
        useCase.buildObservable(param, callback).subscribe(useCase.buildSubscriber(param, callback));
    }

    /** Job: a signed-in user's message is posted and shown in the room as their own. */
    @Test
    public void signedInMessageIsPostedAndShownAsOwn() {
        account.setLogin(true, "p1");
        server.answer(200, "{\"IsBlock\":false,\"IsValid\":1,\"ErrCode\":0,\"Msg\":{\"content\":\"hello\"}}");

        send("hello");

        assertNull(failure);
        assertEquals("hello", sent.getContent());
        assertTrue(sent.isSendSelf());
        assertEquals(1, shown.size());
        assertEquals(31, shown.get(0).getRoomId());
        assertSame(sent, shown.get(0).getPollMsgBean());
        assertEquals("/a4/chat/send", server.requests.get(0).url().encodedPath());
    }

    /** Without sign-in nothing is sent and the user is asked to log in. */
    @Test
    public void signedOutMessageAsksForLoginWithoutRequest() {
        send("hello");

        assertEquals(SendMsgErrorCode.CODE_LOGIN, failure);
        assertTrue(server.requests.isEmpty());
    }

    /** The server's verdicts map to the codes the room shows. */
    @Test
    public void serverVerdictsMapToCodes() {
        account.setLogin(true, "p1");

        server.answer(200, "{\"IsValid\":1,\"ErrCode\":429,\"Msg\":{}}");
        send("a");
        assertEquals(SendMsgErrorCode.CODE_DUPLICATE, failure);

        server.answer(200, "{\"IsBlock\":true,\"IsValid\":1,\"ErrCode\":0,\"Msg\":{}}");
        send("b");
        assertEquals(SendMsgErrorCode.CODE_BLOCK, failure);

        server.answer(200, "{\"IsValid\":0,\"ErrCode\":0,\"Msg\":{}}");
        send("c");
        assertEquals(SendMsgErrorCode.CODE_BIND, failure);
        assertTrue(shown.isEmpty());
    }

    /** A failed request is reported as a network error. */
    @Test
    public void httpFailureIsNetworkError() {
        account.setLogin(true, "p1");
        server.answer(500, "down");

        send("d");

        assertEquals(SendMsgErrorCode.CODE_NETERROR, failure);
        assertNull(sent);
    }

    /** The fourth message within a second is held back by the rate limit, without a request. */
    @Test
    public void fourthQuickMessageIsRateLimited() {
        account.setLogin(true, "p1");
        server.answer(200, "{\"IsValid\":1,\"ErrCode\":0,\"Msg\":{}}");

        send("a");
        send("b");
        send("c");
        send("d");

        assertEquals(SendMsgErrorCode.CODE_FREQ, failure);
        assertEquals(3, server.requests.size());
    }
}
