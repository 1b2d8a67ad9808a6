package com.selterel.tga.core;

import android.content.Context;

import com.selterel.tga.core.router.RouterRequest;
import com.selterel.tga.core.router.RouterResponse;

/**
 * Hands a request to the module registered under its provider name (ServiceInit.registerProvider)
 * and gives back the response the caller executes.
 */
public class Router {

    private static final Router INSTANCE = new Router();

    private Router() {
    }

    public static Router getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing runs until the response's execute(); a provider that is not registered leaves it failed.
     */
    public RouterResponse route(Context context, RouterRequest request) {
        return new RouterResponse(context, request);
    }
}
