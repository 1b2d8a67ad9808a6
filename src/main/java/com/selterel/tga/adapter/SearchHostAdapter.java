package com.selterel.tga.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selterel.basedomain.entity.SearchBeauty;

import java.util.List;

/**
 * The host search's rows over the page's own list (the page adds to it, then notifies): a host's name, and
 * under it the game; with show type 1 also, while the host is live, how many watch.
 */
public class SearchHostAdapter extends BaseAdapter {

    private final Context context;
    private final List<SearchBeauty> items;
    private int showType;

    public SearchHostAdapter(Context context, List<SearchBeauty> items) {
        this.context = context;
        this.items = items;
    }

    public void setShowType(int showType) {
        this.showType = showType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SearchBeauty getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        SearchBeauty host = items.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(host.getName());
        String game = host.getGameName() == null ? "" : host.getGameName();
        ((TextView) row.findViewById(android.R.id.text2)).setText(showType == 1 && host.isLive()
                ? game + " · " + host.getOnlineCount() : game);
        return row;
    }
}
