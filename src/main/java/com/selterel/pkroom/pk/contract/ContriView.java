package com.selterel.pkroom.pk.contract;

import com.selterel.livenet.bean.UserScoreEntity;
import com.selterel.yoyo.commondep.view.MvpView;

import java.util.List;

/** The contribution list of one PK side. */
public interface ContriView extends MvpView {
    void setContriList(List<UserScoreEntity> list);
}
