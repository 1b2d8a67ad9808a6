package com.selterel.tga.clean.sportsroom.morerooms;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;

import java.util.ArrayList;

/**
 * The rows of the more-rooms panel's first page (the rooms of the match being watched); the room
 * being watched (currentRoomId) is marked as selected.
 */
public class RoomItemAdapter extends ListAdapter2<SportMatchRoom> {

    int currentRoomId;
    private final RoomItemBinder binder = new RoomItemBinder();

    public RoomItemAdapter(Context context, int layoutId, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutId, new ArrayList<SportMatchRoom>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, SportMatchRoom value) {
        binder.bind(holder, value);
        holder.itemView.setSelected(value.getRoomId() == currentRoomId);
    }
}
