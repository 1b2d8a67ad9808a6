package com.selterel.basedomain.biz;

import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.biz.base.UseCaseCallback;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.subscriber.DefaultSubscriber;

import rx.Observable;
import rx.Subscriber;

/**
 * Whether a room broadcasts now, from the room's info: status 1 live, 0 not. A failed lookup (or a
 * room id that is no number) answers not successful with status 0.
 */
public class LiveStateUseCase extends BaseUseCase {

    public LiveStateUseCase(LiveRoomDataRepository repository) {
        super(repository);
    }

    @Override
    public Observable buildObservable(BaseParam params, UseCaseCallback callback) {
        try {
            return ((LiveRoomDataRepository) repository).getLiveRoomInfo(Integer.parseInt(((RoomParams) params).roomId.trim()));
        } catch (NumberFormatException e) {
            return Observable.error(e);
        }
    }

    @Override
    public Subscriber buildSubscriber(BaseParam params, final UseCaseCallback callback) {
        return new DefaultSubscriber<LiveRoomInfo>() {
            @Override
            public void onResult(LiveRoomInfo info) {
                ((LiveStateListener) callback).onLiveStateGetResult(info != null, info != null && info.isLive() ? 1 : 0);
            }

            @Override
            public void onError(Throwable e) {
                ((LiveStateListener) callback).onLiveStateGetResult(false, 0);
            }
        };
    }

    public static class RoomParams extends BaseParam {
        final String roomId;

        public RoomParams(String roomId) {
            this.roomId = roomId;
        }
    }

    public interface LiveStateListener extends UseCaseCallback {
        void onLiveStateGetResult(boolean isSuccess, int liveStatus);
    }
}
