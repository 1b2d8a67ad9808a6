package com.selterel.tga.clean.sportsroom;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportCategoryItemDelegate;

import java.util.ArrayList;

/**
 * The sports room's row of the match's rooms above the chat: a row without a room (made with a name
 * and type only) is a title; the room being watched (roomId) is marked selected.
 */
public class MatchRoomAdapter extends ListAdapter2<SportMatchRoom> {

    int roomId;
    private final SportCategoryItemDelegate delegate;

    public MatchRoomAdapter(Context context, SportCategoryItemDelegate delegate, RecyclerView.LayoutManager layoutManager) {
        super(context, delegate.getLayoutId(), new ArrayList<SportMatchRoom>(), layoutManager);
        this.delegate = delegate;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        return type == 0 && getItem(position).getRoomId() == 0 ? R.id.item_type_room_title : type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // a title row is made as a room row
        return super.onCreateViewHolder(parent, viewType == R.id.item_type_room_title ? 0 : viewType);
    }

    @Override
    protected void convert(ViewHolder holder, int position, SportMatchRoom value) {
        delegate.bind(holder, value, value.getRoomId() == 0);
        holder.itemView.setSelected(value.getRoomId() == roomId);
    }
}
