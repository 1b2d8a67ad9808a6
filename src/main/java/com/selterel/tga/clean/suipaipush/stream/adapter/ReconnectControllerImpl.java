package com.selterel.tga.clean.suipaipush.stream.adapter;

import android.content.Context;

import com.selterel.streamproxy.config.StreamState;
import com.selterel.streamproxy.stream.StreamControl;
import com.selterel.streamproxy.stream.reconnect.ReconnectController;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Restarts a dropped push on a fresh address, every RETRY_SECONDS, at most MAX_RETRIES times: success
 * once the stream pushes again, failure after the last try.
 */
public class ReconnectControllerImpl implements ReconnectController {

    static final int MAX_RETRIES = 3;
    static final int RETRY_SECONDS = 3;
    private Subscription retry;
    private int tries;

    @Override
    public void startReconnect(Context context, final StreamControl control, final ReconnectCallback callback) {
        if (retry != null && !retry.isUnsubscribed()) {
            return;
        }
        tries = 0;
        retry = Observable.interval(RETRY_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        if (control.shouldReconnect()) {
                            retry.unsubscribe();
                            callback.onReconnectState(StreamState.RECONNECT_SUC);
                        } else if (++tries > MAX_RETRIES) {
                            retry.unsubscribe();
                            callback.onReconnectState(StreamState.RECONNECT_FAIL);
                        } else {
                            control.startStreaming(null);
                        }
                    }
                });
    }

    @Override
    public void release() {
        if (retry != null) {
            retry.unsubscribe();
        }
    }
}
