package com.selterel.pkroom.pk.frag;

import com.selterel.livenet.bean.UserScoreEntity;
import com.selterel.pkroom.pk.contract.ContriView;
import com.selterel.pkroom.pk.presenter.ContriPresenter;
import com.selterel.yoyo.commondep.presenter.base.BasePresenter;

import java.util.List;

/** Hands each new contribution list of its side to the open dialog. */
public class ContriPresenterImpl extends BasePresenter<ContriView> implements ContriPresenter {

    public ContriPresenterImpl(ContriView view) {
        super(view);
    }

    @Override
    public void onContriChanged(List<UserScoreEntity> list) {
        if (mView != null) {
            mView.setContriList(list);
        }
    }
}
