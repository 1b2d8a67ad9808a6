package com.selterel.livecore.domain.usecase.callback;

import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.InputMedal;

/**
 * Receives the medal the chat input shows.
 */
public abstract class MedalCallback implements UseCaseCallback {
    public abstract void onMedalLoaded(InputMedal medal);
}
