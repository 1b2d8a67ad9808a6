package com.selterel.tga.clean.view.roomtast.result;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.task.RewardWithIndexBean;
import com.selterel.basedomain.entity.clean.task.RewardsBean;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * The screen-capture live's reward list: one row a fire box opened while the screen was away, its stage
 * and what it gave.
 */
public class ScreencastRewardAdapter extends ListAdapter2<RewardWithIndexBean> {

    public ScreencastRewardAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_screencast_reward, new ArrayList<RewardWithIndexBean>(), layoutManager);
    }

    public void setRewards(java.util.List<RewardWithIndexBean> rewards) {
        setData(rewards);
    }

    @Override
    protected void convert(ViewHolder holder, int position, RewardWithIndexBean value) {
        holder.getTextView(R.id.tv_award_num).setText(context.getString(R.string.screencast_reward_stage, value.getStage()));
        StringBuilder names = new StringBuilder();
        if (value.getRewards() != null) {
            for (RewardsBean reward : value.getRewards()) {
                if (names.length() > 0) names.append('\n');
                names.append(reward.getDescription());
            }
        }
        holder.getTextView(R.id.tv_award_desc).setText(names);
    }
}
