package com.selterel.livecore.domain.usecase.req;

import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livecore.gift.model.Gifts;

public class GiftSelectRequest extends GiftListRequest {

    final Gifts gifts;

    public GiftSelectRequest(Gifts gifts) {
        this.gifts = gifts;
    }

    public Gifts getGifts() {
        return gifts;
    }
}
