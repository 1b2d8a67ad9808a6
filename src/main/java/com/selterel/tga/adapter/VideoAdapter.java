package com.selterel.tga.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selterel.basedomain.entity.VideoInfo;

import java.util.List;

/**
 * A page's list of videos under the player: title, then room and play count; the video now
 * playing (mediaId) is marked.
 */
public class VideoAdapter extends VideoListAdapter {

    private String mediaId;

    public VideoAdapter(Context context, List<VideoInfo> videos, String mediaId) {
        super(context, videos);
        this.mediaId = mediaId;
    }

    /** The video now playing: its row is marked. */
    public void setSelectedMediaId(String mediaId) {
        this.mediaId = mediaId;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        VideoInfo video = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(video.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                (video.getRoomName() == null ? "" : video.getRoomName()) + " " + video.getPlayCount());
        convertView.setActivated(String.valueOf(video.getId()).equals(mediaId));
        return convertView;
    }
}
