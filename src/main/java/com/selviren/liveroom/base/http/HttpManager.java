package com.selviren.liveroom.base.http;

import android.os.Handler;
import android.os.Looper;

import com.selviren.liveroom.base.http.callback.YoyoServerCallback;
import com.selviren.liveroom.base.http.params.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Transport the host registers with YoyoExt (SingleBuilder.registerHttpManager). Requests run on a
 * background pool; results are delivered on the main thread. A host may subclass it to route
 * requests through its own client.
 */
public class HttpManager {

    /** Code reported when the connection itself fails. */
    public static final int CODE_NETWORK_ERROR = -1;

    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int timeoutMs = 15000;

    public void setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void request(final RequestParams params, final YoyoServerCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String body;
                HttpURLConnection conn = null;
                try {
                    conn = open(params);
                    code = conn.getResponseCode();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    body = in == null ? "" : read(in);
                } catch (IOException e) {
                    code = CODE_NETWORK_ERROR;
                    body = String.valueOf(e.getMessage());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                deliver(callback, code, body);
            }
        });
    }

    private HttpURLConnection open(RequestParams params) throws IOException {
        boolean post = "post".equals(params.getRequestType());
        URL url = new URL(post ? params.getUrl() : params.getGetUrl());
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(timeoutMs);
        conn.setReadTimeout(timeoutMs);
        for (Map.Entry<String, String> h : params.getHeaders().entrySet()) {
            conn.setRequestProperty(h.getKey(), h.getValue());
        }
        if (post) {
            byte[] form = params.getQuery().getBytes(StandardCharsets.UTF_8);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try {
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(form);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                conn.disconnect();
                throw e;
            }
        }
        return conn;
    }

    private void deliver(final YoyoServerCallback callback, final int code, final String body) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code >= 200 && code < 300) {
                    callback.onResponseOK(body);
                } else {
                    callback.onResponseError(code, body);
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
