/*
 * Shows a scrolling list of streams under a rotating banner, filled page by page by a StreamLoader
 * that reports back to this fragment. initContent builds the list, the banner header, the loader
 * and the load-more helper. The loader's callbacks then deliver streams, slides, failures and
 * refresh results. The first batch of streams creates the adapter and later batches update it.
 * Banner rotation starts in onResume and stops in onPause.
 */
package com.selterel.tga.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.calvavel.ptrlayout.PtrState;

import com.selterel.tga.R;
import com.selterel.tga.adapter.StreamGridAdapter;
import com.selterel.tga.callback.CameraDataSource;
import com.selterel.tga.component.BannerController;
import com.selterel.tga.loadmore.ListLoadMoreHelper;
import com.selterel.tga.loadmore.LoadMoreCallbacks;
import com.selterel.tga.loading.callback.StreamListCallback;
import com.selterel.tga.loading.loader.StreamLoader;
import com.selterel.tga.db.Slide;
import com.selterel.tga.db.Stream;
import com.selterel.tga.logic.UIHelper;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.utils.CommonUtil;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.view.banner.ConvenientBanner;
import com.selterel.tga.view.toolbar.ToolView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

public class EntertainmentPageFragment extends BaseSwipeRefreshFragment implements BannerController
        .BannerListener, StreamListCallback<Stream>, ToolView.ToolListener {
    // topbanner
    private ConvenientBanner banner;
    /**
     * Only read once, in initContent, so setFilter must be called before that for the loader to
     * use it.
     */
    private CameraDataSource filter;//data source
    private View headerView2;
    private ListView listView;
    private StreamGridAdapter adapter;
    private StreamLoader streamLoader;
    /**
     * Copy of the last load-more result; it is used only to decide whether onNoMore shows its
     * toast.
     */
    private boolean hasMore;
    private ListLoadMoreHelper loadMoreHelper;
    private BannerController bannerController;//轮播
    @Override
    protected void onRetry() {
        loadData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_entertainment_page;
    }

    /**
     * init views, banner and load-more handling
     */
    @Override
    protected void initContent(View view) {
        // hide loading
        hideLoading();
        listView = (ListView) view.findViewById(R.id.gridview_personal);
        // The banner header is added to the list here, before onStreamsLoaded ever calls
        // setAdapter, so it sits above every stream row.
        headerView2 = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout
                .banner_header, null);
        listView.addHeaderView(headerView2);
        // With these flags, image loading keeps running during normal scrolling and pauses only
        // while the list is flinging.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false,
                true));
        banner = (ConvenientBanner) headerView2.findViewById(R.id.convenientBanner);
        // The fragment itself is the loader's callback, so every load result comes back through
        // the StreamListCallback methods below.
        streamLoader = new StreamLoader(30, this);
        streamLoader.setFilter(filter);
        bannerController = new BannerController(banner, this);
        bannerController.init();
        loadMoreHelper = new ListLoadMoreHelper(listView, 30, 0.6f);
        loadMoreHelper.setEnabled(true);
        loadMoreHelper.setLoadMoreListener(new LoadMoreCallbacks.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                streamLoader.loadMore();
            }

            @Override
            public void onNoMore() {
                // The "no more" toast appears only after a load-more has reported false.
                if (!hasMore) {
                    ToastUtil.showToast(getActivity(), getString(R.string.load_nomore));
                }
            }
        });
        // headerView comes from the base class; this key keeps this page's saved refresh time
        // apart from other pages.
        headerView.setSaveUpdateTimeKey("tab4");
    }

    /**
     * whether the list has data
     */
    @Override
    protected boolean hasContent() {
        return adapter != null && !adapter.isEmpty();
    }

    /**
     * when the activity went to onresume status, start banner ctrl
     */
    @Override
    public void onResume() {
        super.onResume();
        bannerController.startTurning();
    }

    /**
     * when page visibility turn visible
     */
    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        // Skips the scroll-and-reload while a refresh is already running, so two loads are not
        // started at once.
        if (!isRefreshing()) {
            UiTools.scrollToTop(listView);
            loadData();
        }
    }

    /**
     * when the activity went to onpause status, stop banner ctrl
     */
    @Override
    public void onPause() {
        super.onPause();
        bannerController.stopTurning();
    }

    @Override
    protected void loadData() {
        streamLoader.load();
    }

    @Override
    public void loadSlides() {
        // Guards against a call arriving before initContent has created the loader.
        if (streamLoader != null)
            streamLoader.loadSlides();
    }

    /**
     *
     * @param visiable show topbanner or not
     */
    @Override
    public void setBannerVisible(boolean visiable) {
        headerView2.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * set filter
     * @param filter
     */
    public void setFilter(CameraDataSource filter){
        this.filter=filter;
    }

    @Override
    public void onScrollToTop() {
        UiTools.scrollToTop(listView);
        stopRefresh();
    }

    @Override
    public void onStreamsLoaded(List<Stream> data, boolean hasMore) {
        if (!hasMore) {
            headerView.saveUpdateTime();
        }
        // Created on the first result only; later results replace the adapter's data through
        // setData, which also receives hasMore.
        if (adapter == null) {
            adapter = new StreamGridAdapter(getActivity(), data, CommonUtil.getColumnSize
                    (2, 12, 0.56));
            adapter.setOnStreamClickListener(new StreamGridAdapter.OnStreamClickListener() {
                @Override
                public void onStreamClick(View v, int position, Stream data) {
                    // With no network, a tap only shows an error toast instead of opening the
                    // stream.
                    if (!AppConfig.networkAvailable) {
                        ToastUtil.showToast(getString(R.string.net_error));
                    } else {
                        UIHelper.startStream(getActivity(), data);
                    }
                }

                @Override
                public void onStreamListClick(View v, int position, Stream data) {
                    if (!AppConfig.networkAvailable) {
                        ToastUtil.showToast(getString(R.string.net_error));
                    } else {
                        UIHelper.startStreamList(getActivity(), data);
                    }
                }
            });
            listView.setAdapter(adapter);
        } else {
            adapter.setData(data, hasMore);
        }
    }

    @Override
    public void onLoadFailed(boolean hasContent, boolean hasMore) {
        // A failure becomes a toast when there is content already shown or more pages are
        // expected. For example, a first load that fails with an empty list and hasMore false
        // falls through to the full error view.
        if (hasContent || hasMore) {
            ToastUtil.showToast(getActivity(), getString(R.string.net_error), 0);
        } else {
            showError();
        }
    }

    @Override
    public void onLoadSuccess(boolean hasMore) {
        hideError();
    }

    @Override
    public void onRefreshComplete(boolean success) {
        // Loading is hidden for both outcomes, and the refresh header then shows success or
        // failure.
        hideLoading();
        if (success) {
            setRefreshState(PtrState.REFRESH_SUCCESS);
        } else {
            setRefreshState(PtrState.REFRESH_FAILURE);
        }
    }

    @Override
    public void onLoadMoreResult(boolean isLoadSuccess) {
        // The load-more success flag doubles as "has more": a failed load-more stops further
        // paging. The next onNoMore then shows the toast.
        loadMoreHelper.setHasMore(isLoadSuccess);
        this.hasMore = isLoadSuccess;
    }

    /**
     * 加载轮播图
     *
     * @param slideList
     */
    @Override
    public void onSlidesLoaded(List<Slide> slideList) {
        bannerController.setSlides(slideList);
    }


}
