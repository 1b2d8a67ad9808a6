package com.selterel.tga.clean.hometab.tabSub;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.Stream;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The foot of the sub tab: recommended live rooms, one a row, below a header row. A row shows the
 * room's cover, title, viewers and a follow button. Tapping a row previews it (action 1); tapping
 * it while its preview is up (player status 2) opens the room (action 2). Player status: 0 idle,
 * 2 preview set up, 3 playing, 4 paused.
 */
public class StreamAdapter extends ListAdapter2<Stream> {

    /** What a row asks for: actions on its stream, and a follow (onStreamPrepared). */
    public interface StreamAdapterListener {

        void onStreamAction(int action, boolean isPlaying, int position, Stream stream, boolean isProgram);

        void onStreamPrepared(int streamPosition, String url, int html, Bitmap data);
    }

    private StreamAdapterListener listener;
    private ScreenUtil screenUtil;
    private final RecyclerView recyclerView;
    private final Set<String> followedRooms = new HashSet<>();

    public StreamAdapter(Context context, LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        super(context, R.layout.b_item_sub_foot_stream, new ArrayList<Stream>(), layoutManager);
        this.recyclerView = recyclerView;
    }

    public void setListener(StreamAdapterListener listener) {
        this.listener = listener;
    }

    public void setScreenUtil(ScreenUtil screenUtil) {
        this.screenUtil = screenUtil;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void convert(ViewHolder holder, final int position, final Stream stream) {
        SimpleDraweeView cover = holder.getView(R.id.sdvStreamSnapshot);
        if (screenUtil != null) {
            ViewGroup.LayoutParams lp = cover.getLayoutParams();
            lp.width = screenUtil.getScreenWidth();
            lp.height = lp.width * 9 / 16;
            cover.setLayoutParams(lp);
        }
        String url = stream.getCover() == null || stream.getCover().isEmpty() ? stream.getSnapshot() : stream.getCover();
        ImageLoader2.loadImage(cover, url);
        holder.getTextView(R.id.tvStreamTitle).setText(stream.getName());
        holder.getTextView(R.id.tvStreamViewers).setText(stream.getViewers());
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                if (stream.getPlayerStatus() == 2) {
                    listener.onStreamAction(2, false, position, stream, true);
                } else {
                    listener.onStreamAction(1, false, position, stream, false);
                }
            }
        });
        final Button subState = holder.getView(R.id.btnSubState);
        updateSubState(subState, stream.getRoom() != null && followedRooms.contains(stream.getRoom().getId()) ? 1 : 0, stream);
        subState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && stream.getRoom() != null && subState.isEnabled()) {
                    listener.onStreamPrepared(position, stream.getRoom().getId(), 0, null);
                }
            }
        });
    }

    /** The follow button of a row: 1 followed (no longer tappable), 0 not followed. */
    public void updateSubState(Button button, int state, Stream stream) {
        if (stream != null && stream.getRoom() != null) {
            if (state == 1) followedRooms.add(stream.getRoom().getId());
            else followedRooms.remove(stream.getRoom().getId());
        }
        button.setText(state == 1 ? "已关注" : "关注");
        button.setEnabled(state != 1);
    }

    /** Redraws the row at adapter position (data index + 1, the header comes first). */
    public void refreshItem(int adapterPosition) {
        if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
            notifyItemChanged(adapterPosition);
        }
    }

    /** Every row back to idle. */
    public void stopAll() {
        for (int i = 0; i < getDataCount(); i++) {
            if (getItem(i).getPlayerStatus() != 0) {
                getItem(i).setPlayerStatus(0);
                refreshItem(i + 1);
            }
        }
    }

    /** Drops the rows (paging starts again). */
    public void reset() {
        getDataList().clear();
        followedRooms.clear();
        notifyDataSetChanged();
    }

    public void release() {
        stopAll();
    }
}
