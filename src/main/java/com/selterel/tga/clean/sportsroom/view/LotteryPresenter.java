package com.selterel.tga.clean.sportsroom.view;

import com.selterel.basedomain.entity.SportLottery;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The sports room's lottery pop-up (SportlotteryView): the user joins the lottery shown
 * (sport/lottery/join).
 */
public class LotteryPresenter extends BasePresenter2<BaseView> {

    private final HomeRepository repository;
    private SportLottery lottery;

    public LotteryPresenter(HomeRepository repository) {
        this.repository = repository;
    }

    public void setLottery(SportLottery lottery) {
        this.lottery = lottery;
    }

    public void joinLottery() {
        if (lottery == null) return;
        addSubscription(repository.joinSportLottery(lottery.getTitle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Object>() {
                    @Override
                    public void onResult(Object result) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        DialogUtil.show(e.getMessage());
                    }
                }));
    }
}
