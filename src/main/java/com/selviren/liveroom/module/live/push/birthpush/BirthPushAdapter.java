/*
 * Shows a list of birthday gift entries in a RecyclerView, one row per BirthPushRecord with its
 * image, name, scaled price and a formatted received count. The adapter keeps its own list:
 * updateList copies a caller's list into it, and updateCount changes counts in place. setLand
 * chooses between the landscape and vertical row layouts used for holders created afterwards. Each
 * of these calls notifyDataSetChanged so the visible rows are bound again.
 */
package com.selviren.liveroom.module.live.push.birthpush;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.record.BirthPushRecord;

import java.util.ArrayList;
import java.util.List;

public class BirthPushAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter and never replaced, so updateList copies entries into it rather than
     * keeping the caller's list.
     */
    private List<BirthPushRecord> list;

    private Context mContext;
    /**
     * Read only in onCreateViewHolder, so it only affects which row layout newly created holders
     * inflate.
     */
    private boolean isLand = false;

    public BirthPushAdapter(Context context) {
        this.mContext = context;
        this.list = new ArrayList<BirthPushRecord>();
    }

    public void setLand(boolean landscape) {
        this.isLand = landscape;
        this.notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and keeps the current rows, while an empty list clears them.
     */
    public void updateList(List<BirthPushRecord> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Matches on the record's config name, not its id, and updates every matching record. If
     * nothing matches, the rows are still refreshed. An empty id or an empty list returns without
     * a refresh.
     */
    public void updateCount(String id, int count) {
        if (!TextUtils.isEmpty(id) && list != null && list.size() > 0) {
            for (BirthPushRecord record : list) {
                if (id.equals(record.getConfigName())) {
                    record.setCount(count);
                }
            }
            notifyDataSetChanged();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BirthViewHolder viewHolder = null;
        // The layout is picked per holder at creation time, and both layouts must provide the five
        // ids that BirthViewHolder looks up.
        if (isLand) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_birth_push_land, parent, false);
            viewHolder = new BirthViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_birth_push_vertical, parent, false);
            viewHolder = new BirthViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            BirthViewHolder viewHolder = (BirthViewHolder) holder;
            if (list.get(position) != null) {
                BirthPushRecord record = list.get(position);
                // An empty URL leaves the image view untouched.
                if (!TextUtils.isEmpty(record.getImgUrl())) {
                    viewHolder.giftImg.setImageURI(record.getImgUrl());
                }
                viewHolder.giftName.setText(record.getGiftName());
                // The price is scaled by 100 and rounded, e.g. 0.5 shows "50" and 0.29 shows "29".
                viewHolder.giftPrice.setText((int) Math.round(100.0 * record.getPrice()) + "");
                // The count is formatted into a string resource and then parsed as HTML, so the
                // resource can carry markup.
                String countText = mContext.getString(R.string.birth_get_count, record.getCount());
                viewHolder.giftCount.setText(Html.fromHtml(countText));
                // The divider is hidden only under the last row. For example, with two records row
                // 0 shows it and row 1 hides it.
                if (position == list.size() - 1) {
                    viewHolder.divide.setVisibility(View.GONE);
                } else {
                    viewHolder.divide.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * Looks up the row's child views once, so binding does not repeat findViewById.
     */
    class BirthViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView giftImg;
        public TextView giftName;
        public TextView giftPrice;
        public TextView giftCount;
        public View divide;

        public BirthViewHolder(View itemView) {
            super(itemView);
            giftImg = (SimpleDraweeView) itemView.findViewById(R.id.img_gift);
            giftName = (TextView) itemView.findViewById(R.id.gift_name);
            giftPrice = (TextView) itemView.findViewById(R.id.gift_price);
            giftCount = (TextView) itemView.findViewById(R.id.gift_count);
            divide = itemView.findViewById(R.id.birth_divide);
        }

    }
}
