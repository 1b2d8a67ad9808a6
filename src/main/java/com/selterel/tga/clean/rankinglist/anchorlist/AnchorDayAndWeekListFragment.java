/*
 * Shows one anchor ranking, chosen by the injected tab string, in a RecyclerView with
 * pull-to-refresh on and load-more off. The injected presenter fetches the data and is also handed
 * to the base class as its list presenter. onRankingListLoaded receives the items and fills a
 * header view with the entries ranked 1, 2 and 3. loadCurrentTab maps the tab string to one of
 * four presenter calls. It is called by AnchorInSchoolListFragment on page selection and again
 * when the error view is tapped.
 */
package com.selterel.tga.clean.rankinglist.anchorlist;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.selterel.basedomain.entity.clean.RankingList.RankingActhorListItem;
import com.selterel.tga.R;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.rankinglist.view.AnchorListView;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.views.recyclerview.adapter.ItemAdapter;
import com.qtinject.andjump.api.QtInject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AnchorDayAndWeekListFragment extends MvpListFragment<RankingActhorListItem, ActivityComponent, ListPresenter> implements AnchorRankingView {

    /**
     * createPresenter returns this field, so it is null unless initComponent has run first.
     */
    @Inject
    AnchorRankingPresenter presenter;
    /**
     * Copied by QtAnchorDayAndWeekListFragment.inject in initData; the value is one of the four
     * strings that loadCurrentTab checks.
     */
    @QtInject
    String tab;
    @QtInject
    int schoolId;
    /**
     * Header that shows the top three entries; it is created in createAdapter and stays invisible
     * until onRankingListLoaded.
     */
    private AnchorListView listView;

    @Override
    protected ListPresenter createPresenter() {
        return getRankingPresenter();
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Only pull-to-refresh is offered; no further pages are requested.
        setLoadMoreEnabled(false);
        refreshLayout.setRefreshEnabled(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before tab is read below.
        QtAnchorDayAndWeekListFragment.inject(this);
        // Only the school weekly tab starts loading by itself; the school daily tab waits for
        // loadCurrentTab.
        if(tab.equals("主播学校榜周榜")){
            presenter.loadSchoolWeekList(schoolId);
        }

    }

    /**
     * Only the "周榜" tab makes a request; every other tab ignores this call.
     */
    public void refreshWeekly(){
        if(tab.equals("周榜")){
            presenter.loadWeekList();
        }
    }

    public void loadCurrentTab(){
        // A null or empty tab returns without a request, and an unknown string matches no branch.
        // For example, tab "主播学校榜日榜" with schoolId 12 calls loadSchoolDayList(12).
        if(TextUtils.isEmpty(tab)){
            return;
        }
        if(tab.equals("日榜")){
            presenter.loadDayList();
        }else if(tab.equals("周榜")){
            presenter.loadWeekList();
        }else if(tab.equals("主播学校榜日榜")){
            presenter.loadSchoolDayList(schoolId);
        }else if(tab.equals("主播学校榜周榜")){
            presenter.loadSchoolWeekList(schoolId);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        if (!AppConfig.isNetworkAvailable) {
            ToastUtil.showToast(activity.getResources().getString(R.string.net_error));
        } else {
            RankingActhorListItem actorListItemBean = adapter.getItem(position);
        }

    }

    @Override
    protected ItemAdapter<RankingActhorListItem> createAdapter() {
        // The adapter starts with an empty list; the header and footer are attached here, once,
        // when the adapter is created.
        AnchorListAdapter anchorListAdapter=new AnchorListAdapter(activity, new ArrayList<RankingActhorListItem>());
        listView = new AnchorListView(activity);
        listView.setVisibility(View.INVISIBLE);
        anchorListAdapter.addHeaderView(listView);
        anchorListAdapter.addFooterView(View.inflate(activity, R.layout.base_list_foot, null));
        return anchorListAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected AnchorRankingPresenter getRankingPresenter() {
        return presenter;
    }

    @Override
    public void onRankingListLoaded(List<RankingActhorListItem> rankingActhorListItems) {
        // The header becomes visible even for an empty list. Items ranked outside 1 to 3 are not
        // placed in it, and items that share a rank are passed in list order.
        listView.setVisibility(View.VISIBLE);
        for(RankingActhorListItem item:rankingActhorListItems){
            if(item.getRank()==1){
                listView.setNumOne(item);
            }else if(item.getRank()==2){
                listView.setNumTwo(item);
            }else if(item.getRank()==3){
                listView.setNumThree(item);
            }
        }


    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        // Retrying reloads the same data that loadCurrentTab selects for this tab.
        loadCurrentTab();

    }
}
