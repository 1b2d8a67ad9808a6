/*
 * Header view for the school list, made of a horizontal row of ranks, a horizontal row of tags, an
 * "all" label and a button that scrolls the rank row. initViews sets up both rows and their
 * adapters, then binds the data the constructor stored. bindData can be called again later to
 * refresh the rows. Taps on a rank, a tag or "all" are passed to the HeadClickListener, and
 * nothing happens when none was given.
 */
package com.selterel.tga.clean.hometab.tabdiscover.school;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.clean.AnchorRankBean;
import com.selterel.basedomain.entity.clean.common.RanksBean;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.coreviews.recycler.adapter.listener.ItemClickListener;

import java.util.List;

/**
 * 顺拍列表头部view
 */
public class TabSchoolHeadView extends BaseRelativeLayout {

    @BindView(R.id.rankListLayout)
    RelativeLayout rankListLayout;
    @BindView(R.id.rvHot)
    RecyclerView rvHot;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tvTagAll)
    TextView tvTagAll;
    @BindView(R.id.rvAnchorTag)
    RecyclerView rvAnchorTag;
    @BindView(R.id.anchorTagLayout)
    LinearLayout anchorTagLayout;

    /**
     * Passed unchanged to RankAdapter; SchoolFragment supplies its grid cell width here.
     */
    int rankCount;
    AnchorRankBean rankBean;
    List<String> tagList;
    RankAdapter rankAdapter;
    AnchorTagAdapter tagAdapter;
    HeadClickListener clickListener;

    public TabSchoolHeadView(Context context, int rankCount, AnchorRankBean rankBean, List<String> tagList, HeadClickListener clickListener) {
        super(context);
        this.rankCount = rankCount;
        this.rankBean = rankBean;
        this.tagList = tagList;
        this.clickListener = clickListener;
    }

    /**
     * Views inflated from XML get no data and no listener: rankBean, tagList and clickListener
     * stay null, and the null checks on clickListener keep taps from doing anything.
     */
    public TabSchoolHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabSchoolHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_school_head;
    }

    //点击“全部”
    @OnClick(R.id.tvTagAll)
    void onClickAll(View view) {
        if (clickListener != null) {
            clickListener.onAllTagsClick();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rankAdapter = new RankAdapter(context, layoutManager, rankCount);
        rvHot.setLayoutManager(layoutManager);
        rvHot.setAdapter(rankAdapter);

        //点击排行榜
        rankAdapter.setOnItemClickListener(new ItemClickListener<RanksBean>() {
            @Override
            public void onItemClick(int position, RanksBean bean) {
                if (clickListener != null) {
                    // The rank's uid is what the listener receives as rankId.
                    clickListener.onRankClick(bean.getUid());
                }
            }
        });

        LinearLayoutManager linearManager = new LinearLayoutManager(context);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagAdapter = new AnchorTagAdapter(context, linearManager);
        rvAnchorTag.setLayoutManager(linearManager);
        rvAnchorTag.setAdapter(tagAdapter);

        //点击某个标签
        tagAdapter.setOnItemClickListener(new ItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String tag) {
                if (clickListener != null) {
                    clickListener.onTagClick(tag);
                }
            }
        });

        // Binds the constructor's data only now that both adapters exist, since bindData calls
        // setData on them.
        bindData(rankBean, tagList);
    }

    //绑定数据
    public void bindData(AnchorRankBean bean, List<String> list) {
        // A null bean or an empty rank list hides the rank section. The tag section is updated
        // only in the other branch, so in this case it keeps whatever visibility and data it had.
        if(null == bean || bean.getRanks().size() == 0){
            rankListLayout.setVisibility(GONE);
        }else {
            rankListLayout.setVisibility(VISIBLE);
            rankAdapter.setData(bean.getRanks());
            // With ranks present, a null or empty tag list hides the tag row; otherwise the row
            // shows the list.
            if (null == list || list.size() == 0) {
                anchorTagLayout.setVisibility(GONE);
            } else {
                anchorTagLayout.setVisibility(VISIBLE);
                tagAdapter.setData(list);
            }
        }
    }

    @OnClick(R.id.ivMore)
    void onClick(View v){
    // Smoothly scrolls the rank row forward by 500 pixels horizontally, with no vertical movement.
    rvHot.smoothScrollBy(500,0);
    }

    //点击item某个选项回调
    public interface HeadClickListener {
        //排行榜
        void onRankClick(int rankId);

        //更多Tag
        void onAllTagsClick();

        //单个Tag
        void onTagClick(String tag);
    }
}
