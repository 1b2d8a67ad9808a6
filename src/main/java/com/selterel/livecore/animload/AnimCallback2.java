package com.selterel.livecore.animload;

import com.selterel.livecore.animload.entity.AnimResult;

/**
 * Told on the main thread how a gift animation load ended.
 */
public interface AnimCallback2<T> {

    void onSuccess(AnimResult<T> result);

    void onError(int errorCode, Throwable throwable);
}
