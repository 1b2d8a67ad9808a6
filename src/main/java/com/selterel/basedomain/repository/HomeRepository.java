package com.selterel.basedomain.repository;

import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.basedomain.entity.clean.GameTabData;
import com.selterel.basedomain.entity.clean.TabSubEntity;

import rx.Observable;

/**
 * The stream lists the home and discover tabs show.
 */
public interface HomeRepository {

    Observable<DiscoverTabData> roomList(String sortBy, int size, int offset, String tab);

    Observable<GameTabData> gameTab();

    Observable<TabSubEntity> subList(int size, int offset);

    Observable<Object> follow(String uid);
}
