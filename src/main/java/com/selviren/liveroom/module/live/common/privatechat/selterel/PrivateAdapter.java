package com.selviren.liveroom.module.live.common.privatechat.selterel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the private chat views: rows are inflated from getLayerId() and filled by
 * fillData. setDate shows a copy of the given list (null shows nothing).
 */
public abstract class PrivateAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    private final List<T> data = new ArrayList<>();

    public PrivateAdapter(Context context) {
        this.mContext = context;
    }

    public void setDate(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public abstract void fillData(int position, View convertView, T data);

    public abstract int getLayerId();

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayerId(), parent, false);
        }
        fillData(position, convertView, getItem(position));
        return convertView;
    }
}
