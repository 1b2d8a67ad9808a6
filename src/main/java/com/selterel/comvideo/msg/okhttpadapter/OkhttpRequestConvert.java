/*
 * Translates a ChatRequest's URL, method and form parameters into an OkHttp Request, attaching a
 * form-encoded body for POST and no body otherwise.
 */
package com.selterel.comvideo.msg.okhttpadapter;

import com.selterel.chat.net.http.ChatRequest;
import com.selterel.chat.net.http.ChatRequestParams;

import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkhttpRequestConvert {
    public Request convert(ChatRequest request) {
        // Builds the request in one chain; OkHttp's url() throws IllegalArgumentException for a
        // string that is not a valid http or https URL, so a bad ChatRequest URL fails here.
        return new Request.Builder().url(request.getUrl()).method(request.getMethod(), getRequestBody(request)).build();
    }

    /**
     * A form body is built for "POST" in any letter case, empty when there are no parameters;
     * otherwise null is returned, which OkHttp requires for GET.
     */
    private RequestBody getRequestBody(ChatRequest request) {
        RequestBody requestBody = null;
        if ("POST".equalsIgnoreCase(request.getMethod())) {
            requestBody = new FormBody.Builder().build();
            ChatRequestParams params = request.getParams();
            if (params != null) {
                Map<String, String> paramsMap = params.getParamsMap();
                if (paramsMap != null && paramsMap.size() > 0) {
                    FormBody.Builder builder = new FormBody.Builder();
                    Iterator<String> iterator = paramsMap.keySet().iterator();
                    // Adds each entry in the map's iteration order, and FormBody URL-encodes names
                    // and values, so a map of a=1 and b=2 is sent as a=1&b=2.
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        builder.add(key, paramsMap.get(key));
                    }
                    requestBody = builder.build();
                }
            }
        }
        return requestBody;
    }
}
