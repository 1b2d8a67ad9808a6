/*
 * Fills a RecyclerView with user car records. Each row shows the car image from its web mall URL
 * and, when the record has a real user, that user's grade icon followed by their name. Tapping
 * such a row reports the user's uid through UserItemClick. isHalf is fixed at construction and
 * selects the half or the full item layout for every row. The adapter keeps its own list, and
 * setCarList copies the caller's records into it and then redraws.
 */
package com.selviren.liveroom.module.live.common.adpter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.module.live.common.full.UserItemClick;
import com.selviren.liveroom.record.UserCarRecord;
import com.selviren.liveroom.utils.GradeTool;

import java.util.ArrayList;
import java.util.List;

public class CarListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * This list is owned by the adapter and created in the constructor, so it is never null.
     */
    private List<UserCarRecord> carList;
    private boolean isHalf;

    public CarListAdapter(Context context, boolean isHalf) {
        this.mContext = context;
        this.isHalf = isHalf;
        carList = new ArrayList<>();
    }

    public void setCarList(List<UserCarRecord> list) {
        // A null list leaves the current rows in place, and an empty list clears them.
        if (list != null) {
            carList.clear();
            carList.addAll(list);
            notifyDataSetChanged();
        }
    }

    private UserItemClick userItemClick;

    public void setOnItemClick(UserItemClick userItemClick) {
        this.userItemClick = userItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Both layouts are bound by the same CarViewHolder, so each one must contain item_car,
        // item_username and car_root_view.
        if (isHalf) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_half_car, parent, false);
            viewHolder = new CarViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_full_car, parent, false);
            viewHolder = new CarViewHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (null != holder) {
            CarViewHolder carViewHolder = (CarViewHolder) holder;
            final UserCarRecord userCarRecord = carList.get(position);
            carViewHolder.imgCar.setImageURI(userCarRecord.getWebMallUrl());
            SpannableStringBuilder ss = new SpannableStringBuilder();
            if (userCarRecord.getRealUser() != null) {
                // The grade icon comes from the user's new grade with 0 as the third argument. It
                // is scaled to 14 dp through measureTextDrawable and becomes an image span,
                // followed by a space and the username. A row without a real user gets empty name
                // text.
                Drawable drawable = new BitmapDrawable(GradeTool.getUserIcon(YoyoExt.getInstance().getApplicationContext(), userCarRecord.getRealUser().getNewGrade(), 0));
                ss.append(ParseHelper.getImageSpan(ParseHelper.measureTextDrawable(drawable, Util.dp2px(mContext, 14))));
                ss.append(" ");
                ss.append(userCarRecord.getRealUser().getUsername());
            }
            carViewHolder.textName.setText(ss);
            // The listener is set again on every bind, so a recycled view reports the record it
            // currently shows. A tap does nothing when no callback is set or the record has no
            // user, and false is always passed as the second argument.
            carViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userItemClick != null && userCarRecord.getRealUser() != null) {
                        userItemClick.userNum(userCarRecord.getRealUser().getUid(), false);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return carList != null ? carList.size() : 0;
    }

    class CarViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private SimpleDraweeView imgCar;
        private TextView textName;

        public CarViewHolder(View itemView) {
            super(itemView);
            imgCar = (SimpleDraweeView) itemView.findViewById(R.id.item_car);
            textName = (TextView) itemView.findViewById(R.id.item_username);
            rootView = itemView.findViewById(R.id.car_root_view);
        }
    }
}
