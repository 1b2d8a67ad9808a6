package com.selterel.lzroom.tab.distinguished.nobility.usecase;

import static org.junit.Assert.assertEquals;

import com.selterel.livenet.bean.NobilityEntity;
import com.selterel.tga.data.DataCacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import kotlin.Pair;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The distinguished-guest tab's online noble list: fetched for the room, de-duplicated and ranked. */
@RunWith(RobolectricTestRunner.class)
public class GetRoomNobilityOnLineListUseCaseTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // the room API's base URL is a setting read when the provider is made, so make it anew
        System.setProperty("app.api.url", server.url("/").toString());
        java.lang.reflect.Field made = com.selterel.livearch.api.ApiProvider.class.getDeclaredField("instance");
        made.setAccessible(true);
        made.set(null, null);
        DataCacheManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void listsRoomNoblesByLevelThenNewGradeThenUserIdWithoutRepeats() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"totalCount\":250,\"data\":["
                + "{\"userName\":\"a\",\"nobleLevel\":3,\"newGrade\":0,\"userId\":20},"
                + "{\"userName\":\"b\",\"nobleLevel\":5,\"newGrade\":0,\"userId\":30},"
                + "{\"userName\":\"c\",\"nobleLevel\":3,\"newGrade\":1,\"userId\":40},"
                + "{\"userName\":\"d\",\"nobleLevel\":3,\"newGrade\":0,\"userId\":10},"
                + "{\"userName\":\"a2\",\"nobleLevel\":7,\"newGrade\":0,\"userId\":20}]}"));

        Pair<Integer, List<NobilityEntity>> result = new GetRoomNobilityOnLineListUseCase()
                .buildObservable(new GetRoomNobilityOnLineListUseCase.GetRoomNobilityOnLineListReq(88), null)
                .blockingFirst();

        RecordedRequest request = server.takeRequest();
        assertEquals("88", request.getRequestUrl().queryParameter("roomId"));
        assertEquals(250, (int) result.getFirst());
        StringBuilder names = new StringBuilder();
        for (NobilityEntity e : result.getSecond()) {
            names.append(e.getUserName()).append(' ');
        }
        // the first entry per user id is kept ("a2" repeats user 20 and is dropped)
        assertEquals("b c d a ", names.toString());
    }

    @Test
    public void failsWhenTheServerAnswersAnErrorCode() {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"totalCount\":0}"));
        try {
            new GetRoomNobilityOnLineListUseCase()
                    .buildObservable(new GetRoomNobilityOnLineListUseCase.GetRoomNobilityOnLineListReq(88), null)
                    .blockingFirst();
            throw new AssertionError("expected an error");
        } catch (IllegalStateException expected) {
            // the mapper signals the server's refusal as an IllegalStateException
        }
    }
}
