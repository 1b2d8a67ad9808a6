package com.selterel.tga.clean.hometab.allmatch;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.coreviews.recycler.adapter.BaseListAdapter;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.tga.net.bean.entity.GameEvents;

import java.util.ArrayList;

/**
 * Rows of matches: the match's name and its time.
 */
public class AllMatchAdapter extends BaseListAdapter<GameEvents.Items> {

    public AllMatchAdapter(Context context, RecyclerView.LayoutManager layoutManager, int instanceId) {
        super(context, R.layout.item_all_match, new ArrayList<GameEvents.Items>(), layoutManager);
        setInstanceId(instanceId);
    }

    @Override
    protected void convert(ViewHolder holder, int position, GameEvents.Items value) {
        holder.getTextView(R.id.tvMatchName).setText(value.getName());
        holder.getTextView(R.id.tvMatchTime).setText(value.getStarttime());
    }
}
