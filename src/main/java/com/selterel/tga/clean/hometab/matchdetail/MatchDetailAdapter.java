package com.selterel.tga.clean.hometab.matchdetail;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.MatcheInfo;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * A match's recorded videos, two a row: preview, title and viewers.
 */
public class MatchDetailAdapter extends ListAdapter2<MatcheInfo> {

    public MatchDetailAdapter(Context context, RecyclerView.LayoutManager layoutManager, int instanceId) {
        super(context, R.layout.item_match_video, new ArrayList<MatcheInfo>(), layoutManager);
        setInstanceId(instanceId);
    }

    @Override
    protected void convert(ViewHolder holder, int position, MatcheInfo value) {
        ImageLoader2.loadImage(holder.getView(R.id.sdvMatchVideo), value.getPreview());
        holder.getTextView(R.id.tvMatchVideoTitle).setText(value.getStatus());
        holder.getTextView(R.id.tvMatchVideoViewers).setText(value.getViewers());
    }
}
