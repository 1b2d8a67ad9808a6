/*
 * Lists the read-only values a view needs to show a room or a two-team match card: logos, team
 * names, schedule name, start time, state, follow status, room privilege type and whether a user
 * id is missing.
 */
package com.selterel.basedomain.entity.clean;

public interface MultiImageGetV2 {

    String getRoomLogo();

    String getTeamALogo();

    String getTeamBLogo();

    int getFightType();

    String getScheduleName();

    String getStarTime();

    int getState();

    String getTeamAName();

    String getTeamBName();

    int getFollowStatus();

    int getRoomPrivilegeType();

    boolean isEmptyUserId();
}
