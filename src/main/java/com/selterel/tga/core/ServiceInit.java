package com.selterel.tga.core;

import android.content.Context;

import com.selterel.tga.core.router.RouterProvider;
import com.selterel.tga.core.router.RouterRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The module router's entry point; MdApplication sets it up before any module is defined.
 */
public class ServiceInit {

    private static volatile ServiceInit instance;
    private final Context context;
    private static final Map<String, RouterProvider> providers = new ConcurrentHashMap<>();

    private ServiceInit(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ServiceInit(context);
        }
    }

    public static ServiceInit getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** Registers the module that handles the requests named [name]. */
    public static void registerProvider(String name, RouterProvider provider) {
        providers.put(name, provider);
    }

    /** Hands the request to the module registered under its provider name; unknown ones are dropped. */
    public void route(Context context, RouterRequest request) {
        RouterProvider provider = providers.get(request.getProvider());
        if (provider != null) {
            provider.route(context, request);
        }
    }

    /** Runs a share request through its module and waits for the module's answer. */
    public com.selterel.tga.core.model.ShareResult share(Context context, RouterRequest request) {
        com.selterel.tga.core.router.RouterResponse response = Router.getInstance().route(context, request);
        response.execute();
        return new com.selterel.tga.core.model.ShareResult(response.getCode(), response.getMessage());
    }
}
