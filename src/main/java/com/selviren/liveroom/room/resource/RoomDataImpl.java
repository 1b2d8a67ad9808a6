/*
 * Base RoomData that holds the owning Room; onDestory runs the subclass release hook and then
 * drops that reference.
 */
package com.selviren.liveroom.room.resource;

import android.content.Context;

import com.selviren.liveroom.room.Room;
import com.selviren.liveroom.room.RoomData;

public abstract class RoomDataImpl implements RoomData {
    Room mViewModel = null;

    public RoomDataImpl(Room viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public Room getRoom() {
        return mViewModel;
    }


    public final Context getContext() {
        return mViewModel.getContext();
    }

    @Override
    public final void onDestory() {
        // release runs while the room is still set; afterwards getRoom returns null and getContext
        // throws.
        release();
        mViewModel = null;
    }

    protected abstract void release();
}
