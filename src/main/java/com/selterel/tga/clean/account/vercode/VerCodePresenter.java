package com.selterel.tga.clean.account.vercode;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.selterel.basedomain.entity.ReqType;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.utils.android.StreamUtils;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

import com.lz.lib.http.base.HttpResult;

/**
 * Sends the SMS code for the screen's flow and checks the code the user typed. Register, reset and
 * quick login check it by signing in with number and code; binding sends it to the bind call.
 */
public class VerCodePresenter extends MvpPresenter<VerCodeView> {

    private ReqType reqType = ReqType.REGISTER;

    @Inject
    public VerCodePresenter(VerCodeView view) {
        attachView(view);
    }

    public void setReqType(ReqType reqType) {
        this.reqType = reqType;
    }

    public void start() {
        if (isViewAttached()) {
            view.clearError();
        }
    }

    public void requestVerCode(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            view.showError(1, "未填写手机号码");
            return;
        }
        if (!StreamUtils.isMobileNumber(phoneNum)) {
            view.showError(1, "手机号码格式不正确");
            return;
        }
        AccountApi api = AccountApi.Client.get();
        Observable<HttpResult<JsonObject>> call;
        if (reqType == ReqType.FORGET) {
            call = api.sendPasswordSmsCode(phoneNum);
        } else if (reqType == ReqType.BINDPHONE) {
            call = api.sendNewMobileSmsCode(phoneNum);
        } else {
            call = api.sendMobileSmsCode(phoneNum);
        }
        view.showLoading();
        addSubscription(AccountCall.run(call, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject data) {
                if (isViewAttached()) {
                    view.hideLoading();
                    view.showSendSuccess();
                    view.startCountDown();
                }
            }
        }, this::fail));
    }

    public void verify(final String phoneNum, final String verCode) {
        AccountApi api = AccountApi.Client.get();
        view.showLoading();
        if (reqType == ReqType.BINDPHONE) {
            addSubscription(AccountCall.run(api.bindMobile(phoneNum, verCode), new Action1<JsonObject>() {
                @Override
                public void call(JsonObject data) {
                    if (isViewAttached()) {
                        view.hideLoading();
                        view.onSuccess(null, null);
                    }
                }
            }, this::fail));
            return;
        }
        addSubscription(AccountCall.run(api.loginMobile(phoneNum, verCode), new Action1<JsonObject>() {
            @Override
            public void call(JsonObject data) {
                if (data != null && data.has("lzid")) {
                    AccountApi.Client.setSession(data.get("lzid").getAsString());
                    if (reqType == ReqType.REGISTER && data.has("userInfo")) {
                        // the checked code signed the new account in: the app is signed in as it
                        com.selterel.tga.clean.account.AccountHelper.signedIn(
                                com.selterel.tga.clean.account.quicklogin.QuickLoginPresenter.signedInUser(data, phoneNum));
                    }
                }
                if (isViewAttached()) {
                    view.hideLoading();
                    view.goToNextStep(phoneNum, verCode);
                }
            }
        }, this::fail));
    }

    private void fail(int code, String msg) {
        if (isViewAttached()) {
            view.hideLoading();
            view.showError(code, msg);
        }
    }
}
