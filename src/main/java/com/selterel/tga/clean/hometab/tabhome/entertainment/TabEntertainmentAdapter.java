package com.selterel.tga.clean.hometab.tabhome.entertainment;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.entity.clean.HomeStream;
import com.selterel.basedomain.entity.clean.common.Game;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a home tab (mobile games, entertainment): each its name with "more" and its live
 * rooms (cover, title, viewers).
 */
public class TabEntertainmentAdapter extends ListAdapter2<HomeStream> {

    /** What the rows ask for. */
    public interface OnLoadMoreListener {
        void onSectionMoreClick(HomeStream homeStream, int position, boolean isLoaded, boolean isRefresh);

        void onStreamClick(Game game, Stream stream, int index, int sIndex, HomeStream section);
    }

    private final ScreenUtil screenUtil;
    final int tabType;
    private OnLoadMoreListener listener;

    public TabEntertainmentAdapter(Context context, LinearLayoutManager layoutManager, ScreenUtil screenUtil, int tabType) {
        super(context, R.layout.b_item_hot_section, null, layoutManager);
        this.screenUtil = screenUtil;
        this.tabType = tabType;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final int position, final HomeStream section) {
        holder.getTextView(R.id.tvSectionName).setText(section.getName());
        holder.getView(R.id.tvSectionMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSectionMoreClick(section, position, true, false);
                }
            }
        });
        holder.getView(R.id.sdvSectionAd).setVisibility(View.GONE);
        LinearLayout streams = holder.getView(R.id.llSectionStreams);
        streams.removeAllViews();
        List<Stream> list = section.getStreams() == null ? new ArrayList<Stream>() : section.getStreams();
        for (int i = 0; i < list.size(); i++) {
            final Stream stream = list.get(i);
            final int sIndex = i;
            View cell = LayoutInflater.from(context).inflate(R.layout.home_item_stream, streams, false);
            SimpleDraweeView cover = cell.findViewById(R.id.sdvStreamSnapshot);
            cover.getLayoutParams().height = screenUtil.getScreenWidth() * 9 / 16;
            ImageLoader2.loadImage(cover, stream.getCover() == null || stream.getCover().isEmpty()
                    ? stream.getSnapshot() : stream.getCover());
            ((TextView) cell.findViewById(R.id.tvStreamTitle)).setText(stream.getName());
            ((TextView) cell.findViewById(R.id.tvStreamViewers)).setText(stream.getViewers());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStreamClick(stream.getGame(), stream, position, sIndex, section);
                    }
                }
            });
            streams.addView(cell);
        }
    }

    public void release() {
        listener = null;
    }
}
