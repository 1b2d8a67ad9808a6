package com.selterel.tga.clean.sportsroom.morerooms;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * The rows of the more-rooms panel's second page (rooms of the other matches), bound by the binder.
 */
public class RoomListAdapter extends ListAdapter2<SportMatchRoom> {

    private final RoomItemBinder binder;

    public RoomListAdapter(Context context, RoomItemBinder binder, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_more_rooms, new ArrayList<SportMatchRoom>(), layoutManager);
        this.binder = binder;
    }

    @Override
    protected void convert(ViewHolder holder, int position, SportMatchRoom value) {
        binder.bind(holder, value);
    }
}
