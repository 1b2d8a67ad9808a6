/*
 * Stand-in for DanmakuFlameMaster's IDanmakus (master.flame.danmaku); the library is not on Maven
 * Central. A collection of danmakus.
 */
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    int size();

    void clear();
}
