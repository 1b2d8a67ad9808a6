/*
 * Stand-in for DanmakuFlameMaster's IDataSource (master.flame.danmaku); the library is not on
 * Maven Central. Only the members the tree's parsers implement.
 */
package master.flame.danmaku.danmaku.parser;

/** The raw danmaku data a parser reads, of type T (e.g. a JSON array). */
public interface IDataSource<T> {

    T data();

    void release();
}
