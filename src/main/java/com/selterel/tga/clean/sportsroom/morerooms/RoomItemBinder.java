package com.selterel.tga.clean.sportsroom.morerooms;

import android.view.View;

import com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.android.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a room row of the more-rooms panel (room, its match, how many watch); a tap posts the room,
 * which the panel switches to.
 */
public class RoomItemBinder {

    public void bind(ViewHolder holder, final SportMatchRoom room) {
        holder.getTextView(R.id.moreRoomName).setText(room.getRoomName());
        holder.getTextView(R.id.moreRoomMatch).setText(room.getTeamAName() + " - " + room.getTeamBName());
        holder.getTextView(R.id.moreRoomOnline).setText(StringUtil.formatCount(room.getOnlineCount()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(room);
            }
        });
    }
}
