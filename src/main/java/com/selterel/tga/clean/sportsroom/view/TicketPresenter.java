package com.selterel.tga.clean.sportsroom.view;

import com.selterel.basedomain.entity.SportTicket;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The sports room's lottery-ticket pop-up (SportTicketView): the user buys the ticket shown, at its
 * unit amount (sport/ticket/buy).
 */
public class TicketPresenter extends BasePresenter2<BaseView> {

    private final HomeRepository repository;
    private SportTicket ticket;

    public TicketPresenter(HomeRepository repository) {
        this.repository = repository;
    }

    public void setTicket(SportTicket ticket) {
        this.ticket = ticket;
    }

    public void buyTicket() {
        if (ticket == null) return;
        addSubscription(repository.buySportTicket(ticket.getProject_id(), ticket.getRoomId(), ticket.getUnit_amt())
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
