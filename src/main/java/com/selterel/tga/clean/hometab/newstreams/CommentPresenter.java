package com.selterel.tga.clean.hometab.newstreams;

import com.selterel.basedomain.biz.RoomListUseCase;
import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the live streams of the list a stream list screen shows (target: a category, or a label
 * of it), most watched first, page by page. A first page also brings the header: the banners and,
 * for the list the screen opened with, its labels.
 */
public class CommentPresenter extends ListPresenter<EditPostPresenter> {

    private final RoomListUseCase roomListUseCase;
    private int offset;

    @Inject
    public CommentPresenter(EditPostPresenter view, RoomListUseCase roomListUseCase) {
        this.roomListUseCase = roomListUseCase;
        attachView(view);
    }

    /**
     * isFresh loads the first page of streamTarget's list, else the next one; actionType says why
     * (1 first load, 2 refresh, 3 tab switch, 4 load more, 5 retry).
     */
    public void load(final boolean isFresh, final String streamType, String streamTarget, final int actionType,
                     String initialTarget) {
        if (view == null) return;
        if (isFresh) {
            view.setLoading(true);
        }
        final int pageSize = view.getPageSize();
        roomListUseCase.execute(new RoomListUseCase.Params("views", pageSize, isFresh ? 0 : offset,
                streamTarget == null ? initialTarget : streamTarget), new RoomListUseCase.Callback() {
            @Override
            public void onSuccess(DiscoverTabData data) {
                if (view == null) return;
                List<SuipaiStream> items = RoomListUseCase.streams(data);
                offset = (isFresh ? 0 : offset) + items.size();
                if (isFresh && data != null) {
                    view.onHeaderLoaded(data.getBanners(), data.getLabels(), streamType, actionType);
                }
                view.renderList(items, !isFresh);
                view.setHasMore(items.size() >= pageSize && offset < data.getStreams().getTotal());
            }

            @Override
            public void onError(Throwable error) {
                if (view != null) {
                    view.onLoadError(new ArrayList<SuipaiStream>(), error, !isFresh);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        roomListUseCase.unsubscribe();
        super.onDestroy();
    }
}
