package com.selterel.basedomain.biz.recommend;

import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.biz.base.UseCaseCallback;
import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.basedomain.entity.clean.SuipaiRecommendInfo;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * The phone-camera rooms recommended beside a room: the suipai list's most watched rooms (the
 * list the suipai stream list shows), the room itself left out.
 */
public class SuipaiRecommendUseCase extends BaseUseCase {

    private static final String SUIPAI_TAB = "suipai";
    private static final int SIZE = 10;

    @Inject
    public SuipaiRecommendUseCase(HomeRepository repository) {
        super(repository);
    }

    @Override
    public Observable buildObservable(BaseParam params, UseCaseCallback callback) {
        return ((HomeRepository) repository).roomList("views", SIZE, 0, SUIPAI_TAB);
    }

    @Override
    public Subscriber buildSubscriber(final BaseParam params, final UseCaseCallback callback) {
        return new DefaultSubscriber<DiscoverTabData>() {
            @Override
            public void onResult(DiscoverTabData data) {
                List<SuipaiRecommendInfo> rooms = new ArrayList<>();
                if (data != null && data.getStreams() != null && data.getStreams().getItems() != null) {
                    for (SuipaiStream stream : data.getStreams().getItems()) {
                        int roomId = stream.getRoom() == null ? 0 : parse(stream.getRoom().getId());
                        if (roomId == 0 || roomId == ((ReqParams) params).roomId) continue;
                        SuipaiRecommendInfo info = new SuipaiRecommendInfo();
                        info.setRoomId(roomId);
                        info.setAvatar(stream.getSnapshot());
                        rooms.add(info);
                    }
                }
                ((Callback) callback).onLoadSuccess(rooms);
            }

            @Override
            public void onFailure(Throwable e) {
                ((Callback) callback).onLoadError(e);
            }
        };
    }

    private static int parse(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static class ReqParams extends BaseParam {
        final int roomId;

        public ReqParams(int roomId) {
            this.roomId = roomId;
        }
    }

    public interface Callback extends UseCaseCallback {
        void onLoadSuccess(List<SuipaiRecommendInfo> results);

        void onLoadError(Throwable e);
    }
}
