package com.selterel.tga.clean.hometab.mylive;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * The content grid of a host's page: a line of text a cell.
 */
public class MyLiveAdapter extends ListAdapter2<String> {

    public MyLiveAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_my_live, new ArrayList<String>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, String value) {
        holder.getTextView(R.id.tvMyLiveItem).setText(value);
    }
}
