/*
 * A dialog fragment that shows a ranking for one room. The top three entries fill three fixed
 * header slots, the remaining entries go into a RecyclerView list, and a separate panel shows the
 * viewer's own entry. initData reads the room id, builds the list and asks the injected presenter
 * to load ranks. Results come back through the CollegeStarView callbacks showRanks and
 * showSelfInfo, which depend on the adapter that initData creates.
 */
package com.selterel.tga.clean.collegestar;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.HostPopularityInfo;
import com.selterel.coreviews.recycler.DividerDecoration;
import com.selterel.coreviews.level.LevelView;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;

import java.util.List;

import javax.inject.Inject;

public class CollegeStarListFragment extends MvpDialogFragment implements CollegeStarView {

    @BindView(R.id.list_college_star)
    RecyclerView mStarRecyclerView;
    @BindView(R.id.rl_host_info)
    RelativeLayout rlHostInfo;
    @BindView(R.id.iv_self)
    SimpleDraweeView ivSelf;
    @BindView(R.id.iv_level_self)
    LevelView ivLevelSelf;
    @BindView(R.id.tv_name_self)
    TextView tvNameSelf;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_hot)
    TextView tvHot;


    @BindView(R.id.rankview_first)
    SimpleDraweeView ivFirst;
    @BindView(R.id.img_level_first)
    LevelView ivLevelFirst;
    @BindView(R.id.name_level_first)
    TextView tvNameFirst;
    @BindView(R.id.mark_level_first)
    TextView tvMarkFirst;
    @BindView(R.id.rankview_second)
    SimpleDraweeView ivSecond;
    @BindView(R.id.img_level_second)
    LevelView ivLevelSecond;
    @BindView(R.id.name_level_second)
    TextView tvNameSecond;
    @BindView(R.id.mark_level_second)
    TextView tvMarkSecond;

    @BindView(R.id.rankview_third)
    SimpleDraweeView ivThird;
    @BindView(R.id.img_level_third)
    LevelView ivLevelThird;
    @BindView(R.id.name_level_third)
    TextView tvNameThird;
    @BindView(R.id.mark_level_third)
    TextView tvMarkThird;


    private CollegeStarAdapter starAdapter;

    @Inject
    CollegeStarPresenter collegeStarPresenter;

    private int roomId;

    /**
     * Hands the injected presenter to the base class. The field is still null until initComponent
     * has run the injection.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    protected CollegeStarPresenter getPresenter() {
        return collegeStarPresenter;
    }

    /**
     * Fills collegeStarPresenter through the sub-component. Until this runs, createPresenter and
     * initData would see a null presenter.
     */
    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The arguments must hold an Integer under "roomId", which the cast unboxes.
        roomId = (int) getArguments().get("roomId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The adapter receives the same layout manager that is set on the list just below.
        starAdapter = new CollegeStarAdapter(getContext(),layoutManager);
        mStarRecyclerView.setLayoutManager(layoutManager);
        mStarRecyclerView.setAdapter(starAdapter);
        mStarRecyclerView.addItemDecoration(new DividerDecoration(getActivity(), 0, 0,0.5f,getResources().getColor(R.color.tab_divider_line)));
        // The request is sent only after the adapter is attached, so showRanks always has a list
        // to fill.
        collegeStarPresenter.loadRanks(roomId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_college_star;
    }


    /**
     * Expects at least three entries and writes entries 0, 1 and 2 into the first, second and
     * third slots. Scores are turned into text by appending them to an empty string.
     */
    private void bindTopThree(List<HostPopularityInfo.RanksBean> topThree) {
        ImageLoader2.loadImage(ivFirst,topThree.get(0).getAvatar());
        ivLevelFirst.setLevel(topThree.get(0).getGrade());
        tvNameFirst.setText(topThree.get(0).getNickname());
        tvMarkFirst.setText(topThree.get(0).getScore()+"");

        ImageLoader2.loadImage(ivSecond,topThree.get(1).getAvatar());
        ivLevelSecond.setLevel(topThree.get(1).getGrade());
        tvNameSecond.setText(topThree.get(1).getNickname());
        tvMarkSecond.setText(topThree.get(1).getScore()+"");

        ImageLoader2.loadImage(ivThird,topThree.get(2).getAvatar());
        ivLevelThird.setLevel(topThree.get(2).getGrade());
        tvNameThird.setText(topThree.get(2).getNickname());
        tvMarkThird.setText(topThree.get(2).getScore()+"");
    }

    @Override
    public void showRanks(List<HostPopularityInfo.RanksBean> ranks) {
        // A null list, or one with fewer than three entries, leaves both the header and the list
        // unchanged. With 10 ranks, entries 0–2 go to the header and entries 3–9 (seven rows) go
        // to the adapter. Exactly three ranks give the adapter an empty sub-list.
        if(ranks != null && ranks.size()>= 3){
            this.bindTopThree(ranks.subList(0,3));
            starAdapter.setData(ranks.subList(3,ranks.size()));
        }

    }

    @Override
    public void showSelfInfo(HostPopularityInfo.FavoriteBean favorite) {
        // The uid goes to the adapter only when the adapter exists. The self panel below is filled
        // either way.
        if(starAdapter != null){
            starAdapter.setSelfUid(favorite.getUid());
        }
        rlHostInfo.setVisibility(View.VISIBLE);
        ImageLoader2.loadImage(ivSelf,favorite.getAvatar());
        ivLevelSelf.setLevel(favorite.getGrade());
        tvNameSelf.setText(favorite.getNickname());
        // The rank number fills the placeholder in the str_zhubo_rank format string.
        tvOrderInfo.setText(String.format(getString(R.string.str_zhubo_rank),(favorite.getRank())));
        tvHot.setText(favorite.getScore() + "");
    }

    /**
     * Nothing is done when the presenter reports no data, so the views keep whatever they already
     * show.
     */
    @Override
    public void showEmpty() {

    }

    /**
     * After the base class handles the dismissed callback, the dialog closes itself.
     */
    @Override
    public void onDismissed() {
        super.onDismissed();
        dismiss();
    }
}
