package com.selterel.tga.clean.hometab.tabdiscover;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

/**
 * The streams of a discover list in a grid of columns: each cell a snapshot as wide as its column
 * (3:4 on the three-column grid, 4:3 otherwise), the room's title and the viewer count.
 */
public class StreamGridAdapter extends ListAdapter2<SuipaiStream> {

    private final int snapshotWidth;
    private final int snapshotHeight;

    public StreamGridAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil, int columns) {
        super(context, R.layout.home_item_stream, null, layoutManager);
        snapshotWidth = screenUtil.getScreenWidth() / columns;
        snapshotHeight = columns >= 3 ? snapshotWidth * 4 / 3 : snapshotWidth * 3 / 4;
    }

    @Override
    protected void convert(ViewHolder holder, int position, SuipaiStream stream) {
        SimpleDraweeView snapshot = holder.getView(R.id.sdvStreamSnapshot);
        ViewGroup.LayoutParams lp = snapshot.getLayoutParams();
        lp.width = snapshotWidth;
        lp.height = snapshotHeight;
        snapshot.setLayoutParams(lp);
        ImageLoader2.loadImage(snapshot, stream.getSnapshot());
        holder.getTextView(R.id.tvStreamTitle).setText(stream.getRoom() == null ? "" : stream.getRoom().getTitle());
        holder.getTextView(R.id.tvStreamViewers).setText(stream.getViewers());
    }
}
