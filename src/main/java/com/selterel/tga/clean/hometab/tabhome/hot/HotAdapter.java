package com.selterel.tga.clean.hometab.tabhome.hot;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.entity.clean.Advert;
import com.selterel.basedomain.entity.clean.HomeStream;
import com.selterel.basedomain.entity.clean.common.Game;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.PlayerState;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The home hot tab's sections: each its name with "more", its live rooms (cover, title, viewers)
 * and, under section i, the i-th ad. It keeps which row plays inline: the first completely visible
 * section plays its first stream (play position), and the row carrying the downloaded video advert
 * (video position). Playing states go to the shared PlayerState (streamState 2 playing, 3 paused).
 */
public class HotAdapter extends ListAdapter2<HomeStream> {

    /** What the rows ask for. */
    public interface OnLoadMoreListener {
        void onStreamMoreClick(HomeStream homeStream, int lastedSection, boolean isOnly, boolean isShow);

        void onRoomClick(Game game, Stream stream, int section, int index, HomeStream homeStream);

        void onAdClick(int position, Advert advert);

        void onOpenUrl(String url);
    }

    /** Told to bring the inline video's row into view. */
    public interface ScrollIdleListener {
        void scrollToNext();
    }

    private final ScreenUtil screenUtil;
    final int tabId;
    private OnLoadMoreListener loadMoreListener;
    private ScrollIdleListener scrollIdleListener;
    private List<Advert> ads = new ArrayList<>();
    private View footer;
    private int firstVisible = -1;
    private int lastVisible = -1;
    private int currentPosition = -1;
    private String videoUrl;
    private String videoPath;

    public HotAdapter(Context context, LinearLayoutManager layoutManager, ScreenUtil screenUtil, int tabId) {
        super(context, R.layout.b_item_hot_section, null, layoutManager);
        this.screenUtil = screenUtil;
        this.tabId = tabId;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setScrollIdleListener(ScrollIdleListener listener) {
        this.scrollIdleListener = listener;
    }

    public void setAds(List<Advert> ads) {
        this.ads = ads == null ? new ArrayList<Advert>() : ads;
    }

    /** The list's foot (added once). */
    public void setFooter(View footer) {
        if (footer != null && this.footer == null) {
            this.footer = footer;
            addFooterView(footer);
        }
    }

    @Override
    protected void convert(ViewHolder holder, final int position, final HomeStream section) {
        holder.getTextView(R.id.tvSectionName).setText(section.getName());
        holder.getView(R.id.tvSectionMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreListener != null) {
                    loadMoreListener.onStreamMoreClick(section, section.getSection(), false, true);
                }
            }
        });
        LinearLayout streams = holder.getView(R.id.llSectionStreams);
        streams.removeAllViews();
        List<Stream> list = section.getStreams() == null ? new ArrayList<Stream>() : section.getStreams();
        for (int i = 0; i < list.size(); i++) {
            final Stream stream = list.get(i);
            final int index = i;
            View cell = LayoutInflater.from(context).inflate(R.layout.home_item_stream, streams, false);
            SimpleDraweeView cover = cell.findViewById(R.id.sdvStreamSnapshot);
            cover.getLayoutParams().height = screenUtil.getScreenWidth() * 9 / 16;
            ImageLoader2.loadImage(cover, stream.getCover() == null || stream.getCover().isEmpty()
                    ? stream.getSnapshot() : stream.getCover());
            ((android.widget.TextView) cell.findViewById(R.id.tvStreamTitle)).setText(stream.getName());
            ((android.widget.TextView) cell.findViewById(R.id.tvStreamViewers)).setText(stream.getViewers());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onRoomClick(stream.getGame(), stream, section.getSection(), index, section);
                    }
                }
            });
            streams.addView(cell);
        }
        SimpleDraweeView adView = holder.getView(R.id.sdvSectionAd);
        final Advert ad = position < ads.size() ? ads.get(position) : null;
        adView.setVisibility(ad == null ? View.GONE : View.VISIBLE);
        if (ad != null) {
            ImageLoader2.loadImage(adView, ad.getImage());
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onAdClick(position, ad);
                    }
                }
            });
        }
    }

    /** The completely visible adapter positions. */
    public void setVisibleRange(int first, int last) {
        firstVisible = first;
        lastVisible = last;
    }

    /** The first completely visible section row (adapter position), -1 when none is. */
    public int getPlayPosition() {
        if (firstVisible < 0) return -1;
        for (int p = Math.max(firstVisible, getHeaderCount()); p <= lastVisible; p++) {
            int index = p - getHeaderCount();
            if (index < getDataCount() && getItem(index).getStreams() != null && !getItem(index).getStreams().isEmpty()) {
                return p;
            }
        }
        return -1;
    }

    /** The row (adapter position) whose stream plays inline, -1 when none. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /** The inline address for the stream asked for: its row plays it. */
    public void setVideoUrl(String videoUrl, Object stream) {
        this.videoUrl = videoUrl;
        currentPosition = getPlayPosition();
        PlayerState.state.streamState = 2;
        refreshVideo();
    }

    /** The downloaded video advert: it plays in the row of the section whose stream carries it. */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /** The data index of the section whose stream carries a video advert, -1 when none (or not downloaded). */
    public int getVideoPosition() {
        if (videoPath == null) return -1;
        for (int i = 0; i < getDataCount(); i++) {
            List<Stream> streams = getItem(i).getStreams();
            if (streams == null) continue;
            for (Stream stream : streams) {
                if (stream.getVideoAdverts() != null && !stream.getVideoAdverts().isEmpty()) return i;
            }
        }
        return -1;
    }

    public boolean isVideoDisabled() {
        return !ApiConstants.AppConfig.videoAdEnabled;
    }

    public void playVideo() {
        PlayerState.state.streamState = 2;
        refreshVideo();
        if (scrollIdleListener != null && currentPosition == -1 && getVideoPosition() != -1) {
            scrollIdleListener.scrollToNext();
        }
    }

    public void stopVideo() {
        PlayerState.state.streamState = 3;
        refreshVideo();
    }

    /** Pauses what plays inline. */
    public void pauseAd() {
        if (PlayerState.state.streamState == 2) {
            PlayerState.state.streamState = 3;
        }
    }

    /** Redraws the row that plays inline. */
    public void refreshVideo() {
        if (currentPosition >= 0 && currentPosition < getItemCount()) {
            notifyItemChanged(currentPosition);
        }
    }

    /** No row plays inline any more (new data came). */
    public void resetVideo() {
        currentPosition = -1;
        videoUrl = null;
    }

    public void clearVideo() {
        videoPath = null;
    }

    public void release() {
        if (PlayerState.state.streamState == 2) {
            PlayerState.state.streamState = 3;
        }
        resetVideo();
    }

    public void destroy() {
        loadMoreListener = null;
        scrollIdleListener = null;
    }
}
