package com.selterel.answerroom.usecase.callback;

import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.AccountBean;
import com.selterel.livenet.bean.BaseBean;

public interface AccountCallback extends UseCaseCallback {
    void onAccountLoaded(BaseBean<AccountBean> baseBeanResponse);
}
