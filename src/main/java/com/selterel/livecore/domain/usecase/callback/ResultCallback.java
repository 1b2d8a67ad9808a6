package com.selterel.livecore.domain.usecase.callback;

import com.selterel.livearch.usecase.UseCaseCallback;

/**
 * Hears whether a change was made, with the server's message.
 */
public interface ResultCallback extends UseCaseCallback {
    void onResult(boolean success, String msg);
}
