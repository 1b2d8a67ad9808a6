/*
 * Stand-in for DanmakuFlameMaster's DanmakuContext (master.flame.danmaku); the library is not on
 * Maven Central. The settings a danmaku view draws with, kept as plain fields.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public int danmakuStyle;
    public float[] danmakuStyleValues;
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1.0f;
    public float transparency = 1.0f;
    public boolean fbDanmakuVisibility = true;
    public final Map<Integer, Boolean> overlappingEnabled = new HashMap<>();
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public BaseCacheStuffer cacheStuffer;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        danmakuStyleValues = values;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enable) {
        duplicateMergingEnabled = enable;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setDanmakuTransparency(float alpha) {
        transparency = alpha;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        overlappingEnabled.clear();
        if (pairs != null) {
            overlappingEnabled.putAll(pairs);
        }
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        maximumLines.clear();
        if (maxLinesPair != null) {
            maximumLines.putAll(maxLinesPair);
        }
        return this;
    }

    public DanmakuContext setFBDanmakuVisibility(boolean visible) {
        fbDanmakuVisibility = visible;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        if (stuffer != null) {
            stuffer.setProxy(proxy);
        }
        return this;
    }

    public void unregisterAllConfigChangedCallbacks() {
    }
}
