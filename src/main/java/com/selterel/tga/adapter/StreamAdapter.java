package com.selterel.tga.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.db.Stream;
import com.selterel.tga.logic.MediaPlayerManager;

import java.util.List;

/**
 * The older stream lists' grid on a ListView: numColumns lives a row, each its preview, name and viewers (with its
 * game as a label when shown); a tapped live opens its room.
 */
public class StreamAdapter extends BaseAdapter {

    private final Context context;
    private final List<Stream> streams;
    private boolean showLabel;
    private boolean showDetails = true;
    private int numColumns = 1;
    private boolean gridStyle = true;

    public StreamAdapter(Context context, List<Stream> streams) {
        this.context = context;
        this.streams = streams;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    /** Whether a card shows its name and viewers under the picture. */
    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    /** Whether the lives stand numColumns a row (else one a row). */
    public void setGridStyle(boolean gridStyle) {
        this.gridStyle = gridStyle;
    }

    /** The number of pictures that share a row. */
    public void setPictureContext(int pictures) {
        setNumColumns(pictures);
    }

    /** replace: the data stands for the whole list, else it is appended. */
    public void setData(List<Stream> data, boolean replace) {
        if (replace) {
            streams.clear();
        }
        if (data != null) {
            streams.addAll(data);
        }
        notifyDataSetChanged();
    }

    private int columns() {
        return gridStyle ? numColumns : 1;
    }

    @Override
    public int getCount() {
        return (streams.size() + columns() - 1) / columns();
    }

    @Override
    public Object getItem(int position) {
        return streams.get(position * columns());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        for (int i = position * columns(); i < Math.min(streams.size(), (position + 1) * columns()); i++) {
            final Stream stream = streams.get(i);
            View cell = LayoutInflater.from(context).inflate(R.layout.home_item_stream, row, false);
            ImageLoader2.loadImage((SimpleDraweeView) cell.findViewById(R.id.sdvStreamSnapshot), stream.getPreview());
            cell.findViewById(R.id.tvStreamTitle).setVisibility(showDetails ? View.VISIBLE : View.GONE);
            cell.findViewById(R.id.tvStreamViewers).setVisibility(showDetails ? View.VISIBLE : View.GONE);
            ((TextView) cell.findViewById(R.id.tvStreamTitle)).setText(stream.getName());
            ((TextView) cell.findViewById(R.id.tvStreamViewers)).setText(showLabel && stream.getGameName() != null
                    ? stream.getGameName() + " " + stream.getViewers() : stream.getViewers());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaPlayerManager.startCameraLiveActivity(context, Integer.valueOf(stream.getChanelId()), stream.getPreview());
                }
            });
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = row.getChildCount(); i < columns(); i++) {
            row.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        }
        return row;
    }
}
