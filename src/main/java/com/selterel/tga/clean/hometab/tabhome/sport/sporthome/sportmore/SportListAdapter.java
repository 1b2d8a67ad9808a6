package com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.Stream;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;

/**
 * A sport column's live streams in a grid: cover (the snapshot when it has none) and title.
 */
public class SportListAdapter extends ListAdapter2<Stream> {

    private final ScreenUtil screenUtil;

    public SportListAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil) {
        super(context, R.layout.item_sport_list, new ArrayList<Stream>(), layoutManager);
        this.screenUtil = screenUtil;
    }

    @Override
    protected void convert(ViewHolder holder, int position, Stream stream) {
        String cover = stream.getCover() == null || stream.getCover().isEmpty() ? stream.getSnapshot() : stream.getCover();
        ImageLoader2.loadImage((SimpleDraweeView) holder.getView(R.id.sdvCover), cover);
        holder.getTextView(R.id.tvName).setText(stream.getName());
    }
}
