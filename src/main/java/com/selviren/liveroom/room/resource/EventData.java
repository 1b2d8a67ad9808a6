/*
 * Base for room resources that react to named events. Subclasses fill a name set in bindEvent, and
 * onBind registers this object with the room as the callback for each non-empty name. The other
 * lifecycle hooks do nothing here.
 */
package com.selviren.liveroom.room.resource;

import android.text.TextUtils;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.room.Room;

import java.util.Collection;
import java.util.HashSet;

public abstract  class EventData extends RoomDataImpl implements Event.EventCallback {
    private Collection<String> event = new HashSet<>();

    protected abstract void bindEvent(Collection<String> event);

    public EventData(Room viewModel) {
        super(viewModel);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onBind() {
        // The set is a HashSet kept across binds, so binding again adds no duplicate names.
        bindEvent(event);
        for(String type:event){
            if(!TextUtils.isEmpty(type) && getRoom() != null){
                getRoom().bindEvent(type,this);
            }
        }
    }

    @Override
    public void unBind() {
    }

    @Override
    protected void release() {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
