package com.selterel.livecore.domain.usecase.req;

import com.selterel.livearch.usecase.GiftListRequest;

/**
 * Turns the automatic medal (the medal of the room the user is in) on (1) or off (0).
 */
public class AutoChangeRequest extends GiftListRequest {
    public int autoChange;
}
