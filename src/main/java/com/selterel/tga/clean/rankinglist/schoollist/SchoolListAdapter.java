package com.selterel.tga.clean.rankinglist.schoollist;

import android.content.Context;

import com.selterel.basedomain.entity.clean.RankingList.RankingSchoolListItem;
import com.selterel.tga.R;
import com.selterel.views.recyclerview.adapter.ItemAdapter;
import com.selterel.views.recyclerview.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * The schools of a ranking: place, name and score.
 */
public class SchoolListAdapter extends ItemAdapter<RankingSchoolListItem> {

    public SchoolListAdapter(Context context, List<RankingSchoolListItem> data) {
        super(context, R.layout.item_school_ranking, data, null);
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, int position, RankingSchoolListItem item) {
        holder.getTextView(R.id.tvSchoolRank).setText(String.valueOf(item.getRank()));
        holder.getTextView(R.id.tvSchoolName).setText(item.getName());
        holder.getTextView(R.id.tvSchoolScore).setText(String.valueOf(item.getScore()));
    }
}
