package com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The days of one month in whole weeks from Sunday, for a seven-column grid. Days of the
 * neighbouring months fill the first and last week and are shown greyed; a day with matches shows
 * their count; the selected day is highlighted.
 */
public class CalendarGridAdapter extends BaseAdapter {

    private final Calendar calendar;
    private final Map<String, Integer> matchCounts;
    private final List<DateBean> dates = new ArrayList<>();
    private Calendar selectedCalendar;

    /**
     * @param matchCounts match counts by date text; may be null while they load
     */
    public CalendarGridAdapter(Calendar calendar, Map<String, Integer> matchCounts) {
        this.calendar = calendar;
        this.matchCounts = matchCounts;
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        int month = day.get(Calendar.MONTH);
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        do {
            for (int i = 0; i < 7; i++) {
                dates.add(new DateBean(day, day.get(Calendar.MONTH) == month));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } while (day.get(Calendar.MONTH) == month);
    }

    /**
     * The month shown.
     */
    public Calendar getCalendar() {
        return calendar;
    }

    public List<DateBean> getDates() {
        return dates;
    }

    public void setSelectedCalendar(Calendar selectedCalendar) {
        this.selectedCalendar = selectedCalendar;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public DateBean getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    parent.getResources().getDisplayMetrics());
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        DateBean date = dates.get(position);
        Integer count = matchCounts != null ? matchCounts.get(date.getDateText()) : null;
        cell.setText(count != null ? date.getDay() + "\n" + count + "场" : String.valueOf(date.getDay()));
        boolean selected = date.isSameDay(selectedCalendar);
        cell.setTextColor(selected ? Color.WHITE : date.isInMonth() ? Color.BLACK : Color.LTGRAY);
        cell.setBackgroundColor(selected ? Color.parseColor("#FF7B1F") : Color.TRANSPARENT);
        return cell;
    }
}
