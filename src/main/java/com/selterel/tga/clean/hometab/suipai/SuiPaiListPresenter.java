package com.selterel.tga.clean.hometab.suipai;

import android.text.TextUtils;

import com.selterel.basedomain.biz.RoomListUseCase;
import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the suipai list page by page from the room list (most watched first): the list named by the
 * target it was opened with, else the suipai list. A refresh starts again from the first page.
 */
public class SuiPaiListPresenter extends ListPresenter<SuiPaiListView> {

    static final String SUIPAI_TAB = "suipai";

    private final RoomListUseCase roomListUseCase;
    private int offset;
    private String target;

    public SuiPaiListPresenter(SuiPaiListView view, RoomListUseCase roomListUseCase) {
        this.roomListUseCase = roomListUseCase;
        attachView(view);
    }

    /** Loads the first page (refresh) or the page after those shown. */
    public void loadData(final boolean refresh, String target) {
        if (view == null) return;
        this.target = target;
        if (refresh) {
            view.setLoading(true);
        }
        final int pageSize = view.getPageSize();
        roomListUseCase.execute(new RoomListUseCase.Params("views", pageSize, refresh ? 0 : offset,
                TextUtils.isEmpty(target) ? SUIPAI_TAB : target), new RoomListUseCase.Callback() {
            @Override
            public void onSuccess(DiscoverTabData data) {
                if (view == null) return;
                List<SuipaiStream> items = RoomListUseCase.streams(data);
                offset = (refresh ? 0 : offset) + items.size();
                view.renderList(items, !refresh);
                view.setHasMore(items.size() >= pageSize && offset < data.getStreams().getTotal());
            }

            @Override
            public void onError(Throwable error) {
                if (view != null) {
                    view.onLoadError(new ArrayList<SuipaiStream>(), error, !refresh);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData(true, target);
    }

    @Override
    public void onDestroy() {
        roomListUseCase.unsubscribe();
        super.onDestroy();
    }
}
