/*
 * Shows one icon image per week-star record in a RecyclerView. setGiftData copies a non-null list
 * and refreshes, and each bound row loads its record's icon URI into a SimpleDraweeView.
 */
package com.selviren.liveroom.module.live.common.adpter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.record.WeekStarRecord;

import java.util.ArrayList;
import java.util.List;

public class LastStarAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<WeekStarRecord> giftList;

    public LastStarAdapter(Context mContext) {
        this.mContext = mContext;
        giftList = new ArrayList<>();
    }

    /**
     * A null list is ignored, keeping the previous items on screen.
     */
    public void setGiftData(List<WeekStarRecord> list) {
        if (list != null) {
            giftList.clear();
            giftList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item layout's own layout
        // parameters apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_last_week_star, parent, false);
        return new LastWeekStarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Entries that are null or have no icon clear the image, so the reused holder does not
        // keep the image it already had.
        if (giftList.size() > 0 && giftList.get(position) != null && !TextUtils.isEmpty(giftList.get(position).icon)) {
            LastWeekStarViewHolder holder = (LastWeekStarViewHolder) viewHolder;
            holder.gift.setImageURI(giftList.get(position).icon);
        } else {
            ((LastWeekStarViewHolder) viewHolder).gift.setImageURI((String) null);
        }

    }

    @Override
    public int getItemCount() {
        return giftList != null ? giftList.size() : 0;
    }

    /**
     * Holds the row's single image view, found once when the row is created.
     */
    class LastWeekStarViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView gift;

        public LastWeekStarViewHolder(View itemView) {
            super(itemView);
            gift = (SimpleDraweeView) itemView.findViewById(R.id.iv_week_gift);
        }
    }
}
