package com.selterel.tga.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.net.bean.entity.GameEvents;
import com.selterel.tga.view.listener.OnGridClickListener;

import java.util.List;

/**
 * The match list's rows: displayType matches side by side in a row (1: one a row), itemSpacing pixels
 * between them and above each row; a tapped match reaches the OnGridClickListener with its own position.
 * The list it is given is the screen's own, so a notifyDataSetChanged after the screen refills it shows it.
 */
public class MatchAdapter extends BaseAdapter {

    public final ImageLoader imageLoader = App.getImageLoader();

    private final Context context;
    private final List<GameEvents.Items> events;
    private int displayType = 1;
    private int itemSpacing;
    private OnGridClickListener onGridClickListener;

    public MatchAdapter(Context context, List<GameEvents.Items> events) {
        this.context = context;
        this.events = events;
    }

    public void setDisplayType(int displayType) {
        this.displayType = Math.max(1, displayType);
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setOnGridClickListener(OnGridClickListener onGridClickListener) {
        this.onGridClickListener = onGridClickListener;
    }

    @Override
    public int getCount() {
        return (events.size() + displayType - 1) / displayType;
    }

    @Override
    public Object getItem(int row) {
        return events.subList(row * displayType, Math.min(events.size(), (row + 1) * displayType));
    }

    @Override
    public long getItemId(int row) {
        return row;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        LinearLayout rowView = (LinearLayout) convertView;
        if (rowView == null || rowView.getChildCount() != displayType) {
            rowView = new LinearLayout(context);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < displayType; i++) {
                View cell = LayoutInflater.from(context).inflate(R.layout.item_all_match, rowView, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                params.leftMargin = i == 0 ? 0 : itemSpacing;
                rowView.addView(cell, params);
            }
        }
        rowView.setPadding(0, itemSpacing, 0, 0);
        for (int i = 0; i < displayType; i++) {
            final int position = row * displayType + i;
            final View cell = rowView.getChildAt(i);
            if (position >= events.size()) {
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
                continue;
            }
            GameEvents.Items item = events.get(position);
            cell.setVisibility(View.VISIBLE);
            ((TextView) cell.findViewById(R.id.tvMatchName)).setText(item.getName());
            ((TextView) cell.findViewById(R.id.tvMatchTime)).setText(item.getStarttime());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGridClickListener != null) {
                        onGridClickListener.onGridClick(cell, position, position);
                    }
                }
            });
        }
        return rowView;
    }
}
