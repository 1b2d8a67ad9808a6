/*
 * Keeps a context and, when start is called, initializes the network library with it.
 */
package com.selterel.tga.clean.sdk;

import android.content.Context;

import com.selterel.tga.net.NetworkInit;

public class LzSDKInit {

    private Context context;

    public LzSDKInit(Context context) {
        this.context = context;
    }

    public void start() {
        //初始化网络库
        NetworkInit.init(context);
    }
}
