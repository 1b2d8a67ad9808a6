/*
 * Wraps an OkHttp Response: status code, content length and request type are captured in the
 * constructor, and the body text is read lazily on first request and then cached.
 */
package com.tencent.open.net;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpResponse {

    private Response response;
    private String body = null;
    private int statusCode;
    private int contentLength;
    private int requestType;

    HttpResponse(Response response, int requestType) {
        this.response = response;
        this.requestType = requestType;
        this.statusCode = this.response.code();
        // 返回响应中产生的正文,可能为空
        ResponseBody responseBody = this.response.body();
        if (responseBody != null) {
            // contentLength() returns -1 when the length is unknown, and the cast to int truncates
            // lengths past the int range.
            this.contentLength = (int) responseBody.contentLength();
        } else {
            this.contentLength = 0;
        }
    }

    /**
     * A ResponseBody can be consumed only once, so the first result is cached; later calls return
     * it, and a missing body becomes an empty string.
     */
    public String getBody() throws IOException {
        if (body == null) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                body = responseBody.string();
            }
            if (body == null) {
                body = "";
            }
        }
        return body;
    }

    public int getContentLength() {
        return contentLength;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
