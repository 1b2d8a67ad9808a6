package com.selterel.basedomain.biz;

import com.selterel.basedomain.biz.params.AuthCreateReq;

/**
 * The requests a React dialog page makes on the user's behalf, each run by its use case.
 */
public class BizModel {

    private final AuthCreateUseCase authCreateUseCase;

    public BizModel(AuthCreateUseCase authCreateUseCase) {
        this.authCreateUseCase = authCreateUseCase;
    }

    public void execute(AuthCreateReq req, AuthCreateUseCase.Callback callback) {
        authCreateUseCase.execute(req, callback);
    }
}
