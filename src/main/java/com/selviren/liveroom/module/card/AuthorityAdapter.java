package com.selviren.liveroom.module.card;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selviren.liveroom.base.utils.Util;

import java.util.List;

/**
 * The actions a manager may take on a user card (mute, kick, ...), one row of text each.
 */
public class AuthorityAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items;

    public AuthorityAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(context, 48)));
        view.setGravity(Gravity.CENTER);
        view.setText(items.get(position));
        return view;
    }
}
