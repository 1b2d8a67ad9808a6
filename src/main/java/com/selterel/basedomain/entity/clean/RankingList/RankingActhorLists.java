/*
 * Holds a ranked list of RankingActhorListItem plus one separate favorite item, through plain
 * getters and setters. Both fields start as null until they are set.
 */
package com.selterel.basedomain.entity.clean.RankingList;

import java.util.List;

public class RankingActhorLists {
    private List<RankingActhorListItem> ranks;
    private RankingActhorListItem favorite;

    public List<RankingActhorListItem> getRanks() {
        return ranks;
    }

    public void setRanks(List<RankingActhorListItem> ranks) {
        this.ranks = ranks;
    }

    public RankingActhorListItem getFavorite() {
        return favorite;
    }

    /**
     * The argument named others is stored as the favorite.
     */
    public void setFavorite(RankingActhorListItem others) {
        this.favorite = others;
    }
}
