package com.selterel.basedomain.biz.share;

import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.biz.base.UseCaseCallback;
import com.selterel.basedomain.repository.DataRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;

import rx.Observable;
import rx.Subscriber;

/**
 * Reports a room share to the server (the room's share count), and reads the share window type
 * an invite code was given for.
 */
public class RoomShareUseCase extends BaseUseCase {

    public RoomShareUseCase(DataRepository dataRepository) {
        super(dataRepository);
    }

    @Override
    public Observable buildObservable(BaseParam params, UseCaseCallback callback) {
        Params p = (Params) params;
        return ((DataRepository) dataRepository).shareRoom(p.roomId, p.uid);
    }

    @Override
    public Subscriber buildSubscriber(BaseParam params, UseCaseCallback callback) {
        return new DefaultSubscriber<String>() {
        };
    }

    /**
     * The window type the invite code was given for; 0 when the server gives none.
     */
    public int getRoomType(String inviteCode) {
        try {
            String type = ((DataRepository) dataRepository).shareRoomType(inviteCode).toBlocking().first();
            return Integer.parseInt(type.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static class Params extends BaseParam {
        private final int roomId;
        private final String uid;

        public Params(int roomId, String uid) {
            this.roomId = roomId;
            this.uid = uid;
        }
    }
}
