/*
 * Feeds a RecyclerView of contribution records from an IGiftRecordBinder, which decides whether
 * the song tab or the normal gift tab is shown and which screen mode applies. getItemCount and
 * onBindViewHolder both read the list that matches binder.isSongTab(), and getItemViewType
 * combines that flag with binder.getScreen() into one of four view types. onCreateViewHolder maps
 * the song types to the song layout and the rest to the record layout, passing the type on to the
 * holder.
 */
package com.selviren.liveroom.module.live.common.adpter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.selviren.liveroom.R;
import com.selviren.liveroom.module.live.common.adpter.binder.IGiftRecordBinder;
import com.selviren.liveroom.module.live.common.adpter.holder.GiftRecordHolder;
import com.selviren.liveroom.record.RoomGiftRecord;
import com.selviren.liveroom.record.SongGiftItem;

public class GiftRecordAdapter extends RecyclerView.Adapter<GiftRecordHolder> {
    public static final String FOR_HALF_SCREEN = "forHalfScreen";
    public static final String FOR_FULL_SCREEN = "forFullScreen";

    public static final int TYPE_SONG_GIFT = 0;
    public static final int TYPE_NORMAL_GIFT = 1;
    public static final int TYPE_FULLSCREEN_SONG_GIFT = 2;
    public static final int TYPE_FULLSCREEN_NORMAL_GIFT = 3;

    private IGiftRecordBinder binder;

    /**
     * The binder is queried on every count, type and bind call, so the tab and screen mode can
     * change between refreshes.
     */
    public GiftRecordAdapter(IGiftRecordBinder binder) {
        this.binder = binder;
    }

    @Override
    public GiftRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GiftRecordHolder holder = null;
        switch (viewType) {
            case TYPE_SONG_GIFT:
            case TYPE_FULLSCREEN_SONG_GIFT:
                holder = new GiftRecordHolder(R.layout.item_contri_song, parent, viewType);
                break;
            case TYPE_NORMAL_GIFT:
            case TYPE_FULLSCREEN_NORMAL_GIFT:
            // Unknown view types fall back to the normal record layout.
            default:
                holder = new GiftRecordHolder(R.layout.item_contri_record, parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(GiftRecordHolder holder, int position) {
        // Song rows also get a per-position click listener from the binder; normal gift rows get
        // none here.
        if (binder.isSongTab()) {
            holder.onBind((SongGiftItem) binder.getSongGiftRecord().get(position));
            holder.setSongGiftAcceptOnClickListener(binder.getItemOnClickListener(position));
        } else {
            holder.onBind((RoomGiftRecord) binder.getGiftRecord().get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list for the current tab gives zero rows.
        int count = 0;

        if (binder.isSongTab()) {
            if (binder.getSongGiftRecord() != null && binder.getSongGiftRecord().size() != 0) {
                count = binder.getSongGiftRecord().size();
            } else {
                count = 0;
            }
        } else {
            if (binder.getGiftRecord() != null && binder.getGiftRecord().size() != 0) {
                count = binder.getGiftRecord().size();
            } else {
                count = 0;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;
        // Any screen value other than the two constants counts as half screen; e.g. full screen on
        // the song tab gives type 2, and half screen on the gift tab gives 1.
        switch (binder.getScreen()) {
            case FOR_FULL_SCREEN:
                if (binder.isSongTab()) {
                    itemViewType = TYPE_FULLSCREEN_SONG_GIFT;
                } else {
                    itemViewType = TYPE_FULLSCREEN_NORMAL_GIFT;
                }
                break;
            case FOR_HALF_SCREEN:
            default:
                if (binder.isSongTab()) {
                    itemViewType = TYPE_SONG_GIFT;
                } else {
                    itemViewType = TYPE_NORMAL_GIFT;
                }
                break;
        }
        return itemViewType;
    }
}
