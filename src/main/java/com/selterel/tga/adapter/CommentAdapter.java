package com.selterel.tga.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selterel.basedomain.entity.CommentInfo;

import java.util.List;

/**
 * A recorded video's comments: who wrote it and when, then what they wrote.
 */
public class CommentAdapter extends BaseAdapter {

    private final Context context;
    private final List comments;

    public CommentAdapter(Context context, List comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public CommentInfo getItem(int position) {
        return (CommentInfo) comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        CommentInfo comment = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                comment.getUserName() + " " + (comment.getCreateTime() == null ? "" : comment.getCreateTime()));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(comment.getContent());
        return convertView;
    }
}
