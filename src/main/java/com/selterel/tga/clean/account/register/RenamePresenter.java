package com.selterel.tga.clean.account.register;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.clean.base.mvp.MvpPresenter;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Saves the signed-in user's new nickname, and tells the server which device the account uses.
 */
public class RenamePresenter extends MvpPresenter<RenameView> {

    @Inject
    public RenamePresenter(RenameView view) {
        attachView(view);
    }

    public void rename(String nickname) {
        nickname = nickname == null ? "" : nickname.trim();
        if (TextUtils.isEmpty(nickname)) {
            view.hideLoading();
            view.showNickNameError("昵称不能为空");
            return;
        }
        addSubscription(AccountCall.run(AccountApi.Client.get().modifyNickname(nickname), new Action1<JsonObject>() {
            @Override
            public void call(JsonObject data) {
                if (isViewAttached()) {
                    view.onRenameSuccess();
                }
            }
        }, (code, msg) -> {
            if (isViewAttached()) {
                view.hideLoading();
                view.showNickNameError(msg);
            }
        }));
    }

    /**
     * Without a device id (no telephony, or no permission to read it) nothing is sent.
     */
    public void uploadDeviceUid(String deviceId, String uid) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        addSubscription(AccountCall.run(AccountApi.Client.get().uploadDevice(deviceId, uid), data -> {
        }, (code, msg) -> {
        }));
    }
}
