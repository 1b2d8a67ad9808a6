package com.mivaro.mobile.epa.opensdk.listener;

/**
 * Hears how a transfer through the open SDK ended.
 */
public interface TransferListener {
    void onTransferResult(boolean success, String msg);
}
