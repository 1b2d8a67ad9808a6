/*
 * Shows one league's matches for a single date given in the arguments, without the agenda's scroll
 * locking or date headers. initData and onRefresh both request that date, passing it as both
 * bounds. An empty refreshed result shows a no-match message. Follow clicks check login, call the
 * presenter, and report to analytics. updateFollowStatus then sets the new status on every row
 * with state 1 that has the same first-room user.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sportcategory;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.common.SportMatchV2Entity;
import com.selterel.coreviews.recycler.adapter.BaseListAdapter;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.base.presenter.BaseListPresenter;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.utils.android.TextFormatUtils;

import java.util.List;

import javax.inject.Inject;

public class SportMatchCalendarFragment extends MvpListFragment implements SportMatchListView {

    /**
     * Created in createLayoutManager and handed to the adapter. The base class must therefore call
     * createLayoutManager before createAdapter.
     */
    private LinearLayoutManager linearLayoutManager;
    private SportMatchAdapter matchAdapter;
    private TitleListener titleListener;

    public static SportMatchCalendarFragment newInstance(String date, String leagueId, String matchName) {
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putString("leagueId", leagueId);
        bundle.putString("matchName", matchName);
        SportMatchCalendarFragment fragment = new SportMatchCalendarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Inject
    LoginNavigator loginNavigator;

    @Inject
    SportMatchCalendarPresenter calendarPresenter;

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sport_match_calendar;
    }

    protected SportMatchCalendarPresenter getCalendarPresenter() {
        return calendarPresenter;
    }

    @Override
    protected BaseListPresenter createPresenter() {
        return getCalendarPresenter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        return linearLayoutManager;
    }


    @Override
    protected BaseListAdapter<SportMatchV2Entity> createAdapter() {
        // The adapter is built from a calendar data source but uses the same adapter class as the
        // agenda.
        matchAdapter = new SportMatchAdapter(getContext(), new SportMatchCalendarDataSource(), linearLayoutManager);
        String leagueId = getArguments().getString("leagueId");
        String matchName = getArguments().getString("matchName");

        matchAdapter.setLeagueId(leagueId);
        matchAdapter.setMatchName(matchName);
        return matchAdapter;
    }

    @Override
    protected void initData() {
        super.initData();
        // Load-more is off because each request covers the whole day.
        setLoadMoreEnabled(false);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.app_bg));
        matchAdapter.setOnItemFollowClickListener(new SportMatchAdapter.OnItemFollowClickListener() {
            @Override
            public void onFollowClick(int position) {
                // A logged-out user goes to login instead of following.
                if (!((SportMatchCalendarPresenter) presenter).isLoggedIn()) {
                    loginNavigator.navigateToLogin(getActivity(), true);
                } else {
                    SportMatchV2Entity entity = matchAdapter.getItem(position);
                    // A follow status of 0 triggers a follow of the first recommended room's user,
                    // and any other value triggers an unfollow. Analytics gets 1 or 0 to match.
                    if (entity.getFollowStatus() == 0) {
                        ((SportMatchCalendarPresenter) presenter).follow(position, entity.getRecommendRooms().get(0).getUserId());
                        Analytics.reportFollowClick(entity.getRecommendRooms().get(0).getRoomId(), 1);
                    } else {
                        ((SportMatchCalendarPresenter) presenter).unfollow(position, entity.getRecommendRooms().get(0).getUserId());
                        Analytics.reportFollowClick(entity.getRecommendRooms().get(0).getRoomId(), 0);
                    }
                }
            }
        });

        // Loads as soon as data is initialised, with no wait for first visibility. The same date
        // string is passed as both bounds.
        String leagueId = getArguments().getString("leagueId");
        String time = getArguments().getString("date");
        ((SportMatchCalendarPresenter) presenter).loadMatchList(leagueId, time, 7, time, true);
    }

    @Override
    public void onRefresh() {
        // A refresh repeats the initial request unchanged.
        super.onRefresh();
        String leagueId = getArguments().getString("leagueId");
        String time = getArguments().getString("date");
        ((SportMatchCalendarPresenter) presenter).loadMatchList(leagueId, time, 7, time, true);
    }


    @Override
    public void showData(List data, boolean refresh) {
        // The parent class updates the list first, and the empty case below only rewrites the
        // message text.
        super.showData(data, refresh);
        // An empty refresh shows the no-match text in place of the default error message.
        if (data.size() == 0 && refresh && getView() != null) {
            TextView textView = (TextView) getView().findViewById(R.id.tvErrorMsg);
            if(textView !=null){
                textView.setText(R.string.no_sport_match);
            }
        }
    }

    //参赛赛程关注
    @Override
    public void updateFollowStatus(int postion, int followStatus) {
        //先获取主播的用户id
        int userId = matchAdapter.getItem(postion).getRecommendRooms().get(0).getUserId();
        // Applies the status to every row with state 1 whose first recommended room has the
        // clicked row's user id, then redraws the whole list.
        SportMatchV2Entity entity;
        for (int i = 0; i < matchAdapter.getDataList().size(); i++) {
            entity = matchAdapter.getItem(i);
            if (entity.getState() == 1) {
                SportMatchV2Entity.RecommendRoomsBean room = entity.getRecommendRooms().get(0);
                if (room != null && room.getUserId() == userId) {
                    entity.setFollowStatus(followStatus);
                    matchAdapter.getDataList().set(i, entity);
                }
            }
        }
        matchAdapter.notifyDataSetChanged();
    }

    //提示
    @Override
    public void showToast(String msg) {
        DialogUtil.showToast(msg);
    }

    /**
     * This interface is separate from the agenda fragment's TitleListener, so a host must
     * implement this one to get titles from this fragment.
     */
    public interface TitleListener {
        void onTitleChanged(String value);
    }

    @Override
    public void notifyTitle(String title) {
        // The listener is called only when the raw title is non-empty and a host listener is
        // attached.
        String dates = TextFormatUtils.format(title);
        if (!TextUtils.isEmpty(title) && null != titleListener) {
            titleListener.onTitleChanged(dates);
        }

    }

    @Override
    public String getClassName() {
        // For example, league id "12" gives "sports_cat_12".
        return "sports_cat_" + getArguments().getString("leagueId");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host context implements the interface. Otherwise it
        // stays null and titles are dropped.
        if (context instanceof TitleListener) {
            titleListener = (TitleListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released on detach so no title callback reaches a detached host.
        titleListener = null;
    }

}
