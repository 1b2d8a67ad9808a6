package com.selterel.answerroom.usecase.callback;

import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.ReviveNumBean;

public interface ReviveCallback extends UseCaseCallback {
    void onReviveResult(BaseBean<ReviveNumBean> reviveNumBeanBaseBean);

    void onReviveError();
}
