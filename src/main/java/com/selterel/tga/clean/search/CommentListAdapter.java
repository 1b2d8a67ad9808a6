package com.selterel.tga.clean.search;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.SearchHotKeywords;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * The search header's hot keywords, one a row, numbered from 1.
 */
public class CommentListAdapter extends ListAdapter2<SearchHotKeywords> {

    public CommentListAdapter(Context context, int layoutId, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutId, new ArrayList<SearchHotKeywords>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, SearchHotKeywords value) {
        holder.getTextView(R.id.tvHotIndex).setText(String.valueOf(position + 1));
        holder.getTextView(R.id.tvHotWord).setText(value.getWord());
    }
}
