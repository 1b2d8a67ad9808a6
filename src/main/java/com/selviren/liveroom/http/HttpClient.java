package com.selviren.liveroom.http;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.http.HttpManager;
import com.selviren.liveroom.base.http.callback.OnServerCallback;
import com.selviren.liveroom.base.http.params.RequestParams;
import com.selviren.liveroom.serverapi.PluServerCallbackInner;

import java.lang.reflect.Type;

/**
 * Entry point of the module's server calls: runs the request on the registered HttpManager and
 * parses the body into {@code type} (a class or TypeToken type; null hands onOK the raw text).
 */
public class HttpClient {

    public static void callServer(RequestParams params, OnServerCallback callback, Type type) {
        HttpManager manager = YoyoExt.getInstance().http();
        manager.request(params, new PluServerCallbackInner(params, callback, type));
    }
}
