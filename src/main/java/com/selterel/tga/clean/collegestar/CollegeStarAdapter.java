package com.selterel.tga.clean.collegestar;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.HostPopularityInfo;
import com.selterel.coreviews.level.LevelView;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * The college star ranks after the top three: rank 4 first. The viewer's own row is marked.
 */
public class CollegeStarAdapter extends ListAdapter2<HostPopularityInfo.RanksBean> {

    private String selfUid;

    public CollegeStarAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_college_star, new ArrayList<HostPopularityInfo.RanksBean>(), layoutManager);
    }

    public void setSelfUid(String selfUid) {
        this.selfUid = selfUid;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, int position, HostPopularityInfo.RanksBean value) {
        holder.getTextView(R.id.tv_college_star_rank).setText(String.valueOf(position + 4));
        SimpleDraweeView avatar = holder.getView(R.id.sdv_college_star_avatar);
        ImageLoader2.loadImage(avatar, value.getAvatar());
        LevelView level = holder.getView(R.id.lv_college_star_level);
        level.setLevel(value.getGrade());
        holder.getTextView(R.id.tv_college_star_name).setText(value.getNickname());
        holder.getTextView(R.id.tv_college_star_score).setText(String.valueOf(value.getScore()));
        holder.itemView.setSelected(value.getUid() != null && value.getUid().equals(selfUid));
    }
}
