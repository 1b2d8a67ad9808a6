/*
 * Lists media from followed sources, and falls back to the general media list when a first-page
 * request reports zero total items. The first load runs directly in initView and again on each
 * RefreshEvent. fetchPage picks the fallback inside flatMap and records it in a one-element array,
 * which the success callback copies to noSubVideos. While noSubVideos is set, base load-mores go
 * through fetchFirstPage, which pages the general list. The count line shows a "no followed
 * videos" note only in the fallback state and is hidden otherwise.
 */
package com.selterel.tga.activity;

import android.os.Bundle;
import android.util.TypedValue;

import com.selterel.basedomain.entity.MediaData;
import com.selterel.basedomain.entity.SubMediasData;
import com.selterel.tga.R;
import com.selterel.tga.adapter.BaseListAdapter;
import com.selterel.tga.adapter.MediaAdapter;
import com.selterel.tga.event.RefreshEvent;
import com.selterel.tga.utils.RxCommonTransformer;
import com.qtinject.andjump.api.QtInject;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

@QtInject
public class MyVideoFeedActivity extends BasePersonalListActivity<MediaData> {

    /**
     * Returned by isEmptyState; only responses from fetchPage change it, while fetchFirstPage
     * responses leave it as it is.
     */
    private boolean noSubVideos;

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        // Converts 12dp to pixels by the screen density and truncates: at density 2.0 this gives
        // 24 px, at 1.5 it gives 18.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        refreshLayout.setPadding(padding, 0, padding, 0);
        listView.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()), 0, 0);
        // The first load bypasses requestPage, so the base loading flag is not set for it.
        fetchPage(false, getStartPage());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.user_my_play_back);
    }

    @Override
    protected boolean isEmptyState() {
        return noSubVideos;
    }

    @Override
    protected void fetchPage(final boolean loadMore, final int page) {
        // Starts false, so any response that does not fall back sets noSubVideos to false and
        // returns the screen to the followed feed.
        final boolean[] fallback = new boolean[1];
        Observable<List<MediaData>> observable = dataSource.getSubscribedMedias(page, 20)
                .flatMap(new Func1<SubMediasData, Observable<List<MediaData>>>() {
                    @Override
                    public Observable<List<MediaData>> call(SubMediasData subMediasData) {
                        return toPageObservable(subMediasData);
                    }

                    public Observable<List<MediaData>> toPageObservable(SubMediasData subMediasData) {
                        Observable<List<MediaData>> observable;
                        int totalItems = subMediasData.getTotalItems();
                        // Only a first-page request with zero total items switches to the
                        // fallback. An empty load-more stays in the subscribed feed.
                        // The fallback is recorded here and applied to the fields by onSuccess,
                        // on the main thread.
                        if (!loadMore && totalItems == 0) {
                            fallback[0] = true;
                            // page is the request parameter, not the field.
                            observable = dataSource.getMediaList(page, 20);
                        } else {
                            observable = Observable.just(subMediasData.getItems());
                        }
                        return observable;
                    }
                });
        subscribeObservable(observable, loadMore, fallback);
    }

    @Override
    protected void fetchFirstPage(boolean refresh, int page) {
        Observable<List<MediaData>> observable = dataSource.getMediaList(page, 20);
        // A null fallback array leaves noSubVideos unchanged when this response arrives.
        subscribeObservable(observable, refresh, null);
    }

    private void subscribeObservable(Observable<List<MediaData>> observable, final boolean refresh,
                                     final boolean[] fallback) {
        Subscription subscription = observable
                .compose(new RxCommonTransformer<List<MediaData>>())
                .subscribe(new Action1<List<MediaData>>() {
                               @Override
                               public void call(List<MediaData> mediaDatas) {
                                   onSuccess(mediaDatas);
                               }

                               public void onSuccess(List<MediaData> mediaData) {
                                   if (fallback != null) {
                                       noSubVideos = fallback[0];
                                       if (fallback[0]) {
                                           // Resets the page so later load-mores ask
                                           // fetchFirstPage for pages 1, 2 and so on of the
                                           // general list.
                                           page = 0;
                                       }
                                   }
                                   if (noSubVideos) {
                                       setCountText(getString(R.string.live_room_no_sub_video), true);
                                       setCountColor(R.color.tv_none_live);
                                   } else {
                                       // Hides the count line; its old text stays in the view.
                                       setCountText(null, false);
                                   }

                                   // The boolean named refresh is the load-more flag, so the list
                                   // is appended only for load-mores.
                                   onDataLoaded(mediaData, refresh, true);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onError(throwable);
                            }

                            public void onError(Throwable throwable) {
                                // On error, noSubVideos and page keep their previous values, and
                                // the base class shows the network toast.
                                onDataLoaded(null, refresh, false);
                            }
                        });
        addSubscription(subscription);
    }

    @Override
    protected BaseListAdapter<MediaData> createAdapter() {
        MediaAdapter mediaAdapter = new MediaAdapter(null, this);
        listView.setAdapter(mediaAdapter);
        return mediaAdapter;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Resets the page and fetches the first page directly, without the loading flag from
        // requestPage.
        page = getStartPage();
        fetchPage(false, page);
    }
}
