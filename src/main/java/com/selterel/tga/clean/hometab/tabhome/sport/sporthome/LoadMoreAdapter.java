package com.selterel.tga.clean.hometab.tabhome.sport.sporthome;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selterel.basedomain.entity.clean.common.CommonStream;
import com.selterel.basedomain.entity.clean.common.Room;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;

/**
 * The sport tab's columns below its head: each column's name, its "more" (the column's full list)
 * and one line per live room.
 */
public class LoadMoreAdapter extends ListAdapter2<CommonStream> {

    public interface OnLoadMoreListener {
        /** The column's "more": columnId is its position. */
        void onStreamClick(CommonStream stream, int columnId);

        /** A room of the column at gameId (its position), tag: the room's place in the column. */
        void onRoomClick(int gameId, int tag, Room room);
    }

    private final ScreenUtil screenUtil;
    private OnLoadMoreListener listener;

    public LoadMoreAdapter(Context context, LinearLayoutManager layoutManager, ScreenUtil screenUtil) {
        super(context, R.layout.item_sport_column, new ArrayList<CommonStream>(), layoutManager);
        this.screenUtil = screenUtil;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final int position, final CommonStream stream) {
        holder.getTextView(R.id.tvName).setText(stream.getName());
        holder.getView(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onStreamClick(stream, position);
            }
        });
        LinearLayout rooms = holder.getView(R.id.llRooms);
        rooms.removeAllViews();
        if (stream.getRooms() == null) return;
        for (int i = 0; i < stream.getRooms().size(); i++) {
            final Room room = stream.getRooms().get(i);
            final int tag = i;
            TextView line = new TextView(context);
            line.setText(room.getGamename());
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onRoomClick(position, tag, room);
                }
            });
            rooms.addView(line);
        }
    }
}
