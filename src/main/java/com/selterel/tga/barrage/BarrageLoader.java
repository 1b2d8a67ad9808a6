package com.selterel.tga.barrage;

import master.flame.danmaku.danmaku.parser.IDataSource;

/**
 * Loads the data a barrage view's parser reads.
 */
public interface BarrageLoader {

    void load(IDataSource<?> source);

    IDataSource<?> getDataSource();
}
