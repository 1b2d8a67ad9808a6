package com.selterel.tga.clean.hometab.tabhome.sport.sportcategory;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.common.SportMatchV2Entity;
import com.selterel.coreviews.recycler.adapter.BaseListAdapter;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * A list of matches: when (as the data source writes it), the two teams, and for a match not
 * started yet (state 1) the button that follows its host.
 */
public class SportMatchAdapter extends BaseListAdapter<SportMatchV2Entity> {

    /** How a list writes a match's time. */
    public interface DataSource {
        String timeText(SportMatchV2Entity match);
    }

    public interface OnItemFollowClickListener {
        void onFollowClick(int position);
    }

    private final DataSource dataSource;
    private OnItemFollowClickListener followClickListener;
    private String leagueId;
    private String matchName;

    public SportMatchAdapter(Context context, DataSource dataSource, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_sport_match, new ArrayList<SportMatchV2Entity>(), layoutManager);
        this.dataSource = dataSource;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setOnItemFollowClickListener(OnItemFollowClickListener listener) {
        this.followClickListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final int position, SportMatchV2Entity match) {
        holder.getTextView(R.id.tvTime).setText(dataSource.timeText(match));
        holder.getTextView(R.id.tvTeams).setText(match.getTeamA().getTeamName() + " - " + match.getTeamB().getTeamName());
        View follow = holder.getView(R.id.tvFollow);
        follow.setVisibility(match.getState() == 1 ? View.VISIBLE : View.GONE);
        holder.getTextView(R.id.tvFollow).setText(match.getFollowStatus() == 0 ? "关注" : "已关注");
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followClickListener != null) followClickListener.onFollowClick(position);
            }
        });
    }
}
