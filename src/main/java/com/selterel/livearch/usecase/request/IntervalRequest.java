package com.selterel.livearch.usecase.request;

import com.selterel.livearch.usecase.GiftListRequest;

/**
 * How often an IntervalUseCase ticks, in milliseconds (a second unless set).
 */
public class IntervalRequest extends GiftListRequest {
    private long periodMs = 1000;

    public long getPeriodMs() {
        return periodMs;
    }
}
