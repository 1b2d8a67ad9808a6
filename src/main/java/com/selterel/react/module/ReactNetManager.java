/*
 * A React Native bridge module, registered as "ReactNetModule", that gives JS HTTP GET requests
 * through an OkHttp client built by HttpClientProvider. It can rewrite a known API host by putting
 * the environment prefix from ApiConfig in front of it. Each enqueued call stays in mCallList
 * until it completes, and onHostDestroy cancels the ones still running. JS gets one callback:
 * (false) on any failure, or (true, status code, body) when a response is read.
 */
package com.selterel.react.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.selterel.react.config.ApiConfig;
import com.selterel.tga.net.HttpClientProvider;
import com.selterel.utils.android.EmptyUtils;
import com.selterel.utils.android.Logger;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class ReactNetManager extends ReactContextBaseJavaModule implements LifecycleEventListener {


    private OkHttpClient mOkHttpClient;

    public ReactNetManager(ReactApplicationContext reactContext, HttpClientProvider _httpClientProvider) {
        super(reactContext);
        // Built with an empty interceptor array, so the provider adds no extra interceptors for
        // this client.
        mOkHttpClient = _httpClientProvider.createClient(new Interceptor[0]);
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "ReactNetModule";
    }

    /**
     * Every enqueued call is kept here until it completes, so onHostDestroy can cancel it.
     */
    private List<Call> mCallList = new ArrayList<>();

    /**
     * Maps each API host name to the prefix that getAppEnvironmentPrefix places before it.
     */
    public static final Map<String, String> REST_API_HOST_PREFIX = new HashMap<>();

    static {
        REST_API_HOST_PREFIX.put("a4.selterel.com", ApiConfig.Host.HOST_A4);
        REST_API_HOST_PREFIX.put("userapi.selterel.com", ApiConfig.Host.USER_API);
        REST_API_HOST_PREFIX.put("starapi.selterel.com", ApiConfig.Host.STAR_API);
        REST_API_HOST_PREFIX.put("feedapi.selterel.com", ApiConfig.Host.FEED_API);
        REST_API_HOST_PREFIX.put("mservice.selterel.com", ApiConfig.Host.M_SERVICE);
        REST_API_HOST_PREFIX.put("stark.selterel.com", ApiConfig.Host.STARK);
        REST_API_HOST_PREFIX.put("rankapi.selterel.com", ApiConfig.Host.RANK_API);
    }

    // Puts the configured environment prefix in front of a known API host.
    private String getAppEnvironmentPrefix(String url) {
        try {
            URL urlObject = null;
            try {
                urlObject = new URL(url);
                String host = urlObject.getHost();
                String targetHost = REST_API_HOST_PREFIX.get(host);
                String[] urlSplit = url.split(host);
                if (urlSplit.length > 1) {

                    String head = urlSplit[0];
                    String tail = url.substring(head.length() + host.length());
                    String targetUrl = head + (targetHost != null && !targetHost.equals("null") ? targetHost + host : host) + tail;
                    return targetUrl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return url;
    }

    @ReactMethod
    public void get(String url, boolean isNeedAppEnvironmentPrefix, final Callback callback) {
        Logger.debug("get :**** " + url);
        // Without a callback there is nowhere to report, so no request is made.
        if (EmptyUtils.isNull(callback)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // A null or empty URL is reported as a failure at once.
            callback.invoke(false);
            return;
        }
        if (isNeedAppEnvironmentPrefix) {
            url = getAppEnvironmentPrefix(url);
        }
        Request.Builder builder = new Request.Builder().url(url);
        builder.method("GET", null);
        Request request = builder.build();
        Call call = mOkHttpClient.newCall(request);

        // Locks the same monitor as the synchronized removeCall and onHostDestroy, so changes to
        // the list from the bridge and OkHttp threads never overlap.
        synchronized (this) {
            // The list is rebuilt if onHostDestroy has already cleared it to null.
            if (mCallList == null) {
                mCallList = new ArrayList<>();
            }
            mCallList.add(call);
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The call is removed first, so the list holds only calls that are still in
                // flight.
                removeCall(call);
                if (callback == null) {
                    return;
                }
                callback.invoke(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                removeCall(call);
                if (callback == null) {
                    return;
                }
                try {
                    // Reading the body or invoking the callback can throw; either case falls
                    // through to the catch below, which reports false.
                    String result = response.body().string();
                    Logger.debug("response >>>>>>>> " + result);
                    // Any HTTP status, including 4xx and 5xx, is reported as true with its code,
                    // so JS must check the code itself.
                    callback.invoke(true, response.code(), result);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                }
            }
        });
    }

    private synchronized void removeCall(Call call) {
        if (mCallList != null) {
            mCallList.remove(call);
        }
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public synchronized void onHostDestroy() {
        // There is nothing to cancel when no call has been made or all have finished.
        if (mCallList == null || mCallList.isEmpty()) {
            return;
        }
        for (Call call : mCallList) {
            call.cancel();
        }
        mCallList.clear();
        // With the list null, removeCall does nothing for cancelled calls that complete later, and
        // the next get makes a new list.
        mCallList = null;
    }
}
