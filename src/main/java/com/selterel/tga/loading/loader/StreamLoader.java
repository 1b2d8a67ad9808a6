package com.selterel.tga.loading.loader;

import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.tga.callback.CameraDataSource;
import com.selterel.tga.data.tabs.EntertainmentTabLoader;
import com.selterel.tga.db.Stream;
import com.selterel.tga.loading.callback.StreamListCallback;
import com.selterel.tga.mvp.presenter.TabHomePresenter;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The entertainment home's lives, pageSize a page, and its slides; the sub-categories that come with the first page
 * go to the filter as its tabs.
 */
public class StreamLoader {

    private final int pageSize;
    private final StreamListCallback<Stream> callback;
    private final List<Stream> streams = new ArrayList<>();
    private CameraDataSource filter;

    public StreamLoader(int pageSize, StreamListCallback<Stream> callback) {
        this.pageSize = pageSize;
        this.callback = callback;
    }

    public void setFilter(CameraDataSource filter) {
        this.filter = filter;
    }

    /** The first page, in place of what was loaded. */
    public void load() {
        loadPage(0);
    }

    public void loadMore() {
        loadPage(streams.size());
    }

    public void loadSlides() {
        ApiClient.getInstance().getTabStreams(EntertainmentTabLoader.TAB, 0, 0, new ApiCallback<DiscoverTabData>() {
            @Override
            public void success(DiscoverTabData data, Response response) throws Exception {
                callback.onSlidesLoaded(TabHomePresenter.toSlides(data));
            }
        });
    }

    private void loadPage(final int offset) {
        ApiClient.getInstance().getTabStreams(EntertainmentTabLoader.TAB, offset, pageSize, new ApiCallback<DiscoverTabData>() {
            @Override
            public void success(DiscoverTabData data, Response response) throws Exception {
                if (offset == 0) {
                    streams.clear();
                }
                streams.addAll(ApiClient.toStreams(data));
                boolean hasMore = streams.size() < data.getStreams().getTotal();
                callback.onStreamsLoaded(new ArrayList<>(streams), hasMore);
                callback.onLoadSuccess(hasMore);
                callback.onLoadMoreResult(hasMore);
                if (offset == 0) {
                    callback.onRefreshComplete(true);
                    if (filter != null) {
                        filter.setTabs(EntertainmentTabLoader.toTabs(data.getLabels()));
                    }
                }
            }

            @Override
            public void failure(int status, Object error) throws Exception {
                callback.onLoadFailed(!streams.isEmpty(), offset > 0);
                if (offset == 0) {
                    callback.onRefreshComplete(false);
                } else {
                    // the failed page can be asked for again
                    callback.onLoadMoreResult(true);
                }
            }
        });
    }
}
