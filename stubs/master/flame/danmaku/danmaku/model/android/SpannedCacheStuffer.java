/*
 * Stand-in for DanmakuFlameMaster's SpannedCacheStuffer (master.flame.danmaku); the library is not
 * on Maven Central. The cache stuffer for danmakus whose text carries spans.
 */
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer extends BaseCacheStuffer {
}
