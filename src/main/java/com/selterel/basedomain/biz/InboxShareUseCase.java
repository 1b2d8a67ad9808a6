package com.selterel.basedomain.biz;

import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.biz.base.UseCaseCallback;
import com.selterel.basedomain.repository.DataRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;

import rx.Observable;
import rx.Subscriber;

/**
 * Reports a share that carries the user's invite code to the server.
 */
public class InboxShareUseCase extends BaseUseCase {

    public InboxShareUseCase(DataRepository dataRepository) {
        super(dataRepository);
    }

    @Override
    public Observable buildObservable(BaseParam params, UseCaseCallback callback) {
        Params p = (Params) params;
        return ((DataRepository) dataRepository).inboxShare(p.inviteCode, p.roomId, p.uid);
    }

    @Override
    public Subscriber buildSubscriber(BaseParam params, UseCaseCallback callback) {
        return new DefaultSubscriber<String>() {
        };
    }

    public static class Params extends BaseParam {
        private final String inviteCode;
        private final int roomId;
        private final String uid;

        public Params(String inviteCode, int roomId, String uid) {
            this.inviteCode = inviteCode;
            this.roomId = roomId;
            this.uid = uid;
        }
    }
}
