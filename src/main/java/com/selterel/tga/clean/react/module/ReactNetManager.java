/*
 * Runs HTTP GET requests for React Native through an OkHttp client built by the app's factory and
 * returns the results to a JS callback. Before a request is sent, its host can be given an
 * environment prefix taken from a fixed host-to-prefix table. Each call is tracked in a list under
 * the module's lock from the moment it is enqueued until it completes. When the host is destroyed,
 * every call still pending is cancelled.
 */
package com.selterel.tga.clean.react.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.basedata.net.http.OkHttpClientFactory;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ObjectUtils;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 接管React的网络
 */

public class ReactNetManager extends ReactContextBaseJavaModule implements LifecycleEventListener {

    /**
     * Built once per module with no extra interceptors beyond those the factory adds.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Guarded by the module's monitor; onHostDestroy sets it to null, and get recreates it if
     * another request arrives later.
     */
    private List<Call> mCallList = new ArrayList<>();
    /**
     * Maps a bare API host to the prefix that is prepended to it; hosts missing from the map are
     * left unchanged.
     */
    public static final Map<String, String> REST_API_HOST_PREFIX = new HashMap<>();

    static {
        REST_API_HOST_PREFIX.put("a4.liveapp.example", ApiUrls.HostPrefix.a4Prefix);
        REST_API_HOST_PREFIX.put("userapi.liveapp.example", ApiUrls.HostPrefix.userApiPrefix);
        REST_API_HOST_PREFIX.put("starapi.liveapp.example", ApiUrls.HostPrefix.starApiPrefix);
        REST_API_HOST_PREFIX.put("feedapi.liveapp.example", ApiUrls.HostPrefix.feedApiPrefix);
        REST_API_HOST_PREFIX.put("mservice.liveapp.example", ApiUrls.HostPrefix.mServicePrefix);
        REST_API_HOST_PREFIX.put("stark.liveapp.example", ApiUrls.HostPrefix.starkPrefix);
        REST_API_HOST_PREFIX.put("rankapi.liveapp.example", ApiUrls.HostPrefix.rankApiPrefix);
    }

    public ReactNetManager(ReactApplicationContext reactContext, OkHttpClientFactory reactOkHttpClient) {
        super(reactContext);
        mOkHttpClient = reactOkHttpClient.create(new Interceptor[0]);
        reactContext.addLifecycleEventListener(this);
    }


    @Override
    public String getName() {
        return "ReactNetModule";
    }

    private String getAppEnvironmentPrefix(String url) {
        String hostUrl = "";
        try {
            URL appUrl = new URL(url);
            String host = appUrl.getHost();
            String prefix = REST_API_HOST_PREFIX.get(host);

            // String.split takes a regular expression, so the dots in the host match any
            // character.
            String[] split = url.split(host);
            if (split.length > 1) {
                String prefixStr = split[0];
                String suffixStr = url.substring(prefixStr.length() + host.length());
                String fullIp = "";
                // A prefix stored as the literal text "null" is treated the same as no prefix.
                if (prefix != null && !prefix.equals("null"))
                    fullIp = prefix + host;
                else
                    fullIp = host;
                hostUrl = prefixStr + fullIp + suffixStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally also swallows any exception, so a malformed URL simply comes
            // back unchanged.
            return hostUrl.equals("") ? url : hostUrl;
        }
    }

    @ReactMethod
    public void get(final String url, boolean isReplaceHost, final Callback callback) {
        Logger.debug("get :**** " + url);
        if (ObjectUtils.isNull(callback)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            callback.invoke(false);
            return;
        }
        String replaceUrl = isReplaceHost ? getAppEnvironmentPrefix(url) : url;
        Request request = new Request.Builder().url(replaceUrl).method("GET", null).build();
        Call requestCall = mOkHttpClient.newCall(request);
        // Kept until it completes, so every pending request made through this module can be
        // cancelled when the host is destroyed.
        synchronized (this) {
            if (mCallList == null) {
                mCallList = new ArrayList<>();
            }
            mCallList.add(requestCall);
        }
        // The callbacks run on OkHttp's threads, and each first removes its call from the pending
        // list.
        requestCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeCall(call);
                if (callback != null) {
                    callback.invoke(false);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                removeCall(call);
                if (callback != null) {
                    try {
                        // A body that cannot be read lands in the catch, and JS then gets false.
                        String result = response.body().string();
                        Logger.debug("response >>>>>>>> " + result);
                        callback.invoke(true, response.code(), result);
                    } catch (Exception ex) {
                        if (callback != null) {
                            callback.invoke(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shares the module lock with get and onHostDestroy; a null list after destroy is tolerated.
     */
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
        if (mCallList != null && !mCallList.isEmpty()) {
            for (Call call : mCallList) {
                call.cancel();
            }
            mCallList.clear();
            mCallList = null;
        }
    }
}
