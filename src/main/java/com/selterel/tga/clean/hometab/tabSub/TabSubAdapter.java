package com.selterel.tga.clean.hometab.tabSub;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.Stream;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

/**
 * The followed hosts' live rooms in two columns: each cell the room's cover (its snapshot when it
 * has none), title and viewer count. The head and the foot (recommended rooms) are its header and
 * footer views.
 */
public class TabSubAdapter extends ListAdapter2<Stream> {

    private final int coverWidth;

    public TabSubAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil) {
        super(context, R.layout.home_item_stream, null, layoutManager);
        coverWidth = screenUtil.getScreenWidth() / 2;
    }

    @Override
    protected void convert(ViewHolder holder, int position, Stream stream) {
        SimpleDraweeView cover = holder.getView(R.id.sdvStreamSnapshot);
        ViewGroup.LayoutParams lp = cover.getLayoutParams();
        lp.width = coverWidth;
        lp.height = coverWidth * 3 / 4;
        cover.setLayoutParams(lp);
        String url = stream.getCover() == null || stream.getCover().isEmpty() ? stream.getSnapshot() : stream.getCover();
        ImageLoader2.loadImage(cover, url);
        holder.getTextView(R.id.tvStreamTitle).setText(stream.getName());
        holder.getTextView(R.id.tvStreamViewers).setText(stream.getViewers());
    }

    /** The foot's content changed: redraw the footer row. */
    public void notifyFooterChanged() {
        if (getFooterCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }
}
