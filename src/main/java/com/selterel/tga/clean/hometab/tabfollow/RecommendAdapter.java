package com.selterel.tga.clean.hometab.tabfollow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.entity.clean.HomeStream;
import com.selterel.basedomain.entity.clean.common.Game;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;

/**
 * The follow tab's recommended sections, a row each: its name with "more" (the section's whole
 * list) over its live streams, each of which opens its room.
 */
public class RecommendAdapter extends ListAdapter2<HomeStream> {

    public interface ClickListener {
        /** The section's "more"; section is its row. */
        void onItemClick(HomeStream stream, int section);

        /** A stream of the section (commStream carries its game); selectIndex is its place there. */
        void onRoomClick(Game game, Stream stream, Stream commStream, int section, int selectIndex);
    }

    private ClickListener clickListener;

    /** tabType is the list's id (the room opened from a row carries it). */
    public RecommendAdapter(Context context, LinearLayoutManager layoutManager, ScreenUtil screenUtil, int tabType) {
        super(context, R.layout.item_follow_recommend, new ArrayList<HomeStream>(), layoutManager);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(ViewHolder holder, final int position, final HomeStream section) {
        holder.getTextView(R.id.tvTitle).setText(section.getName());
        holder.getView(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onItemClick(section, position);
            }
        });
        LinearLayout rows = holder.getView(R.id.llStreams);
        rows.removeAllViews();
        if (section.getStreams() == null) return;
        for (int i = 0; i < section.getStreams().size(); i++) {
            final Stream stream = section.getStreams().get(i);
            final int index = i;
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_follow_stream, rows, false);
            SubscribeAdapter.bind(row, stream);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onRoomClick(stream.getGame(), stream, stream, position, index);
                }
            });
            rows.addView(row);
        }
    }
}
