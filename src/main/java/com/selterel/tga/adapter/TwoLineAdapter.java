package com.selterel.tga.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of two lines over a page's own list (the page adds to it, then notifies): the older search result tabs' rows.
 */
public abstract class TwoLineAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> items;

    protected TwoLineAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract CharSequence firstLine(T item);

    protected abstract CharSequence secondLine(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        T item = items.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(firstLine(item));
        ((TextView) row.findViewById(android.R.id.text2)).setText(secondLine(item));
        return row;
    }
}
