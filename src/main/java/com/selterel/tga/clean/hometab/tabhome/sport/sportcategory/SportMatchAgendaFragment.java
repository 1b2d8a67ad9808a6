/*
 * Shows one league's matches from one month before today to three months after, grouped under
 * floating date headers. newInstance stores the league id, match name and comeSportHome flag in
 * the arguments. createAdapter and the request methods read them back from there. The first load
 * starts in initData when comeSportHome is true, and otherwise in onFirstVisible after a
 * successful first show. showData stops scrolling while rows are placed, rebuilds the header
 * decoration from the rows' time titles, and turns scrolling back on after 300 ms. A touch on the
 * refresh layout opens a calendar dialog at the first visible match's date and asks the presenter
 * to fill it.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sportcategory;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.common.SportMatchV2Entity;
import com.selterel.coreviews.recycler.adapter.BaseListAdapter;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.base.presenter.BaseListPresenter;
import com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar.FloatingItemDecoration;
import com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar.SportCalendarDialog;
import com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar.SportPtrFrameLayout;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.utils.ParseUtils;
import com.selterel.utils.android.TextFormatUtils;
import com.selterel.utils.date.DateFormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SportMatchAgendaFragment extends MvpListFragment implements SportMatchListView {

    /**
     * Created in createLayoutManager and also given to the adapter, so both share one instance.
     * Scroll locking and unlocking go through it.
     */
    private ScrollLinearLayoutManager scrollLayoutManager;
    private SportMatchAdapter matchAdapter;
    private TitleListener titleListener;

    /**
     * Kept so that addTimeTitleDecoration can remove the previous decoration. Otherwise each
     * showData would stack another set of headers.
     */
    private FloatingItemDecoration itemDecoration;
    /**
     * Set only in createAdapter, so it holds its real value only after initRecyclerView has run.
     */
    private boolean comeSportHome;

    public static SportMatchAgendaFragment newInstance(String leagueId, String matchName, boolean comeSportHome) {
        Bundle bundle = new Bundle();
        bundle.putString("leagueId", leagueId);
        bundle.putString("matchName", matchName);
        bundle.putBoolean("comeSportHome", comeSportHome);
        SportMatchAgendaFragment fragment = new SportMatchAgendaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Inject
    LoginNavigator loginNavigator;

    @Inject
    SportMatchAgendaPresenter agendaPresenter;

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sport_match_agenda;
    }

    protected SportMatchAgendaPresenter getAgendaPresenter() {
        return agendaPresenter;
    }

    @Override
    protected BaseListPresenter createPresenter() {
        return getAgendaPresenter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Stored in a field because createAdapter passes it to SportMatchAdapter. That works only
        // because initRecyclerView calls this method before createAdapter.
        scrollLayoutManager = new ScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        return scrollLayoutManager;
    }


    @Override
    protected BaseListAdapter<SportMatchV2Entity> createAdapter() {
        matchAdapter = new SportMatchAdapter(getContext(), new SportMatchAgendaDataSource(), scrollLayoutManager);
        String leagueId = getArguments().getString("leagueId");
        String matchName = getArguments().getString("matchName");
        comeSportHome = getArguments().getBoolean("comeSportHome");

        matchAdapter.setLeagueId(leagueId);
        matchAdapter.setMatchName(matchName);
        return matchAdapter;
    }

    @Override
    protected void initRecyclerView() {
        // The layout manager must be created before the adapter, since the adapter constructor
        // takes scrollLayoutManager.
        layoutManager = createLayoutManager();
        adapter = createAdapter();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshEnabled(refreshEnabled);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        ((SportPtrFrameLayout) refreshLayout).setTouchListener(new SportPtrFrameLayout.TouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                // Touches can arrive before initRecyclerView has created the adapter.
                if (adapter == null) {
                    return;
                }
                // 获取当前可视区域第一条item的位置
                List<SportMatchV2Entity> list = adapter.getDataList();
                int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Guards against an empty list and against a first visible position past the end
                // of the list.
                if (list != null && !list.isEmpty() && firstPosition < list.size()) {
                    SportMatchV2Entity entity = list.get(firstPosition);
                    SportCalendarDialog leagueCalendarDialog = new SportCalendarDialog(getActivity());
                    leagueCalendarDialog.setSelectedDate(entity.getMatchCalendar());
                    String leagueId = getArguments().getString("leagueId");
                    // The presenter takes the league id as an int, while the dialog keeps the
                    // string form.
                    Integer intLeagueId = ParseUtils.parseInt(leagueId, 0);
                    leagueCalendarDialog.setLeagueId(leagueId);
                    leagueCalendarDialog.setMatchName(getArguments().getString("matchName"));
                    leagueCalendarDialog.show();

                    // Uses the same one-month-back to three-months-ahead window as
                    // requestMatchList, so the calendar covers the same dates as the list.
                    String startTime = getDateString(-1);
                    String endTime = getDateString(3);
                    ((SportMatchAgendaPresenter) presenter).loadMatchCalendar(intLeagueId, startTime, endTime, leagueCalendarDialog);
                }
            }
        }, getResources().getDimension(R.dimen.match_title_item_height));
    }

    /**
     * Moves today by whole months and formats the result as yyyy-MM-dd. Calendar clamps the day of
     * the month when needed, so the 31st shifted into a 30-day month becomes the 30th.
     */
    private String getDateString(int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, monthOffset);
        Date date = calendar.getTime();
        return DateFormatUtils.format(date, "yyyy-MM-dd");
    }

    @Override
    protected void initData() {
        super.initData();
        // Load-more is off because the whole date window comes back in one request.
        setLoadMoreEnabled(false);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.app_bg));
        matchAdapter.setOnItemFollowClickListener(new SportMatchAdapter.OnItemFollowClickListener() {
            @Override
            public void onFollowClick(int position) {
                // A logged-out user is sent to login, and nothing is followed or reported.
                if (!((SportMatchAgendaPresenter) presenter).isLoggedIn()) {
                    loginNavigator.navigateToLogin(getActivity(), true);
                } else {
                    SportMatchV2Entity entity = matchAdapter.getItem(position);
                    // A follow status of 0 triggers a follow, and any other value triggers an
                    // unfollow. The target is the user of the first recommended room. Analytics
                    // gets 1 for a follow and 0 for an unfollow.
                    if (entity.getFollowStatus() == 0) {
                        ((SportMatchAgendaPresenter) presenter).follow(position, entity.getRecommendRooms().get(0).getUserId());
                        Analytics.reportFollowClick(entity.getRecommendRooms().get(0).getRoomId(), 1);
                    } else {
                        ((SportMatchAgendaPresenter) presenter).unfollow(position, entity.getRecommendRooms().get(0).getUserId());
                        Analytics.reportFollowClick(entity.getRecommendRooms().get(0).getRoomId(), 0);
                    }
                }
            }
        });
        // When the flag is false, onFirstVisible issues the first request instead, so only one
        // path loads.
        if(comeSportHome){
            requestMatchList();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        requestMatchList();
    }

    /**
     * Requests the fixed window for this league. Note that the end date is passed before the start
     * date in this call.
     */
    private void requestMatchList() {
        String leagueId = getArguments().getString("leagueId");
        String startTime = getDateString(-1);
        String endTime = getDateString(3);
        ((SportMatchAgendaPresenter) presenter).loadMatchList(leagueId, endTime, 7, startTime, true);
    }

    @Override
    public void onFirstVisible(boolean isSuccess) {
        super.onFirstVisible(isSuccess);

        // 暂时锁定滚动50ms
        scrollLayoutManager.lockScrollFor(50L);
        // This path is skipped when comeSportHome is true, because initData has already requested
        // the list.
        if (isSuccess) {
            if (!comeSportHome) {
                requestMatchList();
            }
        }
    }

    @Override
    public void showData(List data, boolean refresh) {
        // 等所有数据都分配后再滚动
        scrollLayoutManager.setScrollEnabled(false);
        // The parent class fills the adapter here, before the empty check below reads data.
        super.showData(data, refresh);
        // On an empty refresh this shows the no-match tip and returns early. That skips
        // the title decoration and the delayed scroll re-enable below.
        if (data.size() == 0 && refresh && getView() != null) {
            TextView textView = (TextView) getView().findViewById(R.id.tvErrorMsg);
            if (textView != null) {
                textView.setText(getString(R.string.no_sport_match_list_tip));
                return;
            }
        }
        // Header positions are rebuilt from this data on every call, so they match the current
        // rows.
        addTimeTitleDecoration(data);

        // Scrolling comes back only after the 300 ms delay, once rows and headers are in place.
        scrollLayoutManager.setScrollEnabledDelayed(true, 300L);
    }

    /**
     * Maps each row index to its time title, for rows whose title is not null. For example, rows
     * [title "Today", match, match, title "Tomorrow"] give {0: "Today", 3: "Tomorrow"}.
     */
    private Map<Integer, String> buildTimeTitles(List<SportMatchV2Entity> data) {
        Map<Integer, String> timeTitles = new HashMap<>();
        List<SportMatchV2Entity> childDatas = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SportMatchV2Entity entity = data.get(i);

            String timeTitle = entity.getTimeTitle();
            if (timeTitle != null) {
                timeTitles.put(i, timeTitle);
            } else {
                childDatas.add(entity);
            }
        }

        return timeTitles;
    }

    //赛程关注
    @Override
    public void updateFollowStatus(int postion, int followStatus) {
        //先获取主播的用户id
        int userId = matchAdapter.getItem(postion).getRecommendRooms().get(0).getUserId();
        // Takes the user id from the first recommended room of the clicked row. It then applies
        // the new status to every row with state 1 whose first room belongs to that same user, so
        // all of that user's rows stay consistent.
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
        // Refreshes every row, because any number of them may have changed.
        matchAdapter.notifyDataSetChanged();
    }

    //提示
    @Override
    public void showToast(String msg) {
        DialogUtil.showToast(msg);
    }

    /**
     * Implemented by the host activity and picked up in onAttach.
     */
    public interface TitleListener {
        void onTitleChanged(String value);
    }

    @Override
    public void notifyTitle(String title) {
        // The emptiness check tests the raw title, not the formatted one. The listener gets the
        // formatted text only when a listener is attached.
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
        if (context instanceof TitleListener) {
            titleListener = (TitleListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so that notifyTitle does not call back into a detached host.
        titleListener = null;
    }

    /**
     * Replaces any earlier decoration with a new one. Its header height is the title item height
     * plus its padding, both read from dimension resources.
     */
    private void addTimeTitleDecoration(List<SportMatchV2Entity> data) {
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new FloatingItemDecoration(getActivity(), 0, 1f, 1f);
        Map<Integer, String> groupTitles = buildTimeTitles(data);

        itemDecoration.setGroupTitles(groupTitles);

        float titleItemHeight = getResources().getDimension(R.dimen.match_title_item_height);
        float titleItemPadding = getResources().getDimension(R.dimen.match_title_item_padding);
        itemDecoration.setHeaderHeight((int) (titleItemHeight + titleItemPadding));
        recyclerView.addItemDecoration(itemDecoration);
    }
}
