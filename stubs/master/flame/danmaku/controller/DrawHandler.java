/*
 * Stand-in for DanmakuFlameMaster's DrawHandler (master.flame.danmaku, a bullet-comment renderer);
 * the library is not on Maven Central. Only its Callback, which the tree's barrage views implement.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    /** What a danmaku view reports to its owner. */
    public interface Callback {

        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
