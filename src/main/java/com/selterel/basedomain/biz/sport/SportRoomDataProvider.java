package com.selterel.basedomain.biz.sport;

import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom;
import com.selterel.basedomain.repository.HomeRepository;

import java.util.List;

import rx.Observable;

/**
 * The sports room's data: the room and its host, the match shown in it (its clubs) and the other
 * rooms of the match, and the signed-in user's support of a club.
 */
public class SportRoomDataProvider {

    private final HomeRepository repository;
    private int roomId;
    private String anchorId;

    public SportRoomDataProvider(HomeRepository repository) {
        this.repository = repository;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public Observable<SportAgainstModel> loadAgainstModel() {
        return repository.sportAgainst(roomId);
    }

    public Observable<List<SportMatchRoom>> loadMatchRooms() {
        return repository.matchRooms(roomId);
    }

    public Observable<SportAgainstModel.ClubInfo> supportClub(int clubDataId, boolean change) {
        return repository.supportClub(roomId, clubDataId, change);
    }
}
