package com.selterel.pkroom.pk.presenter;

import com.selterel.livenet.bean.UserScoreEntity;
import com.selterel.yoyo.commondep.presenter.Presenter;

import java.util.List;

/** Keeps a contribution dialog's list current while it is open. */
public interface ContriPresenter extends Presenter {
    void onContriChanged(List<UserScoreEntity> list);
}
