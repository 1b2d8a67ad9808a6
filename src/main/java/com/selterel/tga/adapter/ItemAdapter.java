package com.selterel.tga.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list page's adapter over its records (the list it is given is the page's own, so a
 * notifyDataSetChanged after the page adds records shows them): one row of the layout per record,
 * filled by the subclass.
 */
public abstract class ItemAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> items;
    private final int layoutId;

    protected ItemAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    protected abstract void bind(View row, T item);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        bind(row, getItem(position));
        return row;
    }
}
