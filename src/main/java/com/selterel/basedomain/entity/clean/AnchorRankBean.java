package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.clean.common.RanksBean;

import java.io.Serializable;
import java.util.List;

/** The anchors' ranking the discover school page shows over its grid, best first. */
public class AnchorRankBean implements Serializable {
    private List<RanksBean> ranks;

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public void setRanks(List<RanksBean> ranks) {
        this.ranks = ranks;
    }
}
