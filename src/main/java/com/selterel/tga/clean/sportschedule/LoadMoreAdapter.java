package com.selterel.tga.clean.sportschedule;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selterel.basedomain.entity.clean.RspEventNoticeList;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * The sport schedule's rows: a group's title over its first row, the two sides of a match with
 * their score, and a follow for each side's room. A tap on the row opens side A's room.
 */
public class LoadMoreAdapter extends ListAdapter2<RspEventNoticeList.Room> {

    public interface OnLoadMoreListener {
        void onRoomClick(RspEventNoticeList.BaseRoom room);

        /** item's clickRoomId is the room whose follow was tapped. */
        void onSubscribeClick(RspEventNoticeList.Room item);
    }

    private OnLoadMoreListener listener;

    public LoadMoreAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, R.layout.item_sport_schedule, new ArrayList<RspEventNoticeList.Room>(), layoutManager);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /** The rows showing the room roomId mark it followed or not. */
    public void updateSubState(int roomId, boolean isSub) {
        for (RspEventNoticeList.Room item : getDatas()) {
            if (item.getBaseRoom().getRoomAId() == roomId) item.setFollowA(isSub);
            if (item.getBaseRoom().getRoomBId() == roomId) item.setFollowB(isSub);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, int position, final RspEventNoticeList.Room item) {
        final RspEventNoticeList.BaseRoom room = item.getBaseRoom();
        TextView title = holder.getTextView(R.id.tvTitle);
        title.setVisibility(item.isShowTitle() ? View.VISIBLE : View.GONE);
        title.setText(RspEventNoticeList.Room.TAG_LIVE.equals(item.getTag()) ? R.string.schedule_living
                : RspEventNoticeList.Room.TAG_SOON.equals(item.getTag()) ? R.string.schedule_soon : R.string.schedule_over);
        holder.getTextView(R.id.tvTeams).setText(room.getHomeTeamName() + " " + room.getRoomAScore() + " : "
                + room.getRoomBScore() + " " + room.getVisitingTeamName());
        holder.getTextView(R.id.tvTeams).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onRoomClick(room);
            }
        });
        bindFollow(holder.getTextView(R.id.tvSubA), item, room.getRoomAId(), item.isFollowA());
        bindFollow(holder.getTextView(R.id.tvSubB), item, room.getRoomBId(), item.isFollowB());
    }

    private void bindFollow(TextView follow, final RspEventNoticeList.Room item, final int roomId, boolean followed) {
        follow.setText(followed ? R.string.has_sub : R.string.subscribe);
        follow.setSelected(followed);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setClickRoomId(roomId);
                if (listener != null) listener.onSubscribeClick(item);
            }
        });
    }
}
