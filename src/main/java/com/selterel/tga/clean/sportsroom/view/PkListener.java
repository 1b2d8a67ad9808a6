package com.selterel.tga.clean.sportsroom.view;

import com.selterel.basedomain.entity.clean.RoomActInfo;
import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;

import java.util.List;

/**
 * What the sports room tells its match views (team picker, chat list, player controllers) about the
 * match: its against/PK info came in or closed, scores, the viewer's support and subscriptions, the
 * room's activity, and when the views are to reset.
 */
public interface PkListener {

    /** The match has PK info (the team picker shows the match from onSportInfoUpdated). */
    default void onPkInfo(SportAgainstModel againstModel) {
    }

    default void onPkClosed() {
    }

    void onSportInfoUpdated(SportAgainstModel sport);

    void onSportsEnded();

    void setScores(List<Long> scoreData);

    void setSubscribed(int index, boolean subscribed);

    void selectClub(SportAgainstModel.ClubInfo clubInfo);

    void setActInfo(RoomActInfo actInfo);

    void resetView();
}
