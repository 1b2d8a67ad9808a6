package com.selterel.tga.clean.hometab.tabhome.sport.sportcategory;

import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.tga.data.cache.UserCache;

/**
 * The matches of one day of the sport calendar, and following their hosts: the agenda's lists for a
 * single day.
 */
public class SportMatchCalendarPresenter extends SportMatchAgendaPresenter {

    public SportMatchCalendarPresenter(SportMatchListView view, HomeRepository repository, UserCache userCache) {
        super(view, repository, userCache);
    }
}
