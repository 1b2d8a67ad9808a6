package com.selterel.tga.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selterel.basedomain.entity.VideoInfo;

import java.util.List;

/**
 * The player's own list of related videos (or an album's): a title a row, the one playing marked.
 * It shows the list it was given as that list changes.
 */
public class VideoListAdapter extends BaseAdapter {

    protected final Context context;
    protected final List<VideoInfo> videos;

    public VideoListAdapter(Context context, List<VideoInfo> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public VideoInfo getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return videos.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        VideoInfo video = getItem(position);
        TextView title = (TextView) convertView.findViewById(android.R.id.text1);
        title.setText(video.getTitle());
        convertView.setSelected(video.isPalying());
        convertView.setActivated(video.isPalying());
        return convertView;
    }
}
