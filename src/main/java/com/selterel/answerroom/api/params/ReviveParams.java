package com.selterel.answerroom.api.params;

import com.selterel.livearch.usecase.GiftListRequest;

/**
 * A revive request: the match, question and stage the user answered wrong.
 */
public class ReviveParams extends GiftListRequest {

    private int matchId;
    private int questionId;
    private int stage;

    public ReviveParams(int matchId, int questionId, int stage) {
        this.matchId = matchId;
        this.questionId = questionId;
        this.stage = stage;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getStage() {
        return stage;
    }
}
