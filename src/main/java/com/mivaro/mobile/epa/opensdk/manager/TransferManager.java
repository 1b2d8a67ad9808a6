package com.mivaro.mobile.epa.opensdk.manager;

import com.mivaro.mobile.epa.opensdk.listener.TransferListener;

/**
 * The open SDK's transfer: keeps the listener that hears how it ended.
 */
public class TransferManager {

    private TransferListener listener;

    public void setListener(TransferListener listener) {
        this.listener = listener;
    }
}
