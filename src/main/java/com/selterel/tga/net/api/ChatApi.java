package com.selterel.tga.net.api;

import com.selterel.basedata.net.http.OkHttpClientFactory;
import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.basedomain.entity.LiveChatMessageBundle;

import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * The room chat poll of the older rooms: GET chat/messages on the a4 API host with the room and
 * the cursor (from, next) of the last answer.
 */
public class ChatApi {

    private static ChatApi instance;

    private final OkHttpClient client = new OkHttpClientFactory().create();

    public static synchronized ChatApi getInstance() {
        if (instance == null) {
            instance = new ChatApi();
        }
        return instance;
    }

    /** Emits the messages after the cursor; the request runs on subscription. */
    public Observable<LiveChatMessageBundle> getLiveChatMessages(final int roomId, final long from, final long next,
                                                                 final ChatResponseParser parser) {
        return Observable.fromCallable(new Callable<LiveChatMessageBundle>() {
            @Override
            public LiveChatMessageBundle call() throws Exception {
                HttpUrl url = HttpUrl.get(ApiUrls.baseUrl("a4")).newBuilder().addPathSegments("chat/messages")
                        .addQueryParameter("roomid", String.valueOf(roomId))
                        .addQueryParameter("from", String.valueOf(from))
                        .addQueryParameter("next", String.valueOf(next))
                        .build();
                Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                try {
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("chat poll: HTTP " + response.code());
                    }
                    return parser.parse(response.body().string());
                } finally {
                    response.close();
                }
            }
        });
    }
}
