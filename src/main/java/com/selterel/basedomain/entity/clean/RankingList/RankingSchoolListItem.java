package com.selterel.basedomain.entity.clean.RankingList;

import java.io.Serializable;

/**
 * One college on a ranking list.
 */
public class RankingSchoolListItem implements Serializable {
    private int rank;
    private int collegeid;
    private String name;
    private int score;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getCollegeid() {
        return collegeid;
    }

    public void setCollegeid(int collegeid) {
        this.collegeid = collegeid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
