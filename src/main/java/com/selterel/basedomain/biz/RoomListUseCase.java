package com.selterel.basedomain.biz;

import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.biz.base.UseCaseCallback;
import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Loads one page of a tab's live streams (with the tab's banners) and hands it to the callback.
 */
public class RoomListUseCase extends BaseUseCase {

    public RoomListUseCase(HomeRepository repository) {
        super(repository);
    }

    @Override
    public Observable buildObservable(BaseParam params, UseCaseCallback callback) {
        Params p = (Params) params;
        return ((HomeRepository) repository).roomList(p.sortBy, p.size, p.offset, p.tabKey);
    }

    @Override
    public Subscriber buildSubscriber(BaseParam params, final UseCaseCallback callback) {
        return new DefaultSubscriber<DiscoverTabData>() {
            @Override
            public void onResult(DiscoverTabData data) {
                ((Callback) callback).onSuccess(data);
            }

            @Override
            public void onFailure(Throwable e) {
                ((Callback) callback).onError(e);
            }
        };
    }

    /**
     * sortBy "views" or "time"; size items from offset; tabKey names the list.
     */
    public static class Params extends BaseParam {
        final String sortBy;
        final int size;
        final int offset;
        final String tabKey;

        public Params(String sortBy, int size, int offset, String tabKey) {
            this.sortBy = sortBy;
            this.size = size;
            this.offset = offset;
            this.tabKey = tabKey;
        }
    }

    /** The page's rooms, or none when the page holds no list. */
    public static List<SuipaiStream> streams(DiscoverTabData data) {
        return data == null || data.getStreams() == null || data.getStreams().getItems() == null
                ? new ArrayList<SuipaiStream>() : data.getStreams().getItems();
    }

    public interface Callback extends UseCaseCallback {
        void onSuccess(DiscoverTabData data);

        void onError(Throwable error);
    }
}
