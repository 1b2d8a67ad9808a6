package com.selterel.tga.clean.auth;

import com.selterel.basedomain.entity.clean.common.Sesame;
import com.selterel.basedomain.entity.clean.common.UploadResult;

/**
 * The identity check screen (ZhimaAuthResultActivity) as its presenter answers it.
 */
public interface ZhimaAuthView {

    /** The check started (success) with its parameters, or could not be started. */
    void onSesameResult(boolean success, Sesame sesame);

    /** The check's result (isNet false: it could not be asked). */
    void onUploadResult(boolean isNet, UploadResult result);
}
