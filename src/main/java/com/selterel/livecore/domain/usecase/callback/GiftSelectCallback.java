package com.selterel.livecore.domain.usecase.callback;

import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.gift.model.Gifts;

public interface GiftSelectCallback extends UseCaseCallback {

    void onGiftSelected(Gifts gifts);
}
