/*
 * Lists match events with pull-to-refresh and opens a match's detail screen when an item is
 * tapped. `loadEvents` chains a disk-cache source before a network source and keeps the first
 * non-null result, and network results are written back to the cache. Only the first load may use
 * the disk copy, while refreshes, retries and network-change reloads skip it. `events` is the one
 * list the adapter reads and `showEvents` refills it in place. Errors show a retry view only while
 * the list is still empty.
 */
package com.selterel.tga.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.calvavel.ptrlayout.PluPtrHeaderView;
import cn.calvavel.ptrlayout.PtrFrameLayout;
import cn.calvavel.ptrlayout.PtrState;

import com.selterel.tga.R;
import com.selterel.tga.adapter.MatchAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.clean.hometab.matchdetail.MatchDetailActivity;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.event.NetChangeEvent;
import com.selterel.tga.net.ApiKeys;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.api.JsonParser;
import com.selterel.tga.net.bean.entity.GameEvents;
import com.selterel.tga.utils.CommonUtil;
import com.selterel.tga.utils.RxCommonTransformer;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.listener.OnGridClickListener;
import com.selterel.utils.android.Logger;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class MatchActivity extends BaseActivity {

    private final String TAG = MatchActivity.class.getSimpleName();

    private PtrFrameLayout refreshLayout;
    private ListView listView;
    private MatchAdapter adapter;
    /**
     * The same instance is handed to the adapter and only ever cleared and refilled, never
     * reassigned, so the adapter sees new data after `notifyDataSetChanged`.
     */
    private List<GameEvents.Items> events = new ArrayList<GameEvents.Items>();
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Retrying does nothing while disconnected, and it always skips the disk cache.
            if (CommonUtil.isNetworkConnected(activity)) {
                loadEvents(false, 0);
            }
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        // the base registers the screen on the EventBus (and unregisters it) itself
        setContentView(R.layout.fragment_match);
        initViews();
    }

    private void initViews(){
        try{
            // Any exception while setting the title is printed and ignored, so the list still gets
            // set up.
            setTitleBar(getIntent().getStringExtra("chanelName"));
        }catch (Exception e){
            e.printStackTrace();
        }
        listView = (ListView) findViewById(R.id.matche_list_view);
        refreshLayout= (PtrFrameLayout) (findViewById(R.id.refresh_view));
        // header
        final PluPtrHeaderView header = new PluPtrHeaderView(this);
        header.setSaveUpdateTimeKey("key");
        refreshLayout.setHeaderView(header);
        refreshLayout.setOnRefreshListener(new PtrFrameLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh goes straight to the network after a 200 ms delay.
                loadEvents(false, 200);
            }
        });
        adapter =new MatchAdapter(activity, events);
        adapter.setDisplayType(1);
        adapter.setItemSpacing(Utils.dip2px(activity, 24.0f));
        listView.setAdapter(adapter);
        // The flags passed are pause-on-scroll false and pause-on-fling true, so images keep
        // loading during slow scrolls.
        PauseOnScrollListener listener = new PauseOnScrollListener(adapter.imageLoader, false, true);
        listView.setOnScrollListener(listener);
        adapter.setOnGridClickListener(new OnGridClickListener() {
            @Override
            public void onGridClick(View view, int position, long id) {
                // The global network flag is checked before navigating. `position` indexes
                // `events` directly, which matches the adapter's data because they share one list.
                if (!AppConfig.networkAvailable) {
                    ToastUtil.showToast(getString(R.string.net_error));
                } else {
                    GameEvents.Items item = events.get(position);
                    Intent intent = new Intent(activity, MatchDetailActivity.class);
                    Logger.verbose("-------match fragment onGridClickListener ");
                    intent.putExtra(ApiKeys.KEY_MATCH_ROOM_ID, item.getRoomid());
                    intent.putExtra(ApiKeys.KEY_MATCH_ID, item.getMatchid());
                    intent.putExtra(ApiKeys.KEY_MATCH_NAME, item.getName());
                    startActivity(intent);
                }
            }
        });
        setPageName(TAG);
        // The first load may use the disk cache. The loading indicator is hidden again in
        // `showEvents` or `onError`.
        loadEvents(true, 0);
        showLoading();
    }
    /**
     * load cache for disk if exist and then load from network
     */
    private void loadEvents(final boolean fromDisk,int delayMillis) {
        // `concat` subscribes to the network only after the disk source completes, and `first`
        // keeps the first non-null item. A usable cached copy therefore skips the network fetch,
        // while a null from disk lets it run. If neither yields a non-null item, `first` errors
        // into `onError`. `delay` shifts emissions by `delayMillis`.
        Observable<GameEvents> eventObservable = Observable.concat(createDiskObservable(fromDisk), loadFromNetwork()).delay(delayMillis, TimeUnit.MILLISECONDS)
                .first(new Func1<GameEvents, Boolean>() {
                    @Override
                    public Boolean call(GameEvents gameEvents) {
                        return gameEvents != null;
                    }
                });
        addSubscription(eventObservable.compose(new RxCommonTransformer<>()).subscribe(new Subscriber<GameEvents>() {
            @Override
            public void onCompleted() {
                Logger.info("----------------matchActivity onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.info("----------------matchActivity onError" + e.getMessage());
                // Checked because the refresh layout may be null if an error arrives early. An
                // error view is shown only when nothing is listed, so already visible items stay
                // on screen.
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete(PtrState.REFRESH_FAILURE);
                }
                hideLoading();
                if (events != null && events.size() == 0) {
                    showErrorView(retryClickListener);
                }
            }

            @Override
            public void onNext(GameEvents gameEvents) {
                Logger.info("----------------matchActivity onNext");
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
                }
                showEvents(gameEvents);
            }
        }));

    }

    /**
     * Loads the events from the network and caches them on disk.
     * @return GameEvents
     */
    private Observable<GameEvents> loadFromNetwork() {
        return ApiClient.getInstance().getGameEvents(0, 200)
                .doOnNext(new Action1<GameEvents>() {
                    @Override
                    public void call(GameEvents gameEvents) {
                        cacheEvents(gameEvents);
                    }
                });
    }

    private void cacheEvents(GameEvents gameEvents) {
        Logger.info("----------------matchActivity cache");
        if (gameEvents != null) {
            String eventsJson = JsonParser.getInstance().getGson().toJson(gameEvents);
            // Saved under the same key `createDiskObservable` reads, with 60 * 60 = 3600 passed as
            // the third argument.
            App.getInstance().getCache().put("key_games_events", eventsJson, 60 * 60);
        }
    }

    private Observable<GameEvents> createDiskObservable(final boolean fromDisk) {
        return Observable.create(new Observable.OnSubscribe<GameEvents>() {
            @Override
            public void call(Subscriber<? super GameEvents> subscriber) {
                String json = App.getInstance().getCache().getAsString("key_games_events");
                // The cache is read even when `fromDisk` is false, but then null is emitted so
                // `first` passes over it and the network is used.
                if (!TextUtils.isEmpty(json) && fromDisk) {
                    try {
                        GameEvents games = JsonParser.getInstance().getGson().fromJson(json, GameEvents.class);
                        subscriber.onNext(games);
                    } catch (Exception e) {
                        // A corrupt cache entry emits null instead of an error, so the chain still
                        // falls through to the network.
                        subscriber.onNext(null);
                    }
                    Logger.info("----------------matchActivity load for disk");

                } else {
                    subscriber.onNext(null);
                }
                // Completing is what lets `concat` move on to the network source.
                subscriber.onCompleted();
            }
        });
    }

    /**
     * The parameter shadows the field, so `this.events` is the shared list and `events` the fresh
     * result. Its items replace the list contents wholesale.
     */
    private void showEvents(GameEvents events) {
        hideLoading();
        if (this.events != null) {
            this.events.clear();
            this.events.addAll(events.getData().getItems());
            adapter.notifyDataSetChanged();
            if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
                hideErrorView();
            }
        }
    }

    // reload when the network state changes
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetChangeEvent event) {
        // Reloads only while this screen is in front, and only for network types 1 to 4. Other
        // values are ignored.
        if (event != null && Utils.isTopActivity(this)) {
            switch (event.getNetType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    loadEvents(false, 200);
                    break;
                default:
                    break;
            }
        }
    }
}
