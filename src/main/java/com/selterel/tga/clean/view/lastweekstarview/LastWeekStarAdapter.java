package com.selterel.tga.clean.view.lastweekstarview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.WeekStarBean;
import com.selterel.tga.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The icons of last week's stars in a row; a new list scrolls back to the first.
 */
public class LastWeekStarAdapter extends RecyclerView.Adapter<LastWeekStarAdapter.Holder> {

    private final Context context;
    private final LinearLayoutManager manager;
    private final List<WeekStarBean> stars = new ArrayList<>();

    public LastWeekStarAdapter(Context context, LinearLayoutManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public void setData(List<WeekStarBean> weekStars) {
        stars.clear();
        stars.addAll(weekStars);
        notifyDataSetChanged();
        manager.scrollToPosition(0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_last_week_star, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WeekStarBean star = stars.get(position);
        if (star != null && !TextUtils.isEmpty(star.getIcon())) {
            holder.icon.setImageURI(star.getIcon());
        } else {
            holder.icon.setImageURI((String) null);
        }
    }

    @Override
    public int getItemCount() {
        return stars.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;

        Holder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_week_gift);
        }
    }
}
