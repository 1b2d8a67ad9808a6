package com.selterel.test;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The test application has no native-library folder, which SoLoader reads when the app starts its
 * React host (ReactLogic) or Fresco: it gets the temp folder before the real init runs.
 */
@Implements(className = "com.facebook.soloader.SoLoader", isInAndroidSdk = false)
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) throws java.io.IOException {
        if (context.getApplicationInfo().nativeLibraryDir == null) {
            context.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        }
        reflector(SoLoaderReflector.class).init(context, flags);
    }

    @ForType(className = "com.facebook.soloader.SoLoader")
    interface SoLoaderReflector {
        @Direct
        void init(Context context, int flags);
    }
}
