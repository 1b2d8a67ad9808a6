package com.selterel.tga.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selterel.tga.view.SelectView;

import java.util.List;

/**
 * The rows of a SelectView: one line a choice, a SelectItem by its label, anything else as its text.
 */
public class SelectAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> items;
    private final SelectView<T> selectView;

    public SelectAdapter(Context context, List<T> items, SelectView<T> selectView) {
        this.context = context;
        this.items = items;
        this.selectView = selectView;
    }

    @Override
    public int getCount() {
        return items.size();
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
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        T item = items.get(position);
        row.setText(item instanceof SelectView.SelectItem ? ((SelectView.SelectItem) item).label : String.valueOf(item));
        return row;
    }
}
