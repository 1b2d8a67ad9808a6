package com.selterel.tga.clean.personal.edit.avatar;

import android.util.Base64;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.data.cache.UserCache;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Uploads a picked image as the signed-in user's avatar and keeps the new avatar's address in the
 * user cache.
 */
public class UploadPresenter extends MvpPresenter<UploadView> {

    private final PersonalRepository repository;
    private final UserCache userCache;

    @Inject
    public UploadPresenter(UploadView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public void uploadAvatar(String path) {
        String image;
        try {
            image = Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            view.onUploadError(e.getMessage());
            return;
        }
        view.showLoading();
        addSubscription(repository.uploadAvatar(image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<com.google.gson.JsonObject>() {
                    @Override
                    public void call(com.google.gson.JsonObject answer) {
                        String url = answer.get("avatar").getAsString();
                        UserInfoBean user = userCache.getUserInfo();
                        if (user != null) {
                            user.setAvatar(url);
                            userCache.updateUserInfo(user);
                        }
                        if (isViewAttached()) {
                            view.onUploadSuccess(url);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onUploadError(throwable.getMessage());
                        }
                    }
                }));
    }
}
