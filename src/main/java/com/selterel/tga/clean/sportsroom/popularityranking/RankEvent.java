package com.selterel.tga.clean.sportsroom.popularityranking;

import java.util.List;

/**
 * The two clubs' popularity scores (club A's, club B's), posted on the event bus when the
 * popularity rank loads; the team picker shows them.
 */
public class RankEvent {

    public final List<Long> scores;

    public RankEvent(List<Long> scores) {
        this.scores = scores;
    }
}
