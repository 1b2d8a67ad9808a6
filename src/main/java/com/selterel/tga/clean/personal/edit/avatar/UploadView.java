package com.selterel.tga.clean.personal.edit.avatar;

import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The avatar picker as its presenter answers an upload.
 */
public interface UploadView extends MvpView {

    void showLoading();

    void onUploadSuccess(String url);

    void onUploadError(String msg);
}
