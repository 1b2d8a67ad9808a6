package com.selterel.basedata.repository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Test server in the client: answers every request with the next status and body it was given,
 * and keeps the requests. No socket is opened.
 */
public class AnsweringInterceptor implements Interceptor {

    public final List<Request> requests = new ArrayList<>();
    private int code = 200;
    private String body = "";

    public AnsweringInterceptor answer(int code, String body) {
        this.code = code;
        this.body = body;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        requests.add(chain.request());
        return new Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message(code == 200 ? "OK" : "Error")
                .body(ResponseBody.create(MediaType.parse("application/json"), body))
                .build();
    }
}
