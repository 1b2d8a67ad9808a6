/*
 * Fills a three-slot ranking display of anchors from RankingActhorListItem entries. Each of
 * setNumOne, setNumTwo and setNumThree writes one item's avatar, nickname, score, grade and live
 * flag into its own slot's views. The setters are independent, so they can be called in any order
 * or repeatedly, and each call overwrites what its slot showed before. A click on a slot's
 * container reaches onItemClick with that slot's item only while the item is live.
 */
package com.selterel.tga.clean.rankinglist.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.RankingList.RankingActhorListItem;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.utils.common.CacheUtils;
import com.selterel.coreviews.level.LevelView;

/**
 * description : 排行榜主播排名展示
 */

public class AnchorListView extends BaseRelativeLayout {

    /**
     * The fields come in groups of three, one per slot: avatar, name text, score text, level view,
     * live icon and clickable container.
     */
    @BindView(R.id.sdvNumOne)
    SimpleDraweeView sdvNumOne;
    @BindView(R.id.sdvNumTwo)
    SimpleDraweeView sdvNumTwo;
    @BindView(R.id.sdvNumThree)
    SimpleDraweeView sdvNumThree;
    @BindView(R.id.tvNumOneName)
    TextView tvNumOneName;
    @BindView(R.id.tvNumTwoName)
    TextView tvNumTwoName;
    @BindView(R.id.tvNumThreeName)
    TextView tvNumThreeName;
    @BindView(R.id.tvNumOneScore)
    TextView tvNumOneScore;
    @BindView(R.id.tvNumTwoScore)
    TextView tvNumTwoScore;
    @BindView(R.id.tvNumThreeScore)
    TextView tvNumThreeScore;
    @BindView(R.id.levAnchorNumOne)
    LevelView levAnchorNumOne;
    @BindView(R.id.levAnchorNumTwo)
    LevelView levAnchorNumTwo;
    @BindView(R.id.levAnchorNumThree)
    LevelView levAnchorNumThree;
    @BindView(R.id.ivIsLiveNumOne)
    ImageView ivIsLiveNumOne;
    @BindView(R.id.ivIsLiveNumTwo)
    ImageView ivIsLiveNumTwo;
    @BindView(R.id.ivIsLiveNumThree)
    ImageView ivIsLiveNumThree;
    @BindView(R.id.rlNumOne)
    RelativeLayout rlNumOne;
    @BindView(R.id.rlNumTwo)
    RelativeLayout rlNumTwo;
    @BindView(R.id.rlNumThree)
    RelativeLayout rlNumThree;

    public AnchorListView(Context context) {
        this(context, null);
    }

    public AnchorListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        // The @BindView fields name ids that belong to this layout.
        return R.layout.anchor_list_view;
    }

    public void setNumOne(@NonNull final RankingActhorListItem item) {
        CacheUtils.displayImage(sdvNumOne, item.getAvatar());
        tvNumOneName.setText(item.getNickname());
        // The score is turned into text with String.valueOf, so a score of 1520 shows as "1520",
        // with no grouping or unit.
        tvNumOneScore.setText(String.valueOf(item.getScore()));
        levAnchorNumOne.setLevel(item.getGrade());
        // GONE rather than INVISIBLE lets the layout reclaim the icon's space when the anchor is
        // not live.
        ivIsLiveNumOne.setVisibility(item.isLive() ? VISIBLE : GONE);
        // Only a live anchor's container gets a click listener. A call with a non-live item clears
        // it.
        if (item.isLive()) {
            rlNumOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener holds the item from this call, so a later call with a new item
                    // replaces both the listener and the item it reports.
                    onItemClick(item);
                }
            });
        } else {
            rlNumOne.setOnClickListener(null);
        }
    }

    /**
     * Same steps as setNumOne, applied to the second slot's views.
     */
    public void setNumTwo(@NonNull final RankingActhorListItem item) {
        CacheUtils.displayImage(sdvNumTwo, item.getAvatar());
        tvNumTwoName.setText(item.getNickname());
        tvNumTwoScore.setText(String.valueOf(item.getScore()));
        levAnchorNumTwo.setLevel(item.getGrade());
        ivIsLiveNumTwo.setVisibility(item.isLive() ? VISIBLE : GONE);
        if (item.isLive()) {
            rlNumTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(item);
                }
            });
        } else {
            rlNumTwo.setOnClickListener(null);
        }
    }

    /**
     * Same steps as setNumOne, applied to the third slot's views.
     */
    public void setNumThree(@NonNull final RankingActhorListItem item) {
        CacheUtils.displayImage(sdvNumThree, item.getAvatar());
        tvNumThreeName.setText(item.getNickname());
        tvNumThreeScore.setText(String.valueOf(item.getScore()));
        levAnchorNumThree.setLevel(item.getGrade());
        ivIsLiveNumThree.setVisibility(item.isLive() ? VISIBLE : GONE);
        if (item.isLive()) {
            rlNumThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(item);
                }
            });
        } else {
            rlNumThree.setOnClickListener(null);
        }
    }

    /**
     * Called only from the slot click listeners, and so only for an item that was live when its
     * setter ran.
     */
    private void onItemClick(RankingActhorListItem acthorListItem) {
    }
}
