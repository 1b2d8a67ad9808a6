/*
 * Stand-in for DanmakuFlameMaster's BaseCacheStuffer (master.flame.danmaku); the library is not on
 * Maven Central. What draws a danmaku into its cache, and the Proxy told before and after.
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    public interface Proxy {

        void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        void releaseResource(BaseDanmaku danmaku);
    }

    protected Proxy mProxy;

    public void setProxy(Proxy proxy) {
        mProxy = proxy;
    }

    /** Drops the drawing caches this stuffer holds (the stand-in holds none). */
    public void clearCaches() {
    }
}
