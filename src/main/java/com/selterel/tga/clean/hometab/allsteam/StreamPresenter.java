package com.selterel.tga.clean.hometab.allsteam;

import com.selterel.basedomain.biz.RoomListUseCase;
import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a stream list page by page: a game's (its id) or a tag's list, or all hot streams when neither is given,
 * sorted by sortBy ("views" when not given).
 */
public class StreamPresenter extends ListPresenter<AllStreamView> {

    private static final String ALL = "hot";
    private final RoomListUseCase roomListUseCase;
    private String sortBy;
    private String tabKey = ALL;
    private int offset;

    public StreamPresenter(AllStreamView view, RoomListUseCase roomListUseCase) {
        this.roomListUseCase = roomListUseCase;
        attachView(view);
    }

    public void setParams(int gameId, String sortBy, String tag) {
        this.sortBy = sortBy;
        this.tabKey = tag != null && !tag.isEmpty() ? tag : gameId > 0 ? String.valueOf(gameId) : ALL;
    }

    /** The first page when refresh is true, else the page after the last one loaded. */
    public void loadData(final boolean refresh) {
        if (view == null) return;
        final int pageSize = view.getPageSize();
        roomListUseCase.execute(new RoomListUseCase.Params(sortBy == null ? "views" : sortBy, pageSize, refresh ? 0 : offset, tabKey),
                new RoomListUseCase.Callback() {
                    @Override
                    public void onSuccess(DiscoverTabData data) {
                        if (view == null) return;
                        List<SuipaiStream> items = RoomListUseCase.streams(data);
                        offset = (refresh ? 0 : offset) + items.size();
                        if (data != null) {
                            view.onBannersLoaded(data.getBanners(), refresh);
                        }
                        view.onDataLoaded(items, refresh);
                        view.setHasMore(items.size() >= pageSize);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (view != null) {
                            view.onDataError(new ArrayList<SuipaiStream>(), error, refresh);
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
