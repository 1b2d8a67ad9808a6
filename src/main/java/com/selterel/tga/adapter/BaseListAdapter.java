package com.selterel.tga.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The older list pages' ListView adapter over one list of items: setData replaces the items or
 * appends a page to them.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> data = new ArrayList<>();

    public BaseListAdapter(List<T> data, Context context) {
        this.context = context;
        setData(data, false);
    }

    public void setData(List<T> items, boolean append) {
        if (!append) {
            data.clear();
        }
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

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
}
