/*
 * Shows the popularity rank list for a sports room inside SportRankDialog. The base list fragment
 * takes the layout manager, adapter, layout id and presenter from the overrides here. initData
 * reads the room id, the against model and the club info from the arguments set by the dialog. It
 * then fills the team picker header and asks the presenter for either the activity-PK rank or the
 * regular room rank; onRetry makes the same choice again. When team uids arrive, they are posted
 * on the default EventBus as a RankEvent.
 */
package com.selterel.tga.clean.sportsroom.popularityranking;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.sportsroom.view.SportsTeamPickerView;
import com.selterel.tga.view.FixHeightRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SportRankFragment extends MvpListFragment implements EditPostPresenter {
    private int roomId;
    private SportAgainstModel againstModel;
    private RankAdapter adapter;
    CommentPresenter presenter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.teampickerview)
    SportsTeamPickerView mTeampickerview;
    private View redRankView;
    private View blueRankView;
    private SportAgainstModel.ClubInfo roomInfo;
    @BindView(R.id.pkbar)
    FixHeightRelativeLayout mPkbar;
    private RelativeLayout pkLayout;
    private LinearLayout rankBgLayout;
    Unbinder unbinder;


    @Override
    protected BasePresenter2 createPresenter() {
        // Returns whatever the presenter field holds, which may still be null. The load calls
        // below are skipped in that case.
        return getCommentPresenter();
    }

    protected CommentPresenter getCommentPresenter() {
        return presenter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Stored in a field because createAdapter passes this same instance to RankAdapter, so the
        // adapter depends on this call having run first.
        layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected ListAdapter2<RankItem> createAdapter() {
        adapter = new RankAdapter(getContext(), R.layout.item_fragment_rank, layoutManager);
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pk_rank;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Runs the sub-component's injection on this fragment after the base setup.
        buildSubComponent().inject(this);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        ((TextView) commonContainer.getStatusView(CommonContainer.Status.EMPTY).findViewById(R.id.tvErrorMsg))
                .setText(getResources().getString(R.string.fetch_data_empty));
        // The picker header is reused read-only. Its two team halves are disabled, and its title
        // is hidden and disabled.
        TextView title = (TextView) mTeampickerview.findViewById(R.id.tv_title);
        LinearLayout layoutLeft = (LinearLayout) mTeampickerview.findViewById(R.id.ll_left);
        LinearLayout layoutRight = (LinearLayout) mTeampickerview.findViewById(R.id.ll_right);
        TextView isEnoughReady = (TextView) mTeampickerview.findViewById(R.id.tv_first);
        TextView isReady = (TextView) mTeampickerview.findViewById(R.id.tv_second);
        redRankView = mTeampickerview.findViewById(R.id.iv_rank_red);
        blueRankView = mTeampickerview.findViewById(R.id.iv_rank_blue);
        pkLayout = (RelativeLayout) mTeampickerview.findViewById(R.id.layout_pk);
        rankBgLayout = (LinearLayout) mTeampickerview.findViewById(R.id.ll_sport_rank_bg);
        layoutLeft.setEnabled(false);
        layoutRight.setEnabled(false);
        title.setVisibility(View.GONE);
        title.setEnabled(false);
        // In landscape the PK bar gets 130dp of side padding and the list container gets 114dp,
        // each converted to pixels for the device's density. The labels turn white and the PK
        // background becomes transparent, so they suit the dark background the dialog uses in that
        // orientation.
        Boolean isVertical = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (!isVertical) {
            mPkbar.setPadding(DensityUtil.dip2px(getActivity(), 130F), 0, DensityUtil.dip2px(getActivity(), 130F), 0);
            commonContainer.setPadding(DensityUtil.dip2px(getActivity(), 114F), 0, DensityUtil.dip2px(getActivity(), 114F), 0);
            isEnoughReady.setTextColor(Color.WHITE);
            isReady.setTextColor(Color.WHITE);
            pkLayout.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // These keys must match the ones SportRankDialog puts in the bundle. The fragment expects
        // its arguments to have been set, since getInt is called on the returned bundle directly.
        roomId = arguments.getInt("roomid");
        againstModel = (SportAgainstModel) arguments.getSerializable("sportAgainstModel");
        roomInfo = (SportAgainstModel.ClubInfo) arguments.getSerializable("roomInfo");
        mTeampickerview.setData(againstModel);
        mTeampickerview.updateRankIcons(roomInfo);
        if (presenter != null) {
            // Activity PKs hide both rank icons and load the rank from the model itself. Otherwise
            // the rank is loaded by room id, with a flag that tells whether the model carries
            // against-PK info.
            if (againstModel.hasActivityPkInfo()) {
                redRankView.setVisibility(View.GONE);
                blueRankView.setVisibility(View.GONE);
                presenter.loadActivityRank(againstModel);
            } else {
                presenter.loadRank(roomId, againstModel.hasAgainstPkInfo());
            }
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        if (presenter != null) {
            if (againstModel.hasActivityPkInfo()) {
                presenter.loadActivityRank(againstModel);
            } else {
                presenter.loadRank(roomId, againstModel.hasAgainstPkInfo());
            }
        }
    }

    @Override
    public void onActivityTeamUidsLoaded(List<Long> activityTeamUids) {
        // Any subscriber on the default bus receives the loaded team uids.
        EventBus.getDefault().post(new RankEvent(activityTeamUids));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding runs on the view that the base class built, so the base class must create
        // the layout before this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. The unbinder is set in onCreateView, and unbinding it twice
        // throws.
        unbinder.unbind();
    }
}
