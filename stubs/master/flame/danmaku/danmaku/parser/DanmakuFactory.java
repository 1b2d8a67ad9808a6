/*
 * Stand-in for DanmakuFlameMaster's DanmakuFactory (master.flame.danmaku); the library is not on
 * Maven Central. Makes danmakus of a type (1: scrolling right to left).
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type);
    }
}
