package com.selterel.tga.mvp.contract.home;

import com.selterel.tga.db.HomeData;
import com.selterel.tga.db.Slide;

import java.util.List;

/** The older home tab as its presenter sees it: the page's data, its banner's slides again, a failed load. */
public interface HomeView {

    void onHomeDataLoaded(HomeData data);

    void onSlidesLoaded(List<Slide> slideList);

    void onLoadFailed();
}
