package com.selterel.tga.clean.contributelist.fullscreencontribute;

import com.selterel.basedomain.entity.clean.UserCardEntity;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.utils.android.StringUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the room host's card for the full-screen rank list.
 */
public class ContributeListPresenter extends BasePresenter2<ContributeListView> {

    private final PersonalRepository repository;

    public ContributeListPresenter(ContributeListView view, PersonalRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void loadHostInfo(String hostId) {
        addSubscription(repository.getUserCard(StringUtil.parse(hostId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<UserCardEntity>() {
                    @Override
                    public void onResult(UserCardEntity card) {
                        if (view != null) view.onLoadHostInfoSuccess(card);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) view.onLoadHostInfoFailed();
                    }
                }));
    }
}
