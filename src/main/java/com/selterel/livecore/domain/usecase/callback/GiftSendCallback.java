package com.selterel.livecore.domain.usecase.callback;

import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.req.SendGiftReq;
import com.selterel.livecore.gift.model.SendException;
import com.selterel.livenet.bean.SendResult;

/**
 * Outcome of a send (gift or message). Callers override the form they know: onSuccess/onFailure/
 * onStatus, or the older onSendSuccess/onSendFailed/onProgress, which the first forms pass to.
 * A status is the combo count of the send.
 */
public abstract class GiftSendCallback implements UseCaseCallback {

    public void onStatus(int code) {
        onCombo(code);
    }

    public void onCombo(int combo) {
        onProgress(combo);
    }

    public void onProgress(int count) {
    }

    public void onSuccess(SendGiftReq req, SendResult result) {
        onSendSuccess(req, result);
    }

    public void onSendSuccess(SendGiftReq req, SendResult result) {
    }

    public void onFailure(SendException e) {
        onSendFailed(e);
    }

    public void onSendFailed(SendException e) {
    }
}
