package com.selterel.tga.clean.search.searchresult.searchrec;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;

/**
 * The recommended live rooms, two a row: the room's picture, its title and how many watch.
 */
public class SearchReAdapter extends ListAdapter2<SuipaiStream> {

    public SearchReAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil) {
        super(context, R.layout.item_search_result, new ArrayList<SuipaiStream>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, SuipaiStream stream) {
        ImageLoader2.loadImage(holder.getView(R.id.sdvSearchCover), stream.getSnapshot());
        holder.getTextView(R.id.tvSearchTitle).setText(stream.getRoom() == null ? "" : stream.getRoom().getTitle());
        holder.getTextView(R.id.tvSearchInfo).setText(stream.getViewers());
    }
}
