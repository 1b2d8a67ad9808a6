package com.mivaro.mobile.epa.logonpwdmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.logonpwdmanager.model.VerifyMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * The verify methods offered, one line each by name.
 */
public class MethodListAdapter extends BaseAdapter {

    private final Context context;
    private final List<VerifyMethod> data = new ArrayList<>();

    public MethodListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<VerifyMethod> methods) {
        data.clear();
        if (methods != null) {
            data.addAll(methods);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(data.get(position).name);
        return view;
    }
}
