/*
 * Binds guard entries to item_guard_recycler cells: the name, the avatar through ImageLoader, a
 * remaining-days label and gold or silver badges. The owner fills it through updateGuard and sets
 * the online flag through setOnLine before binding. Taps are handed to the UserItemClick callback.
 * Each cell picks year or month artwork by isIsYearGuard, and gold or silver by a type of 2 versus
 * any other value.
 */
package com.selviren.liveroom.module.live.common.guard.list;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.module.live.common.full.UserItemClick;
import com.selviren.liveroom.record.GuardListRecord;
import com.selviren.liveroom.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuardAdapter extends RecyclerView.Adapter {
    /**
     * Adapter-owned list of entries; never null after construction and replaced only through
     * updateGuard.
     */
    private List<GuardListRecord.ItemsBean> guardList;
    private Context mContext;

    private RoundingParams roundingParams;
    private ColorMatrix colorMatrix;
    private ColorMatrixColorFilter colorMatrixFilter;
    private UserItemClick userItemClick;

    public GuardAdapter(Context context) {
        mContext = context;
        guardList = new ArrayList<>();
        // A circle rounding and a zero-saturation (grayscale) color filter are built once per
        // adapter and kept in fields.
        roundingParams = RoundingParams.asCircle();
        colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * Chooses the online background in onBindViewHolder; changing it does not call
     * notifyDataSetChanged, so only cells bound afterwards show the change.
     */
    boolean isOnLine = false;

    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }

    /**
     * Null is ignored and keeps the current items; any other list, empty included, replaces them.
     * Items are copied into guardList, so later changes to the caller's list do not reach the
     * adapter until the next call.
     */
    public void updateGuard(List<GuardListRecord.ItemsBean> items) {
        if (items != null) {
            guardList.clear();
            guardList.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_guard_recycler, parent, false);
        return new GuardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((GuardViewHolder) holder).userName.setText(guardList.get(position).getUserName());
        ((GuardViewHolder) holder).linearGuard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userItemClick != null) {
                    // The second argument from this adapter is always false; the position captured
                    // at bind time selects which entry's user id is sent.
                    userItemClick.userNum(guardList.get(position).getUserId(), false);
                }
            }
        });
        ImageLoader.getInstance().showStaticImage(((GuardViewHolder) holder).userIcon, guardList.get(position).getAvatar());
        // Year guards show the top logo and a year badge with the year-specific remaining days;
        // other guards hide the logo and show a month badge with getRemainingDays.
        if (guardList.get(position).isIsYearGuard()) {
            ((GuardViewHolder) holder).imgYearLogo.setVisibility(View.VISIBLE);
            // Type 2 picks gold artwork; every other type falls back to silver.
            if (guardList.get(position).getType() == 2) {
                ((GuardViewHolder) holder).imgYearLogo.setImageResource(R.mipmap.gold_year_top);
                ((GuardViewHolder) holder).imgYear.setImageResource(R.mipmap.gold_guard_year);
            } else {
                ((GuardViewHolder) holder).imgYearLogo.setImageResource(R.mipmap.silver_year_top);
                ((GuardViewHolder) holder).imgYear.setImageResource(R.mipmap.silver_guard_year);
            }
            ((GuardViewHolder) holder).leftTime.setText("还剩" + guardList.get(position).getYearGuardRemainingDays() + "天");
        } else {
            ((GuardViewHolder) holder).imgYearLogo.setVisibility(View.GONE);
            if (guardList.get(position).getType() == 2) {
                ((GuardViewHolder) holder).imgYear.setImageResource(R.mipmap.gold_guard_month);
            } else {
                ((GuardViewHolder) holder).imgYear.setImageResource(R.mipmap.silver_guard_month);
            }
            ((GuardViewHolder) holder).leftTime.setText("还剩" + guardList.get(position).getRemainingDays() + "天");
        }
        // Offline cells get no background call, so they keep the background from the item layout.
        if (isOnLine) {
            if (guardList.get(position).getType() == 2) {
                ((GuardViewHolder) holder).linearGuard.setBackgroundResource(R.mipmap.gold_guard_online);
            } else {
                ((GuardViewHolder) holder).linearGuard.setBackgroundResource(R.mipmap.silver_guard_online);
            }
        }
    }

    @Override
    public int getItemCount() {
        // guardList is assigned in the constructor, so this returns its size.
        return guardList != null ? guardList.size() : 0;
    }

    /**
     * Caches the cell's views; imgYear is the year_logo view that shows the year or month badge,
     * and imgYearLogo is guard_year_logo, visible only for year guards.
     */
    class GuardViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView userIcon;
        private TextView userName;
        private ImageView imgYear;
        private TextView leftTime;
        private ImageView imgYearLogo;
        private View linearGuard;

        public GuardViewHolder(View itemView) {
            super(itemView);
            linearGuard = itemView.findViewById(R.id.rootview);
            userIcon = (SimpleDraweeView) itemView.findViewById(R.id.user_icon);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            leftTime = (TextView) itemView.findViewById(R.id.left_time);
            imgYear = (ImageView) itemView.findViewById(R.id.year_logo);
            imgYearLogo = (ImageView) itemView.findViewById(R.id.guard_year_logo);
        }
    }

    public UserItemClick getUserItemClick() {
        return userItemClick;
    }

    public void setUserItemClick(UserItemClick userItemClick) {
        this.userItemClick = userItemClick;
    }
}
