package com.selterel.basedomain.entity;

import java.io.Serializable;

public class SportLottery implements Serializable {
    private String[] teams;

    public String[] getTeams() {
        return teams;
    }

    public void setTeams(String[] teams) {
        this.teams = teams;
    }
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
