/*
 * Shows the game list as a three-column grid with pull-to-refresh and an empty-state message.
 * loadGames chains a cache read with a network fetch and takes the first non-null result, so a
 * readable cached copy skips the network; every network result is written back to the cache.
 * filterGames refills the games list that the adapter shares, either by a name search or, without
 * search terms, by an id and channel rule, and then switches the empty view on or off.
 * Pull-to-refresh, loadData and network-change events reload with the cache bypassed; the initial
 * load and a tap on the empty message use it.
 */
package com.selterel.tga.fragment;

import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.calvavel.ptrlayout.PluPtrHeaderView;
import cn.calvavel.ptrlayout.PtrFrameLayout;
import cn.calvavel.ptrlayout.PtrState;

import com.google.gson.Gson;
import com.selterel.basedomain.entity.Games;
import com.selterel.tga.R;
import com.selterel.tga.adapter.GameListAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.event.NetChangeEvent;
import com.selterel.tga.base.BaseFragment;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.api.JsonParser;
import com.selterel.tga.utils.FragmentCommonTransformer;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 游戏-新页面
 */
public class TabNewGameFragment extends BaseFragment {

    private final String tag = TabNewGameFragment.class.getSimpleName();
    private ListView gameListView;
    private GameListAdapter gameAdapter;
    private View emptyLayout;
    private TextView emptyMessageView;
    /**
     * True only between onResume and onPause; network-change events reload only while it is true.
     */
    private boolean resumed = false;
    /**
     * This same list instance is handed to GameListAdapter; filterGames clears and refills it in
     * place, so the adapter sees changes after notifyDataSetChanged.
     */
    private List<Games.Items> games = new ArrayList<>();
    private PtrFrameLayout ptrLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    protected void initView(View view) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.tab_text_game));
        showLoading();
        gameListView = (ListView) view.findViewById(R.id.game_list_view);
        // Turning off motion-event splitting stops two fingers from touching two grid items at
        // once.
        gameListView.setMotionEventSplittingEnabled(false);
        ptrLayout = (PtrFrameLayout) view.findViewById(R.id.ptrLayout);
        PluPtrHeaderView pluPtrHeaderView = new PluPtrHeaderView(getActivity());
        pluPtrHeaderView.setSaveUpdateTimeKey("tab2");
        ptrLayout.setOnRefreshListener(new PtrFrameLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 200 ms after the pull before resuming the presenter and reloading without
                // the cache.
                ptrLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resumePresenter();
                        loadGames(false);
                    }
                }, 200);
            }
        });
        emptyLayout = view.findViewById(R.id.emptyLayout);
        emptyMessageView = (TextView) emptyLayout.findViewById(R.id.lee_empty_msg);
        emptyMessageView.setText(R.string.no_game_list);
        emptyMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty message retries with the cache enabled.
                loadGames(true);
            }
        });
        loadGames(true);
        setPageName(tag);
    }

    public void hideEmptyViews() {
        if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (emptyMessageView != null && emptyMessageView.getVisibility() == View.VISIBLE) {
            emptyMessageView.setVisibility(View.GONE);
        }
    }

    /**
     * concat subscribes to the cache source first, and first() takes the first non-null Games.
     * Example: with useCache false the cache emits null, so the network is subscribed and its
     * result is bound. If both sources give null, first() errors and onError runs. retry(1)
     * resubscribes the whole chain once, cache read included.
     */
    public void loadGames(final boolean useCache) {
        hideEmptyViews();
        Observable.concat(loadCachedGames(useCache), fetchNetworkGames())
                .first(new Func1<Games, Boolean>() {
                    @Override
                    public Boolean call(Games games) {
                        return games != null;
                    }
                }).compose(new FragmentCommonTransformer<Games>(this))
                .retry(1)
                .subscribe(new Subscriber<Games>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                        hideError();
                        if (ptrLayout != null) {
                            // Ends the pull-to-refresh animation with a success state once a
                            // result has been bound.
                            ptrLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (ptrLayout != null) {
                            ptrLayout.refreshComplete(PtrState.REFRESH_FAILURE);
                        }
                        hideLoading();
                        ToastUtil.showToast(getActivity(), getString(R.string.net_error), Toast.LENGTH_SHORT);
                        // The retry error view appears only for cache-enabled loads; failed
                        // refreshes only show the toast.
                        if (useCache) {
                            showError(retryClickListener);
                        }
                    }

                    @Override
                    public void onNext(Games games) {
                        bindGames(games);
                    }

                    public void bindGames(Games games) {
                        // Missing data becomes an empty list, which makes filterGames show the
                        // empty message.
                        List<Games.Items> items = games.getData() != null ? games.getData().getItems() : null;
                        filterGames(items != null ? items : new ArrayList<Games.Items>(), null);//全部
                    }
                });
    }

    /**
     * Retrying from the error view goes straight to the network.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadGames(false);
        }
    };

    public Observable<Games> fetchNetworkGames() {
        return ApiClient.getInstance().getGames()
                .doOnNext(new Action1<Games>() {
                    @Override
                    public void call(Games games) {
                        // Each network result is cached as JSON under "key_games_new" with a
                        // lifetime argument of 2 * 60, the same key readCache uses.
                        saveGames(games);
                    }

                    public void saveGames(Games games) {
                        if (games != null) {
                            String json = JsonParser.getInstance().getGson().toJson(games);
                            App.getInstance().getCache().put("key_games_new", json, 2 * 60);
                        }
                    }
                });
    }

    public Observable<Games> loadCachedGames(final boolean useCache) {
        // Emits exactly one value, possibly null, then completes, so a null lets concat move on to
        // the network source.
        return Observable.create(new Observable.OnSubscribe<Games>() {
            @Override
            public void call(Subscriber<? super Games> subscriber) {
                readCache(subscriber);
            }

            public void readCache(Subscriber<? super Games> subscriber) {
                if (useCache) {
                    String content = App.getInstance().getCache().getAsString("key_games_new");
                    Logger.debug(content);
                    Gson gson = new Gson();
                    try {
                        // Gson returns null for null content, and malformed JSON throws and is
                        // caught; both paths emit null.
                        Games games = gson.fromJson(content, Games.class);
                        subscriber.onNext(games);
                    } catch (Exception e) {
                        subscriber.onNext(null);
                    }
                } else {
                    subscriber.onNext(null);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * With terms, keeps items whose game name contains terms, ignoring case: "ab" keeps "Abc".
     * Without terms, keeps items whose id is 0 or not numeric, or whose channels count is nonzero.
     * For example, id "12" with 0 channels is dropped, while id "x" fails to parse, stays 0 and is
     * kept.
     */
    public void filterGames(List<Games.Items> gameItems, String terms) {
        games.clear();
        if (terms != null) {
            for (int i = 0, nums = gameItems.size(); i < nums; i++) {
                Games.Items item = gameItems.get(i);
                if (item != null && item.getGame() != null) {
                    String name = item.getGame().getName().toUpperCase();
                    String predicate = terms.toUpperCase();
                    if (name.contains(predicate)) {
                        games.add(item);
                    }
                }
            }
        } else {
            for (int i = 0, nums = gameItems.size(); i < nums; i++) {
                Games.Items item = gameItems.get(i);
                if (item == null || item.getGame() == null) {
                    continue;
                }
                int id = 0;
                try {
                    Object tempId = item.getGame().getId();
                    if (tempId instanceof String) {
                        id = Integer.valueOf(tempId.toString());
                    } else if (tempId instanceof Integer) {
                        id = (int) tempId;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (id == 0 || item.getChannels() != 0) {
                    games.add(item);
                }
            }
        }
        if (games != null && games.size() > 0) {
            if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }
            if (emptyMessageView != null && emptyMessageView.getVisibility() == View.VISIBLE) {
                emptyMessageView.setVisibility(View.GONE);
            }
            // The adapter is built once, and only while activity is set; later calls just notify
            // it of the refilled list.
            if (gameAdapter == null) {
                if (activity != null) {
                    gameAdapter = new GameListAdapter(activity, games, R.layout.item_gridview_game);
                    gameAdapter.setNumColumns(3);
                    gameListView.setAdapter(gameAdapter);
                }
            } else {
                gameAdapter.notifyDataSetChanged();
            }
        } else {
            // The empty state switches to the no-search-result message and shows both views.
            emptyMessageView.setText(R.string.no_search_game_list);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyMessageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void loadData() {
        // Waits 200 ms, then scrolls to the top, resumes the presenter and reloads without the
        // cache.
        ptrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                UiTools.scrollToTop(gameListView);
                resumePresenter();
                loadGames(false);
            }
        }, 200);
    }

    @Override
    public void onTabReselected() {
        super.onTabReselected();
        UiTools.scrollToTop(gameListView);
        // Scrolls up and starts the pull-to-refresh animation through the layout.
        ptrLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetChangeEvent event) {
        if (event != null && resumed) {
            // Types 1 to 4 reload from the network; any other type is ignored.
            switch (event.getType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    resumePresenter();
                    loadGames(false);
                    break;
            }
        }
    }
}
