package com.selterel.tga.clean.auth;

import com.selterel.basedomain.entity.clean.BankListData;
import com.selterel.basedomain.entity.clean.HostAuthInfo;
import com.selterel.basedomain.entity.clean.common.UploadInfoResult;

/**
 * The application screen (HostAuthStep1Activity) as its presenter answers it.
 */
public interface HostAuthView {

    /** The user's application so far and the contracts to sign. */
    void onHostAuthInfo(HostAuthInfo result);

    void onHostAuthInfoError();

    void onBankList(BankListData result);

    /** The answer to a submitted application (code 10001: received). */
    void onUploadResult(UploadInfoResult result);

    void onUploadError();
}
