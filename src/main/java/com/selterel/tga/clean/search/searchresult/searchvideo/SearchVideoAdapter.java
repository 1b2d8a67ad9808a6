package com.selterel.tga.clean.search.searchresult.searchvideo;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.SearchVideoBean;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.utils.common.UiHelper;

import java.util.List;

/**
 * The video results: each row a video's cover and title; a tapped row goes to the tab's onItemClick.
 */
public class SearchVideoAdapter extends ListAdapter2<SearchVideoBean.ItemsBean> {

    private final UiHelper helper;

    public SearchVideoAdapter(Context context, List<SearchVideoBean.ItemsBean> datas, UiHelper helper) {
        super(context, R.layout.item_search_video, datas);
        this.helper = helper;
    }

    @Override
    protected void convert(ViewHolder holder, int position, SearchVideoBean.ItemsBean value) {
        ImageLoader2.load((SimpleDraweeView) holder.getView(R.id.iv_video_cover), value.getCover());
        holder.getTextView(R.id.tv_video_title).setText(value.getTitle());
    }
}
