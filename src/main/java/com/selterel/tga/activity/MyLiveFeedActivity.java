/*
 * Lists rooms the user follows, and falls back to the general "top" room list when the user
 * follows no rooms or a first-page load reports no live rooms. It first loads the string of
 * followed room ids; that sets subscribed and noSubscription and starts either fetchFirstPage (top
 * list) or fetchPage (followed rooms). fetchPage picks the fallback inside flatMap and carries the
 * live count and the fallback choice in one-element arrays, which the success callback applies
 * before updating the count line and the list. loadGeneration counts non-append loads so that a
 * load-more response from before a newer load is ignored. A RefreshEvent reloads the followed ids
 * from the start.
 */
package com.selterel.tga.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.selterel.basedomain.entity.DynamicVideoInfo;
import com.selterel.tga.R;
import com.selterel.tga.adapter.BaseListAdapter;
import com.selterel.tga.adapter.DynamicVideoAdapter;
import com.selterel.tga.event.RefreshEvent;
import com.selterel.tga.logic.UpdateLogic;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.bean.entity.ListDynamicRoomInfoByRoomIdsResult;
import com.selterel.tga.utils.RxCommonTransformer;
import com.qtinject.andjump.api.QtInject;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

@QtInject
public class MyLiveFeedActivity extends BasePersonalListActivity<DynamicVideoInfo> {

    private static String TAG = "MyLiveFeedActivity";

    /**
     * Live room count shown in the count line; reset to 0 whenever the followed ids are reloaded.
     */
    private int roomCount = 0;

