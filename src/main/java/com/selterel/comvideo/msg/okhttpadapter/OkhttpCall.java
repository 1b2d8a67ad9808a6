/*
 * Wraps one OkHttp Call as a ChatCall, offering blocking execution, queued execution and
 * cancellation, and turning each OkHttp Response into a ChatResponse.
 */
package com.selterel.comvideo.msg.okhttpadapter;

import com.selterel.chat.net.http.ChatCall;
import com.selterel.chat.net.http.ChatCallback;
import com.selterel.chat.net.http.ChatResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OkhttpCall implements ChatCall {
    private Call call;

    public OkhttpCall(Call okhttpCall) {
        this.call = okhttpCall;
    }

    @Override
    public ChatResponse execute() throws IOException {
        return convertResponse(call.execute());
    }

    private ChatResponse convertResponse(Response response) {
        // Carries over only the status code and the still unread body stream; headers are dropped.
        return new ChatResponse(response.code(), response.body().byteStream());
    }

    public void execute(final ChatCallback callback) {
        // OkHttp runs these callbacks on its own dispatcher threads, so the ChatCallback is not
        // invoked on the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                callback.onFailure(exception);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(convertResponse(response));
            }
        });
    }

    @Override
    public void cancel() {
        call.cancel();
    }
}
