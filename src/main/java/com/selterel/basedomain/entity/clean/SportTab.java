package com.selterel.basedomain.entity.clean;

import java.util.List;

import java.io.Serializable;

public class SportTab implements Serializable {
    private List<String> leagueId;

    public List<String> getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(List<String> leagueId) {
        this.leagueId = leagueId;
    }
    private List<String> names;

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }
}