    private boolean subscribed;//是否已经加载过主播订阅列表
    /**
     * Only checked for emptiness in this class.
     */
    private String subRoomIds;
    /**
     * True when the user follows no rooms or fetchPage fell back to the top list. isEmptyState
     * returns it, so load-mores then page through the top list via fetchFirstPage.
     */
    private boolean noSubscription;
    /**
     * Increased by every non-append load; a load-more response is applied only if the value is
     * still the one it was sent under.
     */
    private int loadGeneration;

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        // The first load goes through loadSubscribedRooms, not requestPage, so the base loading
        // flag is not set for it.
        loadSubscribedRooms();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.user_my_play_back);
    }

    @Override
    protected boolean isEmptyState() {
        return noSubscription;
    }

    @Override
    protected void fetchPage(final boolean loadMore, final int page) {
        // If the ids have not loaded yet, they are loaded instead; that callback sets subscribed
        // before it calls fetchPage again, so the recursion stops there.
        if (!subscribed) {
            loadSubscribedRooms();
            return;
        }
        // One-element arrays let the anonymous Func1, which can only capture final locals, pass
        // values out to the success callback.
        final int[] liveCount = new int[1];
        final boolean[] fallback = new boolean[1];
        Observable<List<DynamicVideoInfo>> observable = dataSource.getSubscribedRoomInfo(page, 20)
                .flatMap(new Func1<ListDynamicRoomInfoByRoomIdsResult, Observable<List<DynamicVideoInfo>>>() {
                    @Override
                    public Observable<List<DynamicVideoInfo>> call(ListDynamicRoomInfoByRoomIdsResult listDynamicRoomInfoByRoomIdsResult) {
                        return toPageObservable(listDynamicRoomInfoByRoomIdsResult);
                    }

                    public Observable<List<DynamicVideoInfo>> toPageObservable(ListDynamicRoomInfoByRoomIdsResult listDynamicRoomInfoByRoomIdsResult) {
                        int livingRoomCount = listDynamicRoomInfoByRoomIdsResult.LivingRoomCount;
                        List<DynamicVideoInfo> data = listDynamicRoomInfoByRoomIdsResult.Data;

                        // These values are recorded inside the flatMap and copied to the fields by
                        // onSuccess, on the main thread, before updateCountView.
                        liveCount[0] = livingRoomCount;
                        fallback[0] = false;


                        Observable<List<DynamicVideoInfo>> ret = null;
                        // Only a first-page load with zero live rooms falls back; a load-more with
                        // zero live rooms returns its data unchanged.
                        if (livingRoomCount == 0 && !loadMore) {
                            fallback[0] = true;
                            // page here is the request parameter, not the field, which onSuccess
                            // resets. The first argument is page * 20.
                            ret = dataSource.getRoomList(page * 20, 20, "top");
                        } else {
                            ret = Observable.just(data);
                        }
                        return ret;
                    }
                });
        subscribeObservable(observable, loadMore, new Action0() {
            @Override
            public void call() {
                roomCount = liveCount[0];
                // A non-fallback response clears noSubscription, so the screen returns to the
                // followed-room feed.
                noSubscription = fallback[0];
                if (fallback[0]) {
                    // Resets the page field, so later load-mores page through the top list.
                    // Example: the next load-more goes through fetchFirstPage with page 1 and asks
                    // for offset 20.
                    MyLiveFeedActivity.this.page = getStartPage();
                }
            }
        });
    }

    /**
     * count is used only when unSubscription is false, where it fills the format string of the
     * live count text.
     */
    private void updateCountView(boolean unSubscription, int count) {
        if (unSubscription) {
            setCountText(getString(R.string.live_room_no_sub), true);
            setCountColor(R.color.tv_none_live);
        } else {
            setCountText(String.format(getString(R.string.live_room_count), count), true);
            setCountColor(R.color.black);
        }
    }

    @Override
    protected void fetchFirstPage(final boolean loadMore, int page) {
        // Offset-based: page 2 asks for 20 rooms starting at 40.
        Observable<List<DynamicVideoInfo>> observable = dataSource.getRoomList(page * 20, 20, "top");
        subscribeObservable(observable, loadMore);
    }

    private void subscribeObservable(Observable<List<DynamicVideoInfo>> observable, final boolean loadMore) {
        subscribeObservable(observable, loadMore, null);
    }

    private void subscribeObservable(Observable<List<DynamicVideoInfo>> observable, final boolean loadMore,
                                     final Action0 applyState) {
        if (!loadMore) {
            // Example: a load-more sent under generation 3, followed by a refresh that makes it 4,
            // is dropped when it returns because 3 != 4. Dropped responses do not call
            // onDataLoaded.
            loadGeneration++;
        }
        final int generation = loadGeneration;
        Subscription subscription = observable
                .compose(new RxCommonTransformer<List<DynamicVideoInfo>>())
                .subscribe(new Action1<List<DynamicVideoInfo>>() {
                               @Override
                               public void call(List<DynamicVideoInfo> data) {
                                   onSuccess(data);
                               }

                               public void onSuccess(List<DynamicVideoInfo> data) {
                                   // The count text uses the roomCount and noSubscription values
                                   // from the latest response, before the list is updated.
                                   // A load-more sent before the latest refresh is dropped.
                                   if (loadMore && generation != loadGeneration) {
                                       return;
                                   }
                                   if (applyState != null) {
                                       applyState.call();
                                   }
                                   updateCountView(noSubscription, roomCount);
                                   onDataLoaded(data, loadMore, true);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   onError(throwable);
                               }

                               public void onError(Throwable throwable) {
                                   onDataLoaded(null, loadMore, false);
                               }
                           }

                );
        addSubscription(subscription);
    }

    /**
     * 加载关注id列表
     */
    private void loadSubscribedRooms() {
        calls.add(ApiClient.getInstance().getUserSubRoomIds(new ApiCallback() {
            @Override
            public void success(Object responseObject, Response response) throws Exception {
                handleSuccess((String) responseObject, response);
            }

            public void handleSuccess(String s, Response response) throws Exception {
                // The base callback runs first, before the response is parsed.
                super.success(s, response);
                subRoomIds = UpdateLogic.parseUserSubRoomIds(s);
                // Both a null and an empty id string count as no followed rooms.
                noSubscription = TextUtils.isEmpty(subRoomIds);
                // The page and count are reset before either fetch, so a reload always starts from
                // the start page.
                page = getStartPage();
                roomCount = 0;
                // Set before fetchPage runs, so fetchPage goes to the network and does not call
                // back into this method.
                subscribed = true;
                if (noSubscription) {
                    fetchFirstPage(false, page);
                } else {
                    fetchPage(false, page);
                }
            }
            @Override
            public void failure(int failureTag, Object message) throws Exception {
                super.failure(failureTag, message);
                // On failure only the refresh header is ended; subscribed and noSubscription keep
                // their previous values.
                onRefreshResult(false);
            }
        }));
    }

    @Override
    protected BaseListAdapter<DynamicVideoInfo> createAdapter() {
        DynamicVideoAdapter feedAdapter = new DynamicVideoAdapter(null, this);
        feedAdapter.setMode(1);
        // The base class stores the returned adapter, and this line also attaches it to the list.
        listView.setAdapter(feedAdapter);
        return feedAdapter;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Reloading the ids resets the page and count and does not go through requestPage.
        loadSubscribedRooms();
    }

}
