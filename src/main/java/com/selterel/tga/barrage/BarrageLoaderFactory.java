package com.selterel.tga.barrage;

import master.flame.danmaku.danmaku.parser.IDataSource;

/**
 * Makes the loader for a kind of barrage data; TAG_DEFAULT takes a data source as it is.
 */
public class BarrageLoaderFactory {

    public static final String TAG_DEFAULT = "default";

    public static BarrageLoader create(String tag) {
        if (TAG_DEFAULT.equalsIgnoreCase(tag)) {
            return new DefaultLoader();
        }
        return null;
    }

    private static class DefaultLoader implements BarrageLoader {

        private IDataSource<?> dataSource;

        @Override
        public void load(IDataSource<?> source) {
            dataSource = source;
        }

        @Override
        public IDataSource<?> getDataSource() {
            return dataSource;
        }
    }
}
