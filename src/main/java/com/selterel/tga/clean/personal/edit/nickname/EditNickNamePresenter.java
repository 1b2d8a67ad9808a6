package com.selterel.tga.clean.personal.edit.nickname;

import com.google.gson.JsonObject;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.data.cache.UserCache;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads what a nickname change costs and saves the signed-in user's new nickname, on the server and
 * then in the user cache.
 */
public class EditNickNamePresenter extends MvpPresenter<EditNickNameView> {

    private final PersonalRepository repository;
    private final UserCache userCache;

    @Inject
    public EditNickNamePresenter(EditNickNameView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public void loadPrice() {
        addSubscription(repository.getNicknamePrice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer price) {
                        if (isViewAttached() && price != null) {
                            view.showPrice(price);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    public void updateNickname(final String nickname) {
        addSubscription(AccountCall.run(AccountApi.Client.get().modifyNickname(nickname), new Action1<JsonObject>() {
            @Override
            public void call(JsonObject data) {
                UserInfoBean user = userCache.getUserInfo();
                if (user != null) {
                    user.setUsername(nickname);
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
