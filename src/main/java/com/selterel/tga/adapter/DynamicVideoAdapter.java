package com.selterel.tga.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.basedomain.entity.DynamicVideoInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import java.util.List;

/** The rooms of the older lists: the host's avatar and room name, under it the game (mode 1) or the host's title. */
public class DynamicVideoAdapter extends BaseListAdapter<DynamicVideoInfo> {

    private int mode;

    public DynamicVideoAdapter(List<DynamicVideoInfo> data, Context context) {
        super(data, context);
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_video, parent, false);
        }
        DynamicVideoInfo info = getItem(position);
        App.getImageLoader().displayImage(info.getAvatar(), (ImageView) convertView.findViewById(R.id.iv_avatar));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.tv_info)).setText(mode == 1 ? info.getGameName() : info.getUserTitle());
        return convertView;
    }
}
