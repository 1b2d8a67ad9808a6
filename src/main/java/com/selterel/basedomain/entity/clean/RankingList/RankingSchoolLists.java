/*
 * Wraps a single list of RankingSchoolListItem ranks, which is null until setRanks is called.
 */
package com.selterel.basedomain.entity.clean.RankingList;

import java.util.List;

public class RankingSchoolLists {
    private List<RankingSchoolListItem> ranks;

    public List<RankingSchoolListItem> getRanks() {
        return ranks;
    }

    public void setRanks(List<RankingSchoolListItem> ranks) {
        this.ranks = ranks;
    }
}
