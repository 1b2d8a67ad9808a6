/*
 * Shows this week's star ranking in a ListView, with an empty view, and last week's ranking in a
 * StarBottomView at the bottom. Data comes from RoomModel.getWeekStarList, where true means this
 * week and false means last week. setData sends each list to the right view. When the fragment is
 * unhidden it redraws both weeks and requests last week's data if it has not been requested yet.
 * It also has helpers that format the Monday-to-Sunday span of a week in GMT+8.
 */
package com.selviren.liveroom.module.live.common.contribution;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.adpter.StarAdapter;
import com.selviren.liveroom.module.live.common.contribution.StarBottomView.StarBottomView;
import com.selviren.liveroom.record.WeekStarRecord;
import com.selviren.liveroom.serverapi.LiveApiServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class StarHalfFragment extends BaseMvpFragment<StarHalfPresenter> {

    private ListView starList;
    private View starNull;
    private View starContent;
    private View totalRank;

    private StarAdapter mAdapter = null;
    private StarBottomView starBottomView = null;

    private TextView emptyText;

    private boolean fullScreen = true;

    @Override
    protected void initArgs() {
        if (getArguments() != null) {
            fullScreen = getArguments().getBoolean("fullScreen", true);
        }

        // The adapter is built here, before initView attaches it to the list, using the mode read
        // from the arguments.
        mAdapter = new StarAdapter(getActivity(), fullScreen);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_star_half, null);

        starList = (ListView) view.findViewById(R.id.star_list);
        starList.setAdapter(mAdapter);

        starNull = view.findViewById(R.id.star_null);
        starContent = view.findViewById(R.id.star_content);
        starBottomView = (StarBottomView) view.findViewById(R.id.star_last_view);
        totalRank = view.findViewById(R.id.total_rank);

        emptyText = (TextView) view.findViewById(R.id.empty_desc);

        // The bottom view always gets half-screen mode, whatever the fullScreen argument says.
        starBottomView.updateFullScreen(false);
        // Only this week is filled at creation. Last week is filled on unhide or when the
        // presenter receives "update_last_week".
        setData(RoomModel.getInstance().getWeekStarList(true), true);

        handleSinger();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        if (!isHidden){
            // Last week's data is requested only if RoomModel reports it was not requested yet.
            // The answer is expected to arrive through the presenter's events.
            if (!RoomModel.getInstance().isRequestLastWeeded()) {
                LiveApiServer.getWeekStar("" + RoomModel.getInstance().getRoomId(), false);
            }

            setData(RoomModel.getInstance().getWeekStarList(true), true);
            setData(RoomModel.getInstance().getWeekStarList(false), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!fullScreen) {
            starList.setBackgroundColor(Color.parseColor("#f3f4f6"));
            starList.setDivider(new ColorDrawable(Color.parseColor("#eeeeee")));
            // Half-screen styling is reapplied on every resume. The divider is half a dp, rounded.
            // Example: density 2.0 gives 0.5 + 1.0 = 1.5, which truncates to 1 px. Density 3.0
            // gives 2.0, which is 2 px.
            starList.setDividerHeight((int) (0.5 + 0.5f * getResources().getDisplayMetrics().density));
        }
    }

    @Override
    protected void initEvents() {
        addOnClickListener(totalRank, "totalRank");
    }

    /**
     * The presenter's loadDatas maps its events again and posts this week's data through
     * runOnUiThread. On the UI thread that post runs at once, so the empty list set next is what
     * stays shown.
     */
    void reLoadView() {
        presenter().loadDatas();
        setData(new ArrayList<WeekStarRecord>(), true);
    }

    /**
     * This week drives the adapter and toggles the list against the empty view by item count. Last
     * week's list goes only to the bottom view.
     */
    void setData(List<WeekStarRecord> stars, boolean isThisWeek) {
        if (isThisWeek) {
            mAdapter.setList(stars, isThisWeek);
            starNull.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            starList.setVisibility(mAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        } else {
            starBottomView.updateLastView(stars);
        }
    }


    /**
     * The time is taken as seconds and multiplied by 1000. With Monday as the first day of the
     * week, the result is the Monday date, then a separator string, then the Sunday date of the
     * same week, both formatted yyyy-MM-dd in GMT+8.
     */
    public String showTime(long time) {
        String timestamp = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        calendar.setTime(new Date(time * 1000));
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        timestamp += setDay(calendar, Calendar.MONDAY);
        timestamp += "到";
        timestamp += setDay(calendar, Calendar.SUNDAY);
        return timestamp;
    }


    /**
     * Changes the caller's Calendar by moving it to the given weekday. showTime relies on this,
     * because both calls stay inside the week fixed by setFirstDayOfWeek.
     */
    public String setDay(Calendar calendar, int day) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setTimeZone(calendar.getTimeZone());
        String showTime = "";
        calendar.set(Calendar.DAY_OF_WEEK, day);
        showTime = dateFormat.format(calendar.getTime());
        return showTime;
    }

    private void handleSinger() {
        // A logged-in user whose uid equals the room's user id gets singer-specific empty text and
        // no link to the total ranking. Everyone else sees the link.
        if (YoyoExt.getInstance().getUserModel().isLogin() && YoyoExt.getInstance().getUserModel().getUid().equals("" + RoomModel.getInstance().getRoomInfoRecord().getUserId())) {
            emptyText.setText(getResources().getText(R.string.singer_null_star));
            totalRank.setVisibility(View.GONE);
        } else {
            totalRank.setVisibility(View.VISIBLE);
        }

    }

    public void loadLucky() {
        starBottomView.loadLucky();
    }
}
