package com.selterel.tga.adapter;

import android.content.Context;

import com.selterel.basedomain.entity.SearchVideo;

import java.util.List;

/** The video search's rows: a video's title, and under it its room. */
public class SearchVideoAdapter extends TwoLineAdapter<SearchVideo> {

    public SearchVideoAdapter(Context context, List<SearchVideo> items) {
        super(context, items);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    protected CharSequence firstLine(SearchVideo video) {
        return video.getTitle();
    }

    @Override
    protected CharSequence secondLine(SearchVideo video) {
        return video.getRoomName();
    }
}
