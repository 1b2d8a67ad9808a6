/*
 * Shows a bottom-anchored, full-width dialog with a month grid of dates. The arrows move the shown
 * month within one month before and three months after the offset MonthOffsetHelper computes, and
 * the today label returns to the current date and selects it. Each refresh builds a new
 * CalendarGridAdapter for the shown month with the latest match counts and the selected date, and
 * updates the year, month and arrow icons. Match counts arrive through onMatchCountsLoaded, keyed
 * by date text, and tapping a date that has a count opens SportMatchCalendarActivity and closes
 * the dialog. setSelectedDate must run before any click, because it creates the adapter that
 * onClick and onMatchCountsLoaded read.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selterel.basedomain.biz.matchcount.MatchCountUseCase;
import com.selterel.basedomain.entity.clean.common.MatchCount;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportCalendarDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener, MatchCountUseCase.Callback {

    public SportCalendarDialog(Context context) {
        this(context, R.style.calendar_dialog_style);
    }

    public SportCalendarDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = View.inflate(context, R.layout.dialog_calendar, null);
        setContentView(view);

        // Views are bound right after setContentView, so the fields are set before the listeners
        // below use them.
        ButterKnife.bind(this, view);

        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);//设置显示的位置
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        monthOffsetHelper = new MonthOffsetHelper();

        gridView.setOnItemClickListener(this);
        todayTextView.setOnClickListener(this);
        leftArrowImageView.setOnClickListener(this);
        rightArrowImageView.setOnClickListener(this);
    }

    @BindView(R.id.calendarGridView)
    GridView gridView;

    @BindView(R.id.yearTextView)
    TextView yearTextView;

    @BindView(R.id.monthTextView)
    TextView monthTextView;

    @BindView(R.id.leftArrowImageView)
    ImageView leftArrowImageView;

    @BindView(R.id.rightArrowImageView)
    ImageView rightArrowImageView;

    @BindView(R.id.todayTextView)
    TextView todayTextView;

    private CalendarGridAdapter adapter;

    /**
     * Stays null until the first load; while it is null, tapping a date does nothing.
     */
    private Map<String, Integer> matchCounts = null;
    /**
     * Sent as the "leagueId" extra; it is "0" unless setLeagueId is called.
     */
    private String leagueId = "0";
    private String matchName;
    private MonthOffsetHelper monthOffsetHelper;

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    /**
     * Holds the selected day as a clone, so the month moves done through the adapter's calendar
     * leave the selection where it is.
     */
    private Calendar currentCalendar;

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setSelectedDate(Calendar calendar) {
        // A null date selects and shows today.
        if (calendar == null) calendar = Calendar.getInstance();
        currentCalendar = (Calendar) calendar.clone();
        refreshCalendar(calendar, matchCounts);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        DateBean dateBean = (DateBean) adapter.getDates().get(position);
        String dateText = dateBean.getDateText();

        // A date with no entry in the loaded counts shows a notice instead of opening the
        // activity.
        if (matchCounts != null ) {

            Integer matchCount = matchCounts.get(dateText);
            if (matchCount == null) {
                DialogUtil.show("暂无比赛信息哦");
            } else {
                Intent intent = new Intent(getContext(), SportMatchCalendarActivity.class);
                // The extras are keyed by the simple class names "DateBean" and "MatchCount", plus
                // the literal keys "leagueId" and "matchName".
                intent.putExtra(DateBean.class.getSimpleName(), dateBean);
                intent.putExtra(MatchCount.class.getSimpleName(), matchCount);
                intent.putExtra("leagueId", leagueId);
                intent.putExtra("matchName", matchName);
                getContext().startActivity(intent);
                dismiss();
            }

        }

    }

    @Override
    public void onClick(View v) {
        Calendar calendar = this.adapter.getCalendar();
        // The offset is measured from the shown month, so the allowed range is -1 to 3, five
        // months in all.
        int offset = monthOffsetHelper.getMonthOffset(calendar);
        switch (v.getId()) {
            case R.id.todayTextView:
                // Today both shows the current month and becomes the selected date.
                calendar = Calendar.getInstance();
                currentCalendar = (Calendar) calendar.clone();
                break;
            case R.id.leftArrowImageView:
                if (offset <= -1) {
                    DialogUtil.show("仅支持查看前一个月的赛事");
                    return;
                }
                // Calendar.add carries the year over, e.g. January minus one month gives December
                // of the previous year.
                calendar.add(Calendar.MONTH, -1);
                break;
            case R.id.rightArrowImageView:
                if (offset >= 3) {
                    DialogUtil.show("仅支持查看后三个月的赛事");
                    return;
                }
                calendar.add(Calendar.MONTH, +1);
                break;
        }

        // The current counts map is passed on, so the new month shows counts already loaded, and
        // only dates present in that map are marked.
        refreshCalendar(calendar, this.matchCounts);
    }

    private void updateArrows(Calendar calendar) {
        int arrow = monthOffsetHelper.getMonthOffset(calendar);
        // The disabled icons appear exactly at the bounds -1 and 3, the same limits onClick
        // enforces.
        int arrowLeftDrawable = arrow == -1 ? R.drawable.arrow_left_disable : R.drawable.selector_arrow_left;
        int arrowRightDrawable = arrow == 3 ? R.drawable.arrow_right_disable : R.drawable.selector_arrow_right;
        leftArrowImageView.setImageResource(arrowLeftDrawable);
        rightArrowImageView.setImageResource(arrowRightDrawable);
    }

    private void refreshCalendar(Calendar calendar, Map<String, Integer> matchCounts) {
        yearTextView.setText(calendar.get(Calendar.YEAR) + "年");
        // Calendar.MONTH is zero-based, hence the + 1.
        monthTextView.setText((calendar.get(Calendar.MONTH) + 1) + "月");
        adapter = new CalendarGridAdapter(calendar, matchCounts);
        adapter.setSelectedCalendar(currentCalendar);
        gridView.setAdapter(adapter);
        updateArrows(calendar);
    }


    @Override
    public void onMatchCountsLoaded(List<MatchCount> matchCountList) {
        Map<String, Integer> map = new HashMap<>();
        // If two entries share a date, the later one wins.
        for(MatchCount mc : matchCountList){
            map.put(mc.date, mc.matchCount);
        }
        // The shown month is kept, and the new map is passed in directly, so the refresh does not
        // depend on the field being assigned first.
        refreshCalendar(adapter.getCalendar(), map);
        matchCounts = map;
    }

    @Override
    public void onError(Throwable e) {
        // On error the previous counts stay in place and only a message is shown.
        DialogUtil.show(R.string.network_error);
    }
}
