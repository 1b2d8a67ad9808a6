/*
 * Shows the game list tab with a cache-first load. reload reads the cached JSON under "key_games":
 * when there is any, it is shown at once, and otherwise the list is fetched from the network. A
 * successful fetch with items writes the JSON to the cache and shows it. A failed fetch reads the
 * cache again only to decide whether to show the error view. filterAndShow parses the JSON again,
 * filters it into the games list shared with the adapter, and switches between the grid and the
 * empty message.
 */
package com.selterel.tga.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import cn.calvavel.ptrlayout.PluPtrHeaderView;
import cn.calvavel.ptrlayout.PtrFrameLayout;
import cn.calvavel.ptrlayout.PtrState;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selterel.basedomain.entity.Games;
import com.selterel.tga.R;
import com.selterel.tga.adapter.GameGridAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseFragment;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.api.GiftApi;
import com.selterel.tga.utils.PluLogUtil;
import com.selterel.tga.utils.RxRunnable;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UiTools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class TabGameFragment extends BaseFragment {

    private final String TAG = TabGameFragment.class.getSimpleName();

    private ListView gameList;
    private View emptyLayout;
    private TextView emptyMsg;
    private GameGridAdapter adapter;
    private PtrFrameLayout refreshLayout;

    /**
     * Shared with GameGridAdapter, so filterAndShow rebuilds it in place and only notifies the
     * adapter.
     */
    private List<Games.Items> games = new ArrayList<>();
    private long lastUpdate = System.currentTimeMillis();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game;
    }


    @Override
    protected void initView(View view) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitle(getString(R.string.tab_text_game));
        showLoading();
        gameList = (ListView) view.findViewById(R.id.game_list_view);
        gameList.setMotionEventSplittingEnabled(false);
        refreshLayout = (PtrFrameLayout) view.findViewById(R.id.ptrLayout);
        new PluPtrHeaderView(getActivity()).setPageKey("tab2");
        // Pull-to-refresh waits 200 ms before starting the refresh and the network fetch.
        refreshLayout.setOnRefreshListener(new PtrFrameLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefreshStart();
                        fetchGames();
                    }
                }, 200);

            }
        });
        emptyLayout = view.findViewById(R.id.emptyLayout);
        emptyMsg = (TextView) emptyLayout.findViewById(R.id.lee_empty_msg);
        emptyMsg.setText(R.string.no_game_list);
        // Tapping the empty message starts the cache-first load again.
        emptyMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        reload();
        setPageTag(TAG);
    }

    /**
     * Hides the empty state and then reads the cache with fromCache true, which falls back to the
     * network when the cache is empty.
     */
    public void reload() {
        hideEmptyView();
        loadFromCache(true);
    }

    /**
     * Hides only views that are currently visible and tolerates views that are not set yet.
     */
    public void hideEmptyView() {
        if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (emptyMsg != null && emptyMsg.getVisibility() == View.VISIBLE) {
            emptyMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the empty state before the request; success ends the refresh as a success, and failure
     * ends it as a failure.
     */
    public void fetchGames() {
        hideEmptyView();
        ApiClient.getInstance().getGames(new ApiCallback<Games>() {
            @Override
            public void success(Games data, Response response) throws Exception {
                super.success(data, response);
                hideLoading();
                hideError();

                if (refreshLayout != null) {
                    refreshLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
                }
                // An empty or missing item list leaves the shown games and the cache as they are.
                Games.Data data1 = data.getData();
                if (data1 != null) {
                    List<Games.Items> dataList = data1.getItems();
                    if (dataList != null && dataList.size() > 0) {
                        // The items are stored as JSON with the API's Gson, and filterAndShow
                        // reads the same string back, so the cache and the display use one format.
                        String jsonStr = GiftApi.getInstance().getGson().toJson(dataList);
                        saveCache(jsonStr);
                        filterAndShow(jsonStr, null);
                    }


                }


            }

            @Override
            public void failure(int code, Object obj) throws Exception {
                super.failure(code, obj);
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete(PtrState.REFRESH_FAILURE);
                }

                hideLoading();
                ToastUtil.showToast(getActivity(), getString(R.string.network_error), 0);

                // With fromCache false the cache is only checked: an empty cache shows the retry
                // view, and a non-empty one leaves the current list unchanged.
                loadFromCache(false);
            }
        });
    }

    /**
     * Reads the cache on a background task and acts on the result in onNext; fromCache picks
     * between "show or fetch" and "error if empty".
     */
    public void loadFromCache(final boolean fromCache) {
        RxRunnable<String> runnable = new RxRunnable<String>() {
            // Shadows the parameter; it is filled from objs[0] in doInBackground, which receives
            // the value passed to setParams below.
            boolean fromCache;

            @Override
            protected String doInBackground(Object... objs) throws Exception {
                fromCache = ((boolean) objs[0]);
                String result = App.getInstance().getCache().getAsString("key_games");
                // A missing entry becomes an empty string, so onNext treats "not cached" and
                // "cached empty" the same way.
                return result == null ? "" : result;
            }

            @Override
            public void onNext(String result) {
                super.onNext(result);
                if (fromCache) {
                    if (!TextUtils.isEmpty(result)) {
                        PluLogUtil.log("-----TabGame hiDELODING");
                        hideLoading();
                        filterAndShow(result, null);
                    } else {
                        fetchGames();
                    }
                } else {
                    if (TextUtils.isEmpty(result)) {
                        showError(retryListener);
                    }
                }
            }
        };

        // Passes the flag as the task's only parameter.
        runnable.setParams(fromCache);
        RxUtils.executeTask(runnable);
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            fetchGames();
        }
    };

    /**
     * Writes the JSON string under "key_games" on a background task, with 120 as the third
     * argument to put.
     */
    public void saveCache(String games) {
        RxRunnable runnable = new RxRunnable() {
            @Override
            protected Object doInBackground(Object... objs) throws Exception {
                App.getInstance().getCache().put("key_games", String.valueOf(objs[0]), 120);
                return super.doInBackground(objs);
            }
        };

        runnable.setParams(games);
        RxUtils.executeTask(runnable);
    }

    /**
     * Rebuilds the shown list from the JSON array. A search text keeps games whose name contains
     * it, ignoring case; null keeps every game except those with no game object or with a
     * non-zero id and zero channels.
     */
    public void filterAndShow(String jsonStr, String searchText) {
        // Cleared first so each call replaces the shown games instead of adding to them.
        games.clear();
        Gson gson = new Gson();
        List<Games.Items> newItems = gson.fromJson(jsonStr, new TypeToken<List<Games.Items>>() {
        }.getType());

        // The search branch also skips null entries; the branch with no search filters on the
        // game's id and channels.
        if (searchText != null) {
            int size = newItems.size();
            String keyWord = searchText;
            for (int i = 0; i < size; i++) {
                Games.Items items = newItems.get(i);
                if (items == null) {
                    continue;
                }

                if (items.getGame() == null) {
                    continue;
                }
                String newName = items.getGame().getName().toUpperCase();
                // Upper-casing both sides makes the match ignore case, e.g. "dota" matches a game
                // named "DOTA 2".
                keyWord = keyWord.toUpperCase();
                if (newName.contains(keyWord)) {
                    games.add(items);
                }
            }
        } else {

            int size = newItems.size();
            for (int i = 0; i < size; i++) {
                Games.Items items = newItems.get(i);
                if (items.getGame() == null) {
                    continue;
                }
                int id;
                try {
                    // The id may arrive as a String or an Integer; a numeric string is parsed, and
                    // any other type counts as 0.
                    Object obj = items.getGame().getId();
                    id = obj instanceof String
                            ? Integer.valueOf(obj.toString())
                            : (obj instanceof Integer ? (Integer) obj : 0);

                } catch (NumberFormatException e) {
                    // An id string that is not a number also counts as 0.
                    e.printStackTrace();
                    id = 0;
                }

                // An id of 0 is always kept; a non-zero id is kept only with a non-zero channel
                // count, so id "12" with 0 channels is dropped.
                if (id == 0) {
                    games.add(items);
                } else {
                    if (items.getChannels() != 0) {
                        games.add(items);
                    }
                }
            }

        }


        // A non-empty result hides the empty state and either builds the 3-column adapter or
        // notifies the existing one.
        if (games != null && games.size() > 0) {
            if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }
            if (emptyMsg != null && emptyMsg.getVisibility() == View.VISIBLE) {
                emptyMsg.setVisibility(View.GONE);
            }
            if (adapter == null) {
                // Without a context no adapter is built, and the filtered games show once a later
                // call finds a context.
                if (context != null) {
                    adapter = new GameGridAdapter(context, games, R.layout.item_gridview_game);
                    adapter.setNumColumns(3);
                    gameList.setAdapter(adapter);
                }
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty result replaces the initial empty text with the search-result message and
            // shows the empty state.
            emptyMsg.setText(R.string.no_search_game_list);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyMsg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Waits 200 ms, then scrolls to the top, starts the refresh indicator and fetches from the
     * network.
     */
    @Override
    protected void refreshData() {
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                UiTools.scrollToTop(gameList);
                onRefreshStart();

                fetchGames();
            }
        }, 200);
    }

    /**
     * Reselecting the tab scrolls to the top and starts the pull-to-refresh by code.
     */
    @Override
    public void onTabReselected() {
        super.onTabReselected();
        UiTools.scrollToTop(gameList);
        refreshLayout.autoRefresh();
    }

}
