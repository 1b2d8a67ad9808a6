package com.selviren.liveroom.serverapi;

import com.selviren.liveroom.base.http.callback.OnServerCallback;
import com.selviren.liveroom.record.BaseRiskRecord;

/**
 * Wraps another OnServerCallback to unwrap a BaseRiskRecord. Code 0 forwards getData() to onOK.
 * Any other code goes to onError, e.g. code 5 gives onError(5, message), and a null record gives
 * onError(-200000, ""). A null inner callback drops everything.
 */
public class RiskServerCallback implements OnServerCallback {

    private OnServerCallback callback;

    public RiskServerCallback(OnServerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOK(Object object) {
        BaseRiskRecord record = (BaseRiskRecord) object;
        if (record == null) {
            onError(-200000, "");
        } else {
            if (record.getCode() == 0) {
                if (callback != null) {
                    callback.onOK(record.getData());
                }
            } else {
                onError(record.getCode(), record.getMessage());
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onError(code , msg);
        }
    }
}
