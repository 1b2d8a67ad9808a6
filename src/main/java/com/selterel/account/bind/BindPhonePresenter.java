package com.selterel.account.bind;

import android.text.TextUtils;

import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.entity.ReqType;
import com.selterel.account.vercode.VerCodeView;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.clean.account.AccountHelper;
import com.selterel.utils.android.StreamUtils;

import rx.Subscription;

/**
 * Binds a phone to the signed-in account: sends the new number its SMS code, then binds number and
 * code; a bind still under way when the dialog goes is cancelled.
 */
public class BindPhonePresenter extends BasePresenter2<VerCodeView> {

    private ReqType reqType;
    private Subscription pendingBind;
    private boolean bound;

    public BindPhonePresenter(VerCodeView view) {
        super(view);
    }

    public void setReqType(ReqType reqType) {
        this.reqType = reqType;
    }

    /** A new dialog starts unbound. */
    public void loadData() {
        bound = false;
        pendingBind = null;
    }

    public void sendVerCode(String phoneNum) {
        if (!checkPhone(phoneNum)) {
            return;
        }
        addSubscription(AccountCall.run(AccountApi.Client.get().sendNewMobileSmsCode(phoneNum), data -> {
            if (view != null) {
                view.showSendSuccess();
                view.startCountdown();
            }
        }, (code, msg) -> {
            if (view != null) {
                view.showError(msg);
            }
        }));
    }

    public void bindPhone(final String phoneNum, final String verCode) {
        if (!checkPhone(phoneNum)) {
            return;
        }
        if (TextUtils.isEmpty(verCode)) {
            view.showFieldError(2, "未填写验证码");
            return;
        }
        view.onVerifyStart();
        view.showLoading();
        pendingBind = AccountCall.run(AccountApi.Client.get().bindMobile(phoneNum, verCode), data -> {
            pendingBind = null;
            bound = true;
            if (view != null) {
                view.hideLoading();
                view.onBindSuccess(phoneNum, verCode);
            }
        }, (code, msg) -> {
            pendingBind = null;
            if (view != null) {
                view.hideLoading();
                view.showError(msg);
            }
        });
        addSubscription(pendingBind);
    }

    /** The bound number is the signed-in user's from now on: the app reloads the account. */
    public void saveBindPhone(String phoneNum) {
        if (bound) {
            AccountHelper.refreshAccount(null); // a posted event: it reads no context
        }
    }

    public boolean shouldCancelBind() {
        return pendingBind != null && !pendingBind.isUnsubscribed();
    }

    public void cancelBind() {
        if (pendingBind != null) {
            pendingBind.unsubscribe();
            pendingBind = null;
        }
    }

    private boolean checkPhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            view.showFieldError(1, "未填写手机号码");
            return false;
        }
        if (!StreamUtils.isMobileNumber(phoneNum)) {
            view.showFieldError(1, "手机号码格式不正确");
            return false;
        }
        return true;
    }
}
