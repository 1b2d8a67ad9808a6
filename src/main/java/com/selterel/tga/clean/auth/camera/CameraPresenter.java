package com.selterel.tga.clean.auth.camera;

import android.util.Base64;

import com.selterel.basedata.net.api.HostAuthApi;
import com.selterel.basedomain.entity.clean.common.UploadResult;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Uploads the ID photos saved by the camera (front, back, holding the card) to the application serialNum.
 */
public class CameraPresenter extends BasePresenter2<BackRequestListener> {

    private final HostAuthApi api;

    public CameraPresenter(BackRequestListener view, HostAuthApi api) {
        this.api = api;
        attachView(view);
    }

    public void uploadPhotos(List<String> paths, String serialNum) {
        List<String> photos = new ArrayList<>();
        try {
            for (String path : paths) {
                photos.add(Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP));
            }
        } catch (IOException e) {
            view.onUploadError();
            return;
        }
        addSubscription(api.uploadPhotos(serialNum, photos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadResult>() {
                    @Override
                    public void call(UploadResult result) {
                        if (isViewAttached()) view.onUploadResult(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) view.onUploadError();
                    }
                }));
    }
}
