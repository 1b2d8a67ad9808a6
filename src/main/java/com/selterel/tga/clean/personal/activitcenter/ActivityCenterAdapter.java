package com.selterel.tga.clean.personal.activitcenter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.ActivityCenterEntity;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * The activity centre's rows: each activity's title.
 */
public class ActivityCenterAdapter extends ListAdapter2<ActivityCenterEntity> {

    public ActivityCenterAdapter(Context context, int layoutId, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutId, new ArrayList<ActivityCenterEntity>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, ActivityCenterEntity value) {
        holder.getTextView(R.id.tv_activity_title).setText(value.getTitle());
    }
}
