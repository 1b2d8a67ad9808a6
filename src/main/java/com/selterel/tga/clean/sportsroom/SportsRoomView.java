package com.selterel.tga.clean.sportsroom;

import com.selterel.basedomain.entity.clean.JoinRoomInfo;
import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.basedomain.entity.clean.sport.SportSkinInfo;
import com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom;
import com.selterel.tga.clean.liveroom.LiveRoomCallback;

import java.util.List;

/**
 * What the sports room's presenter tells the sports room (SportsLiveRoomActivity), besides what any
 * room hears: the match (its clubs, PK state), the club the user supports, the match's other rooms.
 */
public interface SportsRoomView extends LiveRoomCallback {

    /** The room's tabs, with the sport tabs (quiz, rank) when the match has them. */
    void initTabs(boolean isSport);

    void onAgainstModelLoaded(SportAgainstModel againstModel);

    void onAgainstModelUpdated(SportAgainstModel againstModel);

    /** The room's match is gone (the room switched): the room drops its against model. */
    void buildGuardRoomInfo();

    void onMatchRoomsLoaded(List<SportMatchRoom> matchList);

    void showSupportTeamDialog(SportAgainstModel againstModel);

    void onSupportTeamSucceed(SportAgainstModel.ClubInfo clubInfo);

    void onSupportTeamChanged(SportAgainstModel.ClubInfo info);

    void showChangeTeamDialog(String voteName, SportAgainstModel.ClubInfo info);

    void onSportRoomJoined(SportAgainstModel.ClubInfo clubInfo);

    void onCombatantClubUpdated(SportAgainstModel.ClubInfo clubInfo, boolean hasStart);

    void onSportSkinInfo(SportSkinInfo info);

    void onCoinRedUpdated(List<Long> coinRed);

    void onJoinPrivateRoom(JoinRoomInfo.PrivateRoom privateRoom);

    void showRechargeDialog();

    void openRedPacket(String packetId);

    void addBirthdayDanmakuView();
}
