package com.selterel.tga.clean.hometab.tabhome.sport.sportcategory;

import com.selterel.basedomain.entity.clean.common.SportMatchV2Entity;
import com.selterel.utils.date.DateFormatUtils;

/**
 * The calendar's list covers one day: a match's hour.
 */
public class SportMatchCalendarDataSource implements SportMatchAdapter.DataSource {

    @Override
    public String timeText(SportMatchV2Entity match) {
        return DateFormatUtils.format(match.getMatchCalendar().getTime(), "HH:mm");
    }
}
