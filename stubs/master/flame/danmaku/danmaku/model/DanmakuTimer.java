/*
 * Stand-in for DanmakuFlameMaster's DanmakuTimer (master.flame.danmaku); the library is not on
 * Maven Central. The play clock of a danmaku view, in milliseconds.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;

    public long update(long curr) {
        long delta = curr - currMillisecond;
        currMillisecond = curr;
        return delta;
    }
}
