package com.selterel.tga.server;

import com.selterel.stub.backend.Main;

/**
 * One backend stand-in for all the K app's screen tests in this JVM: the app's repositories keep the
 * Retrofit services (and so the base URL) they made first, so the tests must not each start their own.
 */
public final class KBackend {
    private static Main backend;

    private KBackend() {
    }

    public static synchronized Main get() throws Exception {
        if (backend == null) backend = Main.start(0);
        // points the app again: a test class with a stand-in of its own may have pointed it elsewhere since
        return backend.pointApp();
    }
}
