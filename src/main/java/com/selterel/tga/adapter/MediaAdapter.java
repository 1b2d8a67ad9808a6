package com.selterel.tga.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.basedomain.entity.MediaData;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import java.util.List;

/** The recorded videos of the older lists: the cover, the title and the room it was recorded in. */
public class MediaAdapter extends BaseListAdapter<MediaData> {

    public MediaAdapter(List<MediaData> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_video, parent, false);
        }
        MediaData media = getItem(position);
        App.getImageLoader().displayImage(media.getThumb(), (ImageView) convertView.findViewById(R.id.iv_avatar));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(media.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_info)).setText(media.getRoomName());
        return convertView;
    }
}
