/*
 * List adapter for gift count choices, each row backed by a map holding a "num" and a "desc".
 * getView inflates rows at a fixed height and caches their views in a ViewHolder for reuse. A num
 * of 0 shows only the description in a separate text view; any other num shows the number beside
 * its description.
 */
package com.selviren.liveroom.module.live.common.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selviren.liveroom.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 礼物数量Adapter
 */
public class RoomGiftNumChooserListAdapter extends BaseAdapter {
    private ArrayList<HashMap<String, Object>> mListData;
    private int mItemHeight;
    private Context mContext;

    /**
     * The adapter keeps the caller's list itself, so later edits to it are what the list shows.
     */
    public RoomGiftNumChooserListAdapter(ArrayList<HashMap<String, Object>> list, int itemHeight, Context ctx) {
        mListData = list;
        mItemHeight = itemHeight;
        mContext = ctx;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HashMap<String, Object> item = mListData.get(i);
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_room_gift_num_chooser, null);
            // Rows are inflated without a parent, so list layout params with the constructor's
            // height are set explicitly.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            holder = new ViewHolder();
            holder.numPart = view.findViewById(R.id.item_num_part);
            holder.numTextView = (TextView) view.findViewById(R.id.item_num);
            holder.descTextView = (TextView) view.findViewById(R.id.item_desc);
            holder.otherNumTextView = (TextView) view.findViewById(R.id.item_other_num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each map must hold an Integer under "num", since it is unboxed here.
        int num = (int) item.get("num");
        if (num == 0) {
            // Both visibilities are set each time because a recycled row may carry the other
            // layout's state.
            holder.numPart.setVisibility(View.GONE);
            holder.otherNumTextView.setVisibility(View.VISIBLE);
            holder.otherNumTextView.setText((String) item.get("desc"));
        } else {
            holder.numPart.setVisibility(View.VISIBLE);
            holder.otherNumTextView.setVisibility(View.GONE);
            holder.numTextView.setText(num + "");
            holder.descTextView.setText((String) item.get("desc"));
        }
        return view;
    }

    class ViewHolder {
        View numPart;
        TextView numTextView;
        TextView descTextView;
        TextView otherNumTextView;
    }
}
