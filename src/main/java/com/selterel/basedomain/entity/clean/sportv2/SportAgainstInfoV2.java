package com.selterel.basedomain.entity.clean.sportv2;

import java.io.Serializable;

/**
 * A match between two teams.
 */
public class SportAgainstInfoV2 implements Serializable {
    private int matchId;
    private int fightType;
    private TeamBean teamA;
    private TeamBean teamB;
    private String teamASmallLogo;
    private String teamBSmallLogo;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getFightType() {
        return fightType;
    }

    public void setFightType(int fightType) {
        this.fightType = fightType;
    }

    public TeamBean getTeamA() {
        return teamA;
    }

    public void setTeamA(TeamBean teamA) {
        this.teamA = teamA;
    }

    public TeamBean getTeamB() {
        return teamB;
    }

    public void setTeamB(TeamBean teamB) {
        this.teamB = teamB;
    }

    public String getTeamASmallLogo() {
        return teamASmallLogo;
    }

    public void setTeamASmallLogo(String teamASmallLogo) {
        this.teamASmallLogo = teamASmallLogo;
    }

    public String getTeamBSmallLogo() {
        return teamBSmallLogo;
    }

    public void setTeamBSmallLogo(String teamBSmallLogo) {
        this.teamBSmallLogo = teamBSmallLogo;
    }

    /**
     * A match is valid when it has an id and both teams.
     */
    public boolean isValid() {
        return matchId > 0 && teamA != null && teamB != null;
    }

    /**
     * One team of a match.
     */
    public static class TeamBean implements Serializable {
        private int teamId;
        private String name;
        private String logo;

        public int getTeamId() {
            return teamId;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

}
