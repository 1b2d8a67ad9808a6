package com.selterel.answerroom.usecase.req;

import com.selterel.livearch.usecase.GiftListRequest;

/**
 * Asks for the signed-in user's answer-room account (revive coins, winnings).
 */
public class AccountRequest extends GiftListRequest {
}
