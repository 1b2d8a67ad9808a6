package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class SportTitleItem implements Serializable {

    /** The league's name, icon and id (what the title grid shows and opens). */
    private String name;
    private String icon;
    private String leagueId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }
}
