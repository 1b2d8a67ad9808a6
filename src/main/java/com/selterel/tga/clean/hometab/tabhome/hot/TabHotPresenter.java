package com.selterel.tga.clean.hometab.tabhome.hot;

import com.selterel.basedomain.biz.RoomStatusLoader;
import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.entity.clean.HomeStream;
import com.selterel.basedomain.entity.clean.HomeTabData;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.report.PlayerState;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the home hot tab (banners, quick icons, ads, sections of live rooms, the foot's video
 * advert) and hands the stream to play inline to the view. The tab's data names no game whose
 * rooms may not play inline, so every game answers status 0.
 */
public class TabHotPresenter extends ListPresenter<TabHotView> implements RoomStatusLoader {

    private final HomeRepository repository;

    @Inject
    public TabHotPresenter(TabHotView view, HomeRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    /** first: the tab's first load (a pull refresh passes false). */
    public void loadData(final boolean first) {
        if (view == null) return;
        if (first) {
            view.setLoading(true);
        }
        addSubscription(repository.hotTab().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<HomeTabData>() {
                    @Override
                    public void onSafeNext(HomeTabData data) {
                        if (view == null) return;
                        List<HomeStream> sections = data.getStreams() == null ? new ArrayList<HomeStream>() : data.getStreams();
                        view.showHomeData(data.getBanners(), data.getIcons(), data.getAdverts(), sections,
                                data.getVideoAdverts());
                        view.onDataLoaded(sections, true);
                        if (data.getVideoAdverts() != null && data.getVideoAdverts().getVideo() != null) {
                            view.playVideoAdverts(data.getVideoAdverts());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onDataError(new ArrayList<HomeStream>(), e, true);
                        }
                    }
                }));
    }

    @Override
    public void checkRoomStatus(String gameId, Callback callback) {
        callback.onResult(0);
    }

    /** The foot's video is about to play: the inline stream gives way (paused). */
    public void prepareFooter() {
        if (PlayerState.state.streamState == 2) {
            PlayerState.state.streamState = 3;
        }
    }

    /** Plays the stream inline: the view gets the address of its stream. */
    public void playStream(Stream stream) {
        if (view == null || stream == null || stream.getRoom() == null) return;
        view.onVideoUrlReady(stream.getRoom().getStream_id(), stream);
    }
}
