package com.selterel.tga.clean.suipaipush.privateroom;

import com.selterel.basedomain.biz.live.PushStreamUseCase;
import com.selterel.basedomain.entity.clean.PrivateConfigBean;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Makes the host's room private (a password or a price) for the next live, or public again.
 */
public class PrivateRoomPresenter extends BasePresenter2<PrivateRoomView> {

    private final PushStreamUseCase useCase;

    public PrivateRoomPresenter(PrivateRoomView view, PushStreamUseCase useCase) {
        this.view = view;
        this.useCase = useCase;
    }

    /** type 1: value is the password; 2: the price. */
    public void setPrivateRoom(String domain, int type, String value) {
        send(useCase.setPrivateConfig(type, value), true);
    }

    public void cancelPrivateRoom(String domain) {
        send(useCase.setPrivateConfig(0, ""), false);
    }

    private void send(Observable<PrivateConfigBean> request, final boolean isSet) {
        if (view != null) view.showLoading(true);
        addSubscription(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<PrivateConfigBean>() {
                    @Override
                    public void onResult(PrivateConfigBean result) {
                        if (view != null) {
                            view.showLoading(false);
                            view.onSetResult(result.getCode(), isSet);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.showLoading(false);
                            view.onSetResult(-1, isSet);
                        }
                    }
                }));
    }
}
