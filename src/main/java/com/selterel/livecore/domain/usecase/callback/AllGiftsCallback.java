package com.selterel.livecore.domain.usecase.callback;

import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.gift.model.Gifts;

import java.util.List;

/**
 * Every gift the server knows.
 */
public interface AllGiftsCallback extends UseCaseCallback {

    void onGiftsLoaded(List<Gifts> gifts);

    void onError(String message);
}
