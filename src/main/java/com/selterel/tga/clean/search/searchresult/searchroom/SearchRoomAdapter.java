package com.selterel.tga.clean.search.searchresult.searchroom;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.search.SearchBean;
import com.selterel.basedomain.entity.clean.search.SearchLive;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;

/**
 * The live rooms found, two a row: the live picture, its title and how many watch.
 */
public class SearchRoomAdapter extends ListAdapter2<SearchBean> {

    public SearchRoomAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil) {
        super(context, R.layout.item_search_result, new ArrayList<SearchBean>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, SearchBean bean) {
        SearchLive live = bean.getLive();
        ImageLoader2.loadImage(holder.getView(R.id.sdvSearchCover), live == null ? null : live.getSnapshot());
        holder.getTextView(R.id.tvSearchTitle).setText(live == null ? bean.getId() : live.getTitle());
        holder.getTextView(R.id.tvSearchInfo).setText(String.valueOf(live == null ? 0 : live.getOnlineCount()));
    }
}
