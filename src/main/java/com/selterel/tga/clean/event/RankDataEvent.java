package com.selterel.tga.clean.event;

import com.selterel.basedomain.entity.clean.RankItem;

import java.util.List;

/**
 * The room's contribution ranking (at most its first ten), for the rank tabs.
 */
public class RankDataEvent {

    private final List<RankItem> rankList;

    public RankDataEvent(List<RankItem> rankList) {
        this.rankList = rankList;
    }

    public List<RankItem> getRankList() {
        return rankList;
    }

    public List<RankItem> getRankItems() {
        return rankList;
    }
}
