package com.selterel.basedomain.biz;

import com.selterel.basedata.net.api.HostAuthApi;
import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.biz.base.UseCaseCallback;
import com.selterel.basedomain.entity.AuthCreateBean;
import com.selterel.basedomain.subscriber.DefaultSubscriber;

import rx.Observable;
import rx.Subscriber;

/**
 * Starts the host certification over: the server makes a new application for the signed-in user
 * and answers its serial number. A failed request reaches onError.
 */
public class AuthCreateUseCase extends BaseUseCase {

    public AuthCreateUseCase(HostAuthApi api) {
        super(api);
    }

    @Override
    public Observable buildObservable(BaseParam params, UseCaseCallback callback) {
        return ((HostAuthApi) repository).createApplication();
    }

    @Override
    public Subscriber buildSubscriber(BaseParam params, final UseCaseCallback callback) {
        return new DefaultSubscriber<AuthCreateBean>() {
            @Override
            public void onResult(AuthCreateBean bean) {
                ((Callback) callback).onSuccess(bean);
            }

            @Override
            public void onError(Throwable e) {
                ((Callback) callback).onError();
            }
        };
    }

    public interface Callback extends UseCaseCallback {
        void onSuccess(AuthCreateBean authCreateBean);

        void onError();
    }
}
