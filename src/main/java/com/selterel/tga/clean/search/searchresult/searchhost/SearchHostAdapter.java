package com.selterel.tga.clean.search.searchresult.searchhost;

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
 * The hosts found: a row shows the host's room number and, while the host is live, the live
 * picture and title.
 */
public class SearchHostAdapter extends ListAdapter2<SearchBean> {

    public SearchHostAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil) {
        super(context, R.layout.item_search_result, new ArrayList<SearchBean>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, SearchBean bean) {
        SearchLive live = bean.getLive();
        boolean isLive = live != null && live.isIsLive();
        ImageLoader2.loadImage(holder.getView(R.id.sdvSearchCover), isLive ? live.getSnapshot() : null);
        holder.getTextView(R.id.tvSearchTitle).setText(bean.getId());
        holder.getTextView(R.id.tvSearchInfo).setText(isLive ? live.getTitle() : context.getString(R.string.search_host_offline));
    }

    public void release() {
        clear();
    }
}
