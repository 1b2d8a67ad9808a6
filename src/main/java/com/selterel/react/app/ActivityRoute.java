package com.selterel.react.app;

import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.tga.clean.react.QtReactNativeActivity;
import com.selterel.tga.clean.react.ReactNativeActivity;

import java.util.Map;

/**
 * The React module's screens for the router (route name -> screen) and their argument binders.
 */
public final class ActivityRoute {

    private ActivityRoute() {
    }

    @SuppressWarnings("unchecked")
    public static Map fillRouteMap(Map routeMap) {
        routeMap.put(ReactNativeActivity.class.getSimpleName(), ReactNativeActivity.class);
        return routeMap;
    }

    /** The module's screen binder: the generated Qt binder fills the React page. */
    public static ComponentBinder create() {
        return new ComponentBinder() {
            @Override
            public boolean accept(Object target) {
                return QtReactNativeActivity.getInstance().accept(target);
            }
        };
    }
}
