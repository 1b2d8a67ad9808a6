package com.selterel.livecore.domain.usecase.callback;

import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.MedalDataList;

/**
 * Receives the user's medals, or hears that they could not be loaded.
 */
public interface MedalListCallback extends UseCaseCallback {
    void onSuccess(MedalDataList medalDataList);

    void onError();
}
