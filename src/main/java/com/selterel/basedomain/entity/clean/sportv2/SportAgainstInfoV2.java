package com.selterel.basedomain.entity.clean.sportv2;

import java.io.Serializable;

public class SportAgainstInfoV2 implements Serializable {
    private String teamASmallLogo;

    public String getTeamASmallLogo() {
        return teamASmallLogo;
    }

    public void setTeamASmallLogo(String teamASmallLogo) {
        this.teamASmallLogo = teamASmallLogo;
    }

    private String teamBSmallLogo;

    public String getTeamBSmallLogo() {
        return teamBSmallLogo;
    }

    public void setTeamBSmallLogo(String teamBSmallLogo) {
        this.teamBSmallLogo = teamBSmallLogo;
    }

    private boolean valid;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
