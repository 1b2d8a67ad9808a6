package com.selterel.tga.clean.hometab.tabdiscover.lbs;

import com.selterel.basedomain.biz.RoomListUseCase;
import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the nearby streams: the first page once the tab is set up (its first setVisible), the
 * next page whenever the list asks for more while shown.
 */
public class LbsTabPresenter extends ListPresenter<LbsTabView> {

    static final String TAB_LBS = "lbs";

    private final RoomListUseCase roomListUseCase;
    private boolean visible;
    private boolean loaded;
    private int offset;

    @Inject
    public LbsTabPresenter(LbsTabView view, RoomListUseCase roomListUseCase) {
        this.roomListUseCase = roomListUseCase;
        attachView(view);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!loaded) {
            loadData(true);
        } else if (visible) {
            loadData(false);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void loadData(final boolean refresh) {
        if (view == null) return;
        loaded = true;
        final int pageSize = view.getPageSize();
        roomListUseCase.execute(new RoomListUseCase.Params("views", pageSize, refresh ? 0 : offset, TAB_LBS),
                new RoomListUseCase.Callback() {
                    @Override
                    public void onSuccess(DiscoverTabData data) {
                        if (view == null) return;
                        List<SuipaiStream> items = RoomListUseCase.streams(data);
                        offset = (refresh ? 0 : offset) + items.size();
                        view.onDataLoaded(items, refresh);
                        view.setHasMore(items.size() >= pageSize && offset < data.getStreams().getTotal());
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
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onDestroy() {
        roomListUseCase.unsubscribe();
        super.onDestroy();
    }
}
