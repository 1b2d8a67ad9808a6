package com.selterel.tga.clean.sportsroom.view;

import com.selterel.basedomain.entity.clean.RoomActInfo;
import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;

import java.util.List;

/**
 * A PkListener that does nothing: listeners override only what they show.
 */
public class PkListenerAdapter implements PkListener {

    @Override
    public void onPkInfo(SportAgainstModel againstModel) {
    }

    @Override
    public void onPkClosed() {
    }

    @Override
    public void onSportInfoUpdated(SportAgainstModel sport) {
    }

    @Override
    public void onSportsEnded() {
    }

    @Override
    public void setScores(List<Long> scoreData) {
    }

    @Override
    public void setSubscribed(int index, boolean subscribed) {
    }

    @Override
    public void selectClub(SportAgainstModel.ClubInfo clubInfo) {
    }

    @Override
    public void setActInfo(RoomActInfo actInfo) {
    }

    @Override
    public void resetView() {
    }
}
