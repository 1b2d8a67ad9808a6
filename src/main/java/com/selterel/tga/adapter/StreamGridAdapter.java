package com.selterel.tga.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selterel.tga.R;
import com.selterel.tga.db.Stream;

import java.util.List;
import java.util.Map;

/**
 * The older home pages' grid of lives, two a row, each picture as high as the column size says; a tapped live, or
 * its game's label, goes to the listener.
 */
public class StreamGridAdapter extends StreamAdapter {

    public interface OnStreamClickListener {
        void onStreamClick(View v, int position, Stream stream);

        void onStreamListClick(View v, int position, Stream stream);
    }

    private final List<Stream> streams;
    private final Map<String, Integer> columnSizes;
    private OnStreamClickListener listener;

    public StreamGridAdapter(Context context, List<Stream> streams, Map<String, Integer> columnSizes) {
        super(context, streams);
        this.streams = streams;
        this.columnSizes = columnSizes;
        setNumColumns(2);
        setShowLabel(true);
    }

    public void setOnStreamClickListener(OnStreamClickListener listener) {
        this.listener = listener;
    }

    /** The lives so far, in place of those shown. */
    @Override
    public void setData(List<Stream> data, boolean hasMore) {
        super.setData(data, true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup row = (ViewGroup) super.getView(position, convertView, parent);
        Integer height = columnSizes == null ? null : columnSizes.get("HEIGHT");
        for (int i = 0; i < row.getChildCount() && position * 2 + i < streams.size(); i++) {
            final int index = position * 2 + i;
            final Stream stream = streams.get(index);
            View cell = row.getChildAt(i);
            if (height != null && height > 0) {
                cell.findViewById(R.id.sdvStreamSnapshot).getLayoutParams().height = height;
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onStreamClick(v, index, stream);
                }
            });
            if (stream.getGameName() != null) {
                cell.findViewById(R.id.tvStreamViewers).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onStreamListClick(v, index, stream);
                    }
                });
            }
        }
        return row;
    }
}
