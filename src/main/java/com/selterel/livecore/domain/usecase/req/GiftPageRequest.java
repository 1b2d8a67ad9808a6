package com.selterel.livecore.domain.usecase.req;

import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livecore.gift.model.Gifts;

import java.util.ArrayList;

/**
 * The gifts of a page and the gift just sent.
 */
public class GiftPageRequest extends GiftListRequest {

    final ArrayList<Gifts> gifts;
    final int giftId;

    public GiftPageRequest(ArrayList<Gifts> gifts, int giftId) {
        this.gifts = gifts;
        this.giftId = giftId;
    }

    public ArrayList<Gifts> getGifts() {
        return gifts;
    }

    public int getGiftId() {
        return giftId;
    }
}
