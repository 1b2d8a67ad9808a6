/*
 * Adapts OkHttp to the chat HTTP client interface: each ChatRequest is converted into an OkHttp
 * Request, and the resulting Call is wrapped as a ChatCall.
 */
package com.selterel.comvideo.msg.okhttpadapter;

import com.selterel.chat.net.http.ChatCall;
import com.selterel.chat.net.http.ChatCookieJar;
import com.selterel.chat.net.http.ChatHttpClient;
import com.selterel.chat.net.http.ChatRequest;
import com.selterel.livearch.net.HttpClientProvider;
import com.selterel.tga.net.NetworkInit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

public class OkHttpMsgClient implements ChatHttpClient {
    private OkHttpClient okHttpClient;
    private OkhttpRequestConvert convert = new OkhttpRequestConvert();

    public OkHttpMsgClient() {
        // Prefers a client built by NetworkInit with no extra interceptors, falling back to the
        // shared client from HttpClientProvider when that returns null.
        okHttpClient = NetworkInit.getInstance().buildClient(new Interceptor[0]);
        if(okHttpClient == null) okHttpClient = HttpClientProvider.getInstance().getClient();
    }

    public OkHttpMsgClient(OkHttpClient okhttp) {
        okHttpClient = okhttp;
    }

    public void setCookieJar(ChatCookieJar cookieJar) {
    }

    @Override
    public ChatCall createCall(ChatRequest request) {
        Call okhttpCall = okHttpClient.newCall(convert.convert(request));
        return new OkhttpCall(okhttpCall);
    }
}
