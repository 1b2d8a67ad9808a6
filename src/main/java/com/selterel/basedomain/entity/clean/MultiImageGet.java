package com.selterel.basedomain.entity.clean;

/**
 * Read-only view implemented by match entities that supply a room logo plus logos and names for
 * two teams.
 */
public interface MultiImageGet {

    String getRoomLogo();

    String getTeamALogo();

    String getTeamBLogo();

    String getTeamAName();

    String getTeamBName();

    String getRoundName();

    String getStart();

    String getLeagueName();

    int getFightType();

    int getRoomPrivilegeType();

    int getSubscribeBtnStatus();

    int getIsLiveOrOverSoon();

    int getFollowStatus();

    boolean isEmptyUserId();
}
