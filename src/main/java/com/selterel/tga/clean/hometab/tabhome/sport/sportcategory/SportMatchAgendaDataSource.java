package com.selterel.tga.clean.hometab.tabhome.sport.sportcategory;

import com.selterel.basedomain.entity.clean.common.SportMatchV2Entity;
import com.selterel.utils.date.DateFormatUtils;

/**
 * The agenda covers months: a match's day and hour.
 */
public class SportMatchAgendaDataSource implements SportMatchAdapter.DataSource {

    @Override
    public String timeText(SportMatchV2Entity match) {
        return DateFormatUtils.format(match.getMatchCalendar().getTime(), "MM-dd HH:mm");
    }
}
