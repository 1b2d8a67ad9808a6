/*
 * Maps each incoming value to a string with a fixed prefix, so "abc" becomes the prefix followed
 * by "abc". A non-String input throws ClassCastException, and null becomes the prefix followed by
 * "null".
 */
package com.selterel.lzroom.room.presenter;

import com.selterel.livearch.viewmodel.MapViewModel;

public class TestViewModel extends MapViewModel {
    @Override
    protected Object convert(Object newData) {
        return transformString((String) newData);
    }

    protected String transformString(String newData) {
        return "转换后的数据----->" + newData;
    }
}
