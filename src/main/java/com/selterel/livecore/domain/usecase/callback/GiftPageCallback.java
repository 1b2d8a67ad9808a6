package com.selterel.livecore.domain.usecase.callback;

import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.gift.model.Gifts;

import java.util.List;

/**
 * The gifts of a page that a sent gift changed.
 */
public interface GiftPageCallback extends UseCaseCallback {

    void onGiftsLoaded(List<Gifts> gifts);

    void onError(Throwable throwable);
}
