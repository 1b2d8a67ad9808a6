package com.selterel.tga.clean.search.searchresult.searcprettynumber;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.search.SearchBean;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;

/**
 * The pretty numbers found, one a row: the number behind the pretty-number mark.
 */
public class SearchPrettyAdapter extends ListAdapter2<SearchBean> {

    public SearchPrettyAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil) {
        super(context, R.layout.view_pretty_num, new ArrayList<SearchBean>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, SearchBean bean) {
        holder.getTextView(R.id.pretty_num).setText(bean.getId());
    }

    public void release() {
        clear();
    }
}
