package com.selterel.livearch.viewmodel;

/**
 * Result codes carried by a BaseModel.
 */
public final class StatusCode {
    public static final int SUCCESS = 0;
    public static final int ERROR = -1;

    private StatusCode() {
    }
}
