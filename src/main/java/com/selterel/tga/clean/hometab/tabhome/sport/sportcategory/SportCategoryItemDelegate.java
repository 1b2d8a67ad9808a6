package com.selterel.tga.clean.hometab.tabhome.sport.sportcategory;

import com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.android.StringUtil;

/**
 * Binds a room of a match's room list (R.layout.item_more_rooms): the room, the match's teams and
 * how many watch; a title row shows its name only.
 */
public class SportCategoryItemDelegate {

    public int getLayoutId() {
        return R.layout.item_more_rooms;
    }

    public void bind(ViewHolder holder, SportMatchRoom room, boolean title) {
        holder.getTextView(R.id.moreRoomName).setText(room.getRoomName());
        holder.getTextView(R.id.moreRoomMatch).setText(title ? "" : room.getTeamAName() + " - " + room.getTeamBName());
        holder.getTextView(R.id.moreRoomOnline).setText(title ? "" : StringUtil.formatCount(room.getOnlineCount()));
    }
}
