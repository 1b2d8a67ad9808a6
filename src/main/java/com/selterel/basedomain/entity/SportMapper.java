/*
 * Converts two server shapes of a sports matchup, the room-based SportRoomInfo and the team-based
 * SportAgainstInfoV2, into the single SportAgainstModel that callers read. Each convertAgainstInfo
 * overload first builds the two sides through the matching convertClubInfo overload, then copies
 * the matchup-level fields. The V2 path returns null for a null input and leaves a side null for a
 * null team. It may also write fallback logos back into the input object it was given.
 */
package com.selterel.basedomain.entity;

import android.text.TextUtils;

import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.basedomain.entity.clean.sport.SportRoomInfo;
import com.selterel.basedomain.entity.clean.sportv2.SportAgainstInfoV2;

public class SportMapper {

    /**
     * Maps a room-based matchup: both rooms become club sides first, then ids, logos, room id,
     * award and game text, match id, switch time and template type are copied onto the model.
     */
    public static SportAgainstModel convertAgainstInfo(SportRoomInfo sportRoomInfo) {
        SportAgainstModel.ClubInfo clubA = convertClubInfo(sportRoomInfo.getRoomA());
        SportAgainstModel.ClubInfo clubB = convertClubInfo(sportRoomInfo.getRoomB());
        SportAgainstModel sportAgainstModel = new SportAgainstModel();
        sportAgainstModel.setClubA(clubA);
        sportAgainstModel.setClubB(clubB);
        sportAgainstModel.setAgainstIds(sportRoomInfo.getAgainstIds());
        sportAgainstModel.setClubASmallLogo(sportRoomInfo.getClubASmallLogo());
        sportAgainstModel.setClubBSmallLogo(sportRoomInfo.getClubBSmallLogo());
        // Overwrites the smallLogo that convertClubInfo derived from each room, so the
        // matchup-level logo wins even when it is null or empty.
        clubA.setSmallLogo(sportRoomInfo.getClubASmallLogo());
        clubB.setSmallLogo(sportRoomInfo.getClubBSmallLogo());
        sportAgainstModel.setCurrentRoomId(sportRoomInfo.getCurrentRoomId());
        sportAgainstModel.setGameAwardDesc(sportRoomInfo.getGameAwardDesc());
        sportAgainstModel.setMatchId(sportRoomInfo.getMatchId());
        sportAgainstModel.setSceneSwitchTime(sportRoomInfo.getSceneSwitchTime());
        sportAgainstModel.setTemplateType(sportRoomInfo.getTemplateType());
        sportAgainstModel.setGameDesc(sportRoomInfo.getGameDesc());
        return sportAgainstModel;
    }

    /**
     * Builds one club side from a room, or returns null for a null room; the room id fills both
     * roomId and clubDataId.
     */
    public static SportAgainstModel.ClubInfo convertClubInfo(SportRoomInfo.RoomInfo roomInfo) {
        SportAgainstModel.ClubInfo clubInfo = null;
        if (roomInfo != null) {
            clubInfo = new SportAgainstModel.ClubInfo();
            clubInfo.setRoomId(roomInfo.getRoomId());
            clubInfo.setClubDataId(roomInfo.getRoomId());
            clubInfo.setClubName(roomInfo.getClubName());
            clubInfo.setDomain(roomInfo.getDomain());
            clubInfo.setLogo(roomInfo.getLogo());
            // TextUtils.isEmpty treats null and "" alike, so either falls back to the full logo;
            // for example a smallLogo of "" with a logo of "a.png" gives "a.png".
            String smallLogo = roomInfo.getSmallLogo();
            clubInfo.setSmallLogo(TextUtils.isEmpty(smallLogo) ? roomInfo.getLogo() : smallLogo);
            clubInfo.setUserId(roomInfo.getUserId());
            clubInfo.setName(roomInfo.getName());
            clubInfo.setIndex(roomInfo.getIndex());
            clubInfo.setSub(roomInfo.isSub());
        }
        return clubInfo;
    }


    /**
     * Maps a team-based matchup, returning null when the input is null; unlike the room path it
     * carries only the sides, the small logos, the match id and the fight type as sportModeType.
     */
    public static SportAgainstModel convertAgainstInfo(SportAgainstInfoV2 againstInfoV2) {
        SportAgainstModel sportAgainstModel = null;
        if (againstInfoV2 != null) {
            sportAgainstModel = new SportAgainstModel();
            SportAgainstModel.ClubInfo clubA = convertClubInfo(againstInfoV2.getTeamA());
            sportAgainstModel.setClubA(clubA);
            SportAgainstModel.ClubInfo clubB = convertClubInfo(againstInfoV2.getTeamB());
            sportAgainstModel.setClubB(clubB);
            // If either team's small logo is empty, both are replaced by the sides' small logos,
            // which convertClubInfo set to each team's full logo. This writes into againstInfoV2
            // itself, so the caller's object changes, and a null team keeps its old value.
            if (TextUtils.isEmpty(againstInfoV2.getTeamASmallLogo()) || TextUtils.isEmpty(againstInfoV2.getTeamBSmallLogo())) {
                if (clubA != null) {
                    againstInfoV2.setTeamASmallLogo(clubA.getSmallLogo());
                }
                if (clubB != null) {
                    againstInfoV2.setTeamBSmallLogo(clubB.getSmallLogo());
                }
            }
            sportAgainstModel.setClubASmallLogo(againstInfoV2.getTeamASmallLogo());
            sportAgainstModel.setClubBSmallLogo(againstInfoV2.getTeamBSmallLogo());
            sportAgainstModel.setMatchId(againstInfoV2.getMatchId());
            sportAgainstModel.setSportModeType(againstInfoV2.getFightType());
        }
        return sportAgainstModel;
    }

    /**
     * Builds one club side from a team, or null for a null team. The team name fills both name and
     * clubName, the team id goes to clubDataId, and the full logo doubles as the small logo, while
     * roomId, userId and domain stay unset.
     */
    public static SportAgainstModel.ClubInfo convertClubInfo(SportAgainstInfoV2.TeamBean bean) {
        SportAgainstModel.ClubInfo clubInfo = null;
        if (bean != null) {
            clubInfo = new SportAgainstModel.ClubInfo();
            clubInfo.setLogo(bean.getLogo());
            clubInfo.setName(bean.getName());
            clubInfo.setClubName(bean.getName());
            clubInfo.setClubDataId(bean.getTeamId());
            clubInfo.setSmallLogo(bean.getLogo());
        }
        return clubInfo;
    }
}
