/*
 * Shows a school ranking list for one period, chosen by the injected tab string "周榜" or "日榜", and
 * opens a school's anchor list when an item is clicked. Setup follows MvpListFragment:
 * initRecyclerView adds a divider, turns off load-more and keeps pull-to-refresh on. initData
 * injects tab and starts only the weekly load right away. loadData picks the presenter call for
 * the period and is reused by the error view's retry.
 */
package com.selterel.tga.clean.rankinglist.schoollist;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.RankingList.RankingSchoolListItem;
import com.selterel.tga.R;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.rankinglist.anchorinschoollist.QtAnchorInSchoolListActivity;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.views.recyclerview.DividerItemDecoration;
import com.selterel.views.recyclerview.adapter.ItemAdapter;
import com.qtinject.andjump.api.QtInject;

import java.util.ArrayList;

import javax.inject.Inject;

public class SchoolDayAndWeekListFragment extends MvpListFragment<RankingSchoolListItem, ActivityComponent, ListPresenter> {
    @QtInject
    String tab;

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 45, 10,0.5f,getResources().getColor(R.color.tab_divider_line)));
        // With load-more off, pull-to-refresh and the error retry are the only ways the list
        // reloads from the user side.
        setLoadMoreEnabled(false);
        refreshLayout.setRefreshEnabled(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after super.initData(), and tab must be set here before the check below and before
        // any loadData call.
        QtSchoolDayAndWeekListFragment.inject(this);
        // Only the weekly list is loaded right away
        if (tab.equals("周榜")) {
            presenter.loadWeekRanking();
        }
    }

    public void loadData() {
        // A tab matching neither value loads nothing.
        if (tab.equals("日榜")) {
            presenter.loadDayRanking();
        } else if (tab.equals("周榜")) {
            presenter.loadWeekRanking();
        }
    }
    /**
     * Filled by buildSubComponent().inject(this) in initComponent; createPresenter hands this same
     * object to the base class.
     */
    @Inject
    SchoolRankingPresenter presenter;

    protected SchoolRankingPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected ListPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }


    @Override
    protected ItemAdapter<RankingSchoolListItem> createAdapter() {
        SchoolListAdapter adapter = new SchoolListAdapter(activity, new ArrayList<RankingSchoolListItem>());
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }
    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        // Retries with the same period-specific request that loadData chooses from tab.
        loadData();
    }


    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view,position);
        // When the app-wide flag reports no network, shows net_error and stops before reading the
        // item.
        if (!AppConfig.isNetworkAvailable) {
            ToastUtil.showToast(activity.getResources().getString(R.string.net_error));
            return;
        }

        // Sends the clicked school's id and name to the next activity, started for a result from
        // this fragment's activity.
        RankingSchoolListItem schoolItem = adapter.getItem(position);
        QtAnchorInSchoolListActivity.builder()
                .withSchoolId(schoolItem.getCollegeid())
                .withSchoolName(schoolItem.getName())
                .startForResult(activity);
    }
}
