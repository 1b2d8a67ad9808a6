package com.mivaro.mobile.faceid;

/**
 * The face-ID SDK's caller: hears that the ID card's two sides were taken (FaceIdHolder holds them).
 */
public interface ResultCallback {
    void onResult();
}
