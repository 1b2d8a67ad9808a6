/*
 * Shows the current room's weekly star ranking. This week's list appears in a ListView, last
 * week's in a bottom view, and buttons close the page, open an explanation dialog or jump to the
 * total ranking. initView fills both parts from RoomModel's cached lists. When last week's list
 * has not been requested yet, it asks LiveApiServer for it instead. StarPresenter later pushes
 * fresh lists back through setData on the UI thread. The click tags registered in initEvents are
 * the strings StarPresenter.onClick dispatches on, so the two must stay in step.
 */
package com.selviren.liveroom.module.live.common.star;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.adpter.StarAdapter;
import com.selviren.liveroom.module.live.common.contribution.StarBottomView.StarBottomView;
import com.selviren.liveroom.module.live.common.contribution.StarBottomView.WeekStarDialog;
import com.selviren.liveroom.record.WeekStarRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.LiveApiServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class StarFragment extends BaseMvpFragment<StarPresenter> {

    private LinearLayout linearMain;
    private View mStarClose = null;
    private View mStarExpain = null;
    private ListView mStarList = null;
    private StarAdapter mAdapter = null;
    private View mStarNull = null;
    private StarBottomView mStarLast = null;
    private boolean fullScreen = true;

    private View totalRank = null;

    private TextView emptyText = null;

    /**
     * Called by the presenter when a get_lucky_gift event arrives; mStarLast must already be bound
     * by initView.
     */
    public void loadLucky() {
        mStarLast.loadLucky();
    }

    private RelativeLayout relativeContainer = null;

    /**
     * Only a switch to landscape resizes the list container and tells the bottom view; any other
     * orientation leaves the layout as it is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeListWidth(true);
            mStarLast.changeLand(true);
        }
    }

    /**
     * Sets the container width to the value Util.getScreenHeight returns and its height to match
     * the parent; with false nothing changes.
     */
    private void changeListWidth(boolean land) {

        if (land) {
            ViewGroup.LayoutParams params = relativeContainer.getLayoutParams();
            params.width = Util.getScreenHeight(YoyoExt.getInstance().getApplicationContext());
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            relativeContainer.setLayoutParams(params);
        }

    }

    @Override
    protected void initArgs() {
        // fullScreen defaults to true when there are no arguments or the flag is absent.
        if (getArguments() != null) {
            fullScreen = getArguments().getBoolean("fullScreen", true);
        }
        YoyoReport.reportStarRankListPage();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_star, null);
        linearMain = (LinearLayout) view.findViewById(R.id.linear_star);
        mStarClose = view.findViewById(R.id.star_close);
        mStarExpain = view.findViewById(R.id.star_explain);
        mStarList = (ListView) view.findViewById(R.id.star_list);
        mStarNull = view.findViewById(R.id.star_null);
        mStarLast = (StarBottomView) view.findViewById(R.id.star_last_view);
        totalRank = view.findViewById(R.id.star_all_rank);
        emptyText = (TextView) view.findViewById(R.id.empty_desc);

        relativeContainer = (RelativeLayout) view.findViewById(R.id.star_list_container);

        mAdapter = new StarAdapter(getActivity(), true);
        mStarList.setAdapter(mAdapter);

        mStarLast.loadLucky();
        mStarLast.updateFullScreen(true);

        // This week's list is always taken from the model cache; an empty list shows mStarNull in
        // place of the list (see setData).
        setData(RoomModel.getInstance().getWeekStarList(true), true);

        // Last week's list is read from the cache only once a request for it has been made;
        // otherwise a request is started here, and the presenter's update_last_week handler later
        // fills the bottom view from the model.
        if (RoomModel.getInstance().isRequestLastWeeded()) {
            setData(RoomModel.getInstance().getWeekStarList(false), false);
        } else {
            LiveApiServer.getWeekStar(RoomModel.getInstance().getRoomId() + "", false);
        }

        // Runs after the views are bound because it changes emptyText and totalRank.
        handleSinger();


        return view;
    }

    @Override
    protected void initEvents() {
        addOnClickListener(mStarClose, "close");
        addOnClickListener(mStarExpain, "expain");
        addOnClickListener(totalRank, "totalRank");

    }

    /**
     * Returns the Monday and Sunday of the week containing the given millisecond time, in GMT+8,
     * each as yyyy-MM-dd and joined by a separator. With Monday as the first day of the week, a
     * Wednesday input gives that week's Monday and the Sunday six days after it, not the Sunday
     * before.
     */
    public String showTime(long today) {
        Calendar temp = Calendar.getInstance();
        temp.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        temp.setTime(new Date(today));
        temp.setFirstDayOfWeek(Calendar.MONDAY);

        return setDay(temp, Calendar.MONDAY) + "到" + setDay(temp, Calendar.SUNDAY);

    }

    /**
     * Moves the given calendar in place to the requested weekday of its current week, so
     * showTime's second call starts from the Monday set by the first; the formatter uses the
     * calendar's zone so the printed date is the GMT+8 day.
     */
    private String setDay(Calendar calendar, int day) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(calendar.getTimeZone());

        calendar.set(Calendar.DAY_OF_WEEK, day);

        return f.format(calendar.getTime());
    }

    private WeekStarDialog weekStarDialog;

    /**
     * One dialog instance is created lazily and reused; the isAdded check skips a second show
     * while it is still attached.
     */
    public void showWeekStarTip() {
        if (weekStarDialog == null) {
            weekStarDialog = new WeekStarDialog();
        }

        if (weekStarDialog.isAdded()) {
            return;
        }
        weekStarDialog.show(getActivity().getSupportFragmentManager(), "WeekStarDialogFull");
        // show() only schedules the transaction; running it now makes isAdded true at once, so a
        // fast second tap hits the early return.
        getActivity().getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Package-private so StarPresenter can call it. This week's list goes to the adapter and
     * decides whether the list or the empty view is visible; last week's list goes only to the
     * bottom view.
     */
    void setData(List<WeekStarRecord> list, boolean isThisWeek) {

        if (isThisWeek) {
            mAdapter.setList(list, isThisWeek);
            mStarNull.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            mStarList.setVisibility(mAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        } else {
            mStarLast.updateLastView(list);
        }

    }

    private void handleSinger() {
        //判断是房间管理还是主播
        if (YoyoExt.getInstance().getUserModel().isLogin() && YoyoExt.getInstance().getUserModel().getUid().equals(RoomModel.getInstance().getRoomInfoRecord().getUserId() + "")) {
            //主播情形
            emptyText.setText(getResources().getText(R.string.singer_null_star));
            totalRank.setVisibility(View.GONE);
        } else {//房管情形
            totalRank.setVisibility(View.VISIBLE);
        }
    }

}
