package com.selterel.livecore.emojitab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selterel.emoji.Emotion;

import java.util.List;

/**
 * One page of the emoji grid: a picture per cell, the page's height shared by its rows.
 */
public class EmojiGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<Emotion> list;
    private final int rowHeight;

    public EmojiGridAdapter(Context context, List<Emotion> list, int rows, int height) {
        this.context = context;
        this.list = list;
        this.rowHeight = height / Math.max(1, rows);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int resId = list.get(position).getResId();
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else {
            imageView.setImageDrawable(null);
        }
        return imageView;
    }
}
