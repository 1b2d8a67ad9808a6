package com.selterel.basedomain.biz;

import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.biz.base.UseCaseCallback;
import com.selterel.basedomain.entity.clean.DomainToRoom;
import com.selterel.basedomain.repository.DataRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;

import rx.Observable;
import rx.Subscriber;

/**
 * Finds the room behind a room domain (the path of a room's web address) and hands it to the
 * callback; a domain without a room gives no call.
 */
public class DomainToRoomUseCase extends BaseUseCase {

    public DomainToRoomUseCase(DataRepository repository) {
        super(repository);
    }

    @Override
    public Observable buildObservable(BaseParam params, UseCaseCallback callback) {
        return ((DataRepository) dataRepository).domainToRoom(((JumpRequest) params).domain);
    }

    @Override
    public Subscriber buildSubscriber(BaseParam params, final UseCaseCallback callback) {
        return new DefaultSubscriber<DomainToRoom>() {
            @Override
            public void onResult(DomainToRoom room) {
                if (room != null && room.getRoomId() > 0 && callback != null) {
                    ((JumpCallback) callback).onRoomResult(room);
                }
            }
        };
    }

    public static class JumpRequest extends BaseParam {
        final String domain;

        public JumpRequest(String domain) {
            this.domain = domain;
        }
    }

    public interface JumpCallback extends UseCaseCallback {
        void onRoomResult(DomainToRoom domainToRoom);
    }
}
