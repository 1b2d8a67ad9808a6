package com.selterel.tga.clean.hometab.tabfollow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.entity.clean.common.Game;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;

/**
 * The follow tab's followed streams, a row each: its title, host and viewers; a tap opens its room.
 */
public class SubscribeAdapter extends ListAdapter2<Stream> {

    public interface RoomClickListener {
        /** selectIndex is the row. */
        void onRoomClick(Game game, Stream stream, int selectIndex);
    }

    private RoomClickListener roomClickListener;

    /** tabType is the list's id (the room opened from a row carries it). */
    public SubscribeAdapter(Context context, LinearLayoutManager layoutManager, ScreenUtil screenUtil, int tabType) {
        super(context, R.layout.item_follow_stream, new ArrayList<Stream>(), layoutManager);
    }

    public void setRoomClickListener(RoomClickListener roomClickListener) {
        this.roomClickListener = roomClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, final int position, final Stream stream) {
        bind(holder.getTextView(R.id.tvName), stream);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomClickListener != null) roomClickListener.onRoomClick(stream.getGame(), stream, position);
            }
        });
    }

    /** A stream's row text: its title, then its host and viewers. */
    static void bind(TextView row, Stream stream) {
        String host = stream.getUser() == null ? "" : stream.getUser().getUsername();
        row.setText(row.getContext().getString(R.string.follow_stream_row, stream.getName(), host, stream.getViewers()));
    }
}
