package com.selterel.tga.clean.personal.edit.sign;

import com.google.gson.JsonObject;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.personal.edit.view.EditCallback;
import com.selterel.tga.data.cache.UserCache;

import rx.functions.Action1;

/**
 * Saves the signed-in user's signature, on the server (the profile's "desc") and then in the user cache.
 */
public class EditSignPresenter extends MvpPresenter<EditCallback> {

    private final UserCache userCache;

    public EditSignPresenter(EditCallback view, UserCache userCache) {
        this.userCache = userCache;
        attachView(view);
    }

    public void updateSignature(final String sign) {
        addSubscription(AccountCall.run(AccountApi.Client.get().modifyEx("desc", sign), new Action1<JsonObject>() {
            @Override
            public void call(JsonObject data) {
                UserInfoBean user = userCache.getUserInfo();
                if (user != null) {
                    user.setSign(sign);
                    userCache.updateUserInfo(user);
                }
                if (isViewAttached()) {
                    view.onSaveResult(0, 1, "修改成功");
                }
            }
        }, (code, msg) -> {
            if (isViewAttached()) {
                view.onSaveResult(code, 0, msg);
            }
        }));
    }
}
