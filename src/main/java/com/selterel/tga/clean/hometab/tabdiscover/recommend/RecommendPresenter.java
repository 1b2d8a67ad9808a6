package com.selterel.tga.clean.hometab.tabdiscover.recommend;

import com.selterel.basedomain.biz.RoomListUseCase;
import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads a discover list page by page: the hot list (most watched first; on the home screen, the
 * entertainment streams) or, with the tag "newest", the newest streams. A refresh starts again
 * from the first page and brings the list's banners.
 */
public class RecommendPresenter extends ListPresenter<RecommendView> {

    static final String TAB_HOME_HOT = "amuse";

    private final RoomListUseCase roomListUseCase;
    private String listType = "hot";
    private String tag;
    private int offset;
    private boolean fromHome;

    @Inject
    public RecommendPresenter(RecommendView view, RoomListUseCase roomListUseCase) {
        this.roomListUseCase = roomListUseCase;
        attachView(view);
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    String tabKey(boolean fromHome) {
        if (tag != null) return tag;
        return fromHome ? TAB_HOME_HOT : listType;
    }

    /**
     * Loads the first page (refresh) or the page after those shown.
     */
    public void loadData(final boolean refresh, boolean fromHome) {
        if (view == null) return;
        this.fromHome = fromHome;
        if (refresh) {
            view.setLoading(true);
        }
        final int pageSize = view.getPageSize();
        final String tab = tabKey(fromHome);
        roomListUseCase.execute(new RoomListUseCase.Params("newest".equals(tab) ? "time" : "views",
                pageSize, refresh ? 0 : offset, tab), new RoomListUseCase.Callback() {
            @Override
            public void onSuccess(DiscoverTabData data) {
                if (view == null) return;
                List<SuipaiStream> items = RoomListUseCase.streams(data);
                offset = (refresh ? 0 : offset) + items.size();
                view.onDataLoaded(items, refresh);
                view.setHasMore(items.size() >= pageSize && offset < data.getStreams().getTotal());
                if (refresh) {
                    List<Banner> banners = data == null ? null : data.getBanners();
                    view.setBanners(banners, banners != null && !banners.isEmpty());
                    view.onBannersLoaded(banners, true);
                }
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
        loadData(true, fromHome);
    }

    @Override
    public void onDestroy() {
        roomListUseCase.unsubscribe();
        super.onDestroy();
    }
}
