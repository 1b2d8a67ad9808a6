package com.selterel.tga.clean.hometab.tabdiscover.school;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

/** The school page head's row of tags, each a word to tap. */
public class AnchorTagAdapter extends ListAdapter2<String> {

    public AnchorTagAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_school_head_tag, null, layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, String tag) {
        holder.getTextView(R.id.tvAnchorTag).setText(tag);
    }
}
