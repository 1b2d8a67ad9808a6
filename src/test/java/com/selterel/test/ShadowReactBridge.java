package com.selterel.test;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The React bridge's JS side and native collections need the JS engine's library, which does not
 * load under the JVM. Tests that drive native modules or view managers as the bridge would
 * (@Config(shadows = {ShadowReactBridge.Collections.class, ShadowReactBridge.NoCatalyst.class},
 * instrumentedPackages = "com.facebook.react.bridge")) get the Java-only collections and a
 * context without a JS instance.
 */
public class ShadowReactBridge {

    @Implements(value = Arguments.class, isInAndroidSdk = false)
    public static class Collections {
        @Implementation
        public static WritableArray createArray() {
            return new JavaOnlyArray();
        }

        @Implementation
        public static WritableMap createMap() {
            return new JavaOnlyMap();
        }
    }

    @Implements(value = ReactContext.class, isInAndroidSdk = false)
    public static class NoCatalyst {
        @Implementation
        public CatalystInstance getCatalystInstance() {
            return null;
        }

        @Implementation
        public void initializeWithInstance(CatalystInstance catalystInstance) {
        }
    }
}
