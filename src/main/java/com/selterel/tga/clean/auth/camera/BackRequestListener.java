package com.selterel.tga.clean.auth.camera;

import com.selterel.basedomain.entity.clean.common.UploadResult;

/**
 * A screen that uploads the ID photos through CameraPresenter (the camera and the upload result): the
 * answer (code 10001: received), or the upload failed.
 */
public interface BackRequestListener {

    void onUploadResult(UploadResult result);

    void onUploadError();
}
