package com.selterel.tga.adapter;

import android.content.Context;

import com.selterel.basedomain.entity.SearchBeauty;

import java.util.List;

/**
 * The host search's rows: a host's name, and under it the game; with show type 1 also, while the host is live, how many
 * watch.
 */
public class SearchHostAdapter extends TwoLineAdapter<SearchBeauty> {

    private int showType;

    public SearchHostAdapter(Context context, List<SearchBeauty> items) {
        super(context, items);
    }

    public void setShowType(int showType) {
        this.showType = showType;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    protected CharSequence firstLine(SearchBeauty host) {
        return host.getName();
    }

    @Override
    protected CharSequence secondLine(SearchBeauty host) {
        String game = host.getGameName() == null ? "" : host.getGameName();
        return showType == 1 && host.isLive() ? game + " · " + host.getOnlineCount() : game;
    }
}
