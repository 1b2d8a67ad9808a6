package com.selterel.tga.barrage;

import master.flame.danmaku.danmaku.parser.IDataSource;

/**
 * The data a barrage parser starts from: one item (the barrage the view seeds its handler with).
 */
public class BarrageDataSource<T> implements IDataSource<T> {

    private T data;

    public BarrageDataSource(T data) {
        this.data = data;
    }

    @Override
    public T data() {
        return data;
    }

    @Override
    public void release() {
        data = null;
    }
}
