/*
 * Converts incoming values to an action id, and toActionId returns -1 for every string. Input that
 * is not a String fails the cast in convert.
 */
package com.selterel.lzroom.room.presenter;

import com.selterel.livearch.viewmodel.MapViewModel;

public class VideoRoomActionModel extends MapViewModel {

    @Override
    protected Object convert(Object newData) {
        return toActionId((String) newData);
    }

    protected Integer toActionId(String newData) {
        return -1;
    }

}
