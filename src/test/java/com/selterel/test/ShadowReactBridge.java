package com.selterel.test;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.junit.rules.ExternalResource;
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

    /**
     * A React page starts the JS context on React's "create_react_context" thread, which ends on the
     * missing native engine; its error goes to this rule's handler instead of the process-wide one (an
     * earlier test's crash reporter may have set that), and the thread is waited for
     * (@Rule public final ShadowReactBridge.EngineThread engine = new ShadowReactBridge.EngineThread();).
     */
    public static class EngineThread extends ExternalResource {
        private Thread.UncaughtExceptionHandler saved;

        @Override
        protected void before() {
            saved = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { });
        }

        @Override
        protected void after() {
            try {
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    if ("create_react_context".equals(thread.getName())) {
                        thread.join(10000);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                Thread.setDefaultUncaughtExceptionHandler(saved);
            }
        }
    }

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
