package com.selterel.tga.mvp.presenter;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.db.HomeData;
import com.selterel.tga.db.Slide;
import com.selterel.tga.mvp.contract.home.HomeView;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * The older home tab's data: the hot tab's most watched lives and its banner's slides (room/list's "hot" tab).
 */
public class TabHomePresenter extends BasePresenter2<HomeView> {

    /** The home's lives a load. */
    private static final int PAGE_SIZE = 30;
    private boolean started;

    /** Nothing is loaded yet and nothing is on its way. */
    public void init() {
        started = false;
    }

    /** From now on loaded data reaches the view. */
    public void start() {
        started = true;
    }

    public void loadHomeData() {
        load(PAGE_SIZE, new ApiCallback<DiscoverTabData>() {
            @Override
            public void success(DiscoverTabData data, Response response) throws Exception {
                HomeData home = new HomeData();
                home.setStreamList(ApiClient.toStreams(data));
                home.setSlideList(toSlides(data));
                if (isViewAttached() && started) view.onHomeDataLoaded(home);
            }

            @Override
            public void failure(int status, Object error) throws Exception {
                if (isViewAttached() && started) view.onLoadFailed();
            }
        });
    }

    public void loadBanner() {
        load(0, new ApiCallback<DiscoverTabData>() {
            @Override
            public void success(DiscoverTabData data, Response response) throws Exception {
                if (isViewAttached() && started) view.onSlidesLoaded(toSlides(data));
            }
        });
    }

    private void load(int size, ApiCallback<DiscoverTabData> callback) {
        ApiClient.getInstance().getTabStreams("hot", 0, size, callback);
    }

    /** A banner's slides: its picture, title and what a tap opens. */
    public static ArrayList<Slide> toSlides(DiscoverTabData data) {
        ArrayList<Slide> slides = new ArrayList<>();
        for (Banner banner : data.getBanners()) {
            Slide slide = new Slide();
            slide.setId(banner.getId());
            slide.setTitle(banner.getTitle());
            slide.setImage(banner.getThumb());
            slide.setHrefType(banner.getType());
            slide.setHrefTarget(banner.getTarget());
            slides.add(slide);
        }
        return slides;
    }
}
