/*
 * Lists the user's subscriptions page by page on top of BasePersonalListActivity, and shows a
 * recommended list when the user has none. fetchPage requests 20 subscriptions and records the
 * server's total count. When that count is zero on a non-refresh load, it switches to the
 * recommend list from page 1 and sets emptyFallback. subscribeList passes either stream to
 * onDataLoaded and updates the count subtitle and empty hint. Subscribe and unsubscribe taps call
 * the API, flip the item's flag in place, post SubscriptionChangedEvent and adjust
 * subscriptionCount; reaching zero loads recommendations through fetchFirstPage.
 */
package com.selterel.tga.activity;

import android.os.Bundle;

import com.selterel.basedomain.entity.Subsctiption;
import com.selterel.tga.R;
import com.selterel.tga.adapter.BaseListAdapter;
import com.selterel.tga.adapter.SubscriptionAdapter;
import com.selterel.tga.event.SubscriptionChangedEvent;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.bean.entity.Subscriptionresult;
import com.selterel.tga.utils.RxCommonTransformer;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.utils.android.Logger;
import com.qtinject.andjump.api.QtInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 我的订阅列表
 */
@QtInject
public class MySubscribeActivity extends BasePersonalListActivity<Subsctiption> implements SubscriptionAdapter.OnSubscriptionClickListener {

    private static String TAG = "MySubscribeActivity";
    private SubscriptionAdapter subscriptionAdapter;
    /**
     * Starts as the server's Count and then moves by one on each successful subscribe or
     * unsubscribe. updateCountText keeps it from showing below 0.
     */
    private int subscriptionCount = 0;

    /**
     * True while the list shows recommendations instead of subscriptions. It is set in fetchPage's
     * flatMap or in unsubscribe, and read by isEmptyState and subscribeList.
     */
    private volatile boolean emptyFallback;

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        // page is the base class's current page, which getStartPage makes 1-based here.
        fetchPage(false, page);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.user_my_subscription);
    }

    @Override
    protected boolean isEmptyState() {
        return emptyFallback;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubscriptionChangedEvent event) {
    }

    @Override
    protected void fetchPage(final boolean refresh, final int page) {

        // Requests 20 subscriptions for this page, then decides in flatMap whether to keep them or
        // replace them with recommendations.
        Observable<List<Subsctiption>> persistData = dataSource.getSubscriptions(page, 20, 0, 0)
                .flatMap(new Func1<Object, Observable<List<Subsctiption>>>() {
            @Override
            public Observable<List<Subsctiption>> call(Object object) {
                // A null result counts as zero subscriptions with an empty list.
                Subscriptionresult pd = (Subscriptionresult) object;
                List<Subsctiption> persistData = new ArrayList<>();
                int count = 0;
                if (pd != null) {
                    persistData = pd.Data;
                    count = pd.Count;
                }
                // The count is stored before the fallback check, so updateCountText in the
                // subscriber shows 0 when the fallback is used.
                subscriptionCount = count;
                Observable<List<Subsctiption>> rs;
                // 没有订阅时改为加载推荐列表
                if (count == 0 && !refresh) {
                    MySubscribeActivity.this.page = getStartPage();
                    emptyFallback = true;
                    rs = dataSource.getRecommendList(MySubscribeActivity.this.page, 20, 0, 0);
                } else {
                    emptyFallback = false;
                    rs = Observable.just(persistData);
                }
                return rs;
            }
        });


        subscribeList(persistData, refresh);
    }

    @Override
    protected void fetchFirstPage(boolean refresh, int page) {
        // Always loads recommendations, used once the user's last subscription is removed.
        Observable<List<Subsctiption>> persistData = dataSource.getRecommendList(page, 20, 0, 0);
        subscribeList(persistData, refresh);
    }

    private void subscribeList(Observable<List<Subsctiption>> listObservable, final boolean refresh) {
        addSubscription(listObservable.compose(new RxCommonTransformer<List<Subsctiption>>()).subscribe(new Action1<List<Subsctiption>>() {
            @Override
            public void call(List<Subsctiption> data) {
                // The flatMap sets emptyFallback before this callback receives data, so the hint
                // matches the list being shown.
                if (emptyFallback) {
                    setCountText(getString(R.string.sub_empty), true);
                } else {
                    // 清除提示
                    setCountText(null, false);
                }
                updateCountText();
                onDataLoaded(data, refresh, true);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any error is reported to the base class as a failed load with no data.
                onDataLoaded(null, refresh, false);
            }
        }));
    }


    private void subscribe(final int position, final Subsctiption subsctiption) {

        // A missing item or room id 0 sends no request.
        if (subsctiption == null || subsctiption.getRoomId() == 0) return;
        calls.add(dataSource.subscribe(subsctiption.getRoomId(), new ApiCallback<String>() {
            @Override
            public void success(String s, Response response) throws Exception {
                super.success(s, response);
                boolean success = false;
                // The result counts as success only if the JSON has a "success" key that is true.
                // A missing key shows the error toast.
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("success")) {
                    success = jsonObject.getBoolean("success");
                }
                if (success) {
                    ToastUtil.showToast(R.string.subscribe_success);
                    EventBus.getDefault().post(new SubscriptionChangedEvent());
                    // 静默更新
                    subsctiption.setIsSubscription(true);
                    subscriptionAdapter.notifyDataSetChanged();
                    subscriptionCount++;
                    updateCountText();
                } else {
                    ToastUtil.showToast(R.string.operation_error);
                }

            }

            @Override
            public void failure(int errorCode, Object error) throws Exception {
                super.failure(errorCode, error);
                ToastUtil.showToast(R.string.operation_error);
            }
        }));
    }

    private void unsubscribe(final int position, final Subsctiption subsctiption) {

        if (subsctiption == null) return;
        calls.add(dataSource.unsubscribe(subsctiption.getRoomId(), new ApiCallback<String>() {
            @Override
            public void success(String s, Response response) throws Exception {
                super.success(s, response);
                boolean success = false;
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("success")) {
                    success = jsonObject.getBoolean("success");
                }
                if (success) {
                    ToastUtil.showToast(R.string.subscribe_error);
                    EventBus.getDefault().post(new SubscriptionChangedEvent());
                    // 静默更新
                    subsctiption.setIsSubscription(false);
                    subscriptionAdapter.notifyDataSetChanged();
                    subscriptionCount--;
                    updateCountText();
                    // Removing the last subscription switches the list to recommendations from
                    // page 1. The hint is set now, and set again when that data arrives in
                    // subscribeList.
                    if (subscriptionCount == 0) {
                        page = getStartPage();
                        emptyFallback = true;
                        fetchFirstPage(false, page);
                        setCountText(getString(R.string.sub_empty), true);
                    }
                } else {
                    ToastUtil.showToast(R.string.operation_error);
                }

            }

            @Override
            public void failure(int errorCode, Object error) throws Exception {
                super.failure(errorCode, error);
                ToastUtil.showToast(R.string.operation_error);
            }
        }));
    }

    @Override
    protected BaseListAdapter<Subsctiption> createAdapter() {
        // Created without data and attached to the list here. The reference is kept so the
        // subscribe callbacks can redraw after changing an item.
        subscriptionAdapter = new SubscriptionAdapter(null, this);
        listView.setAdapter(subscriptionAdapter);
        subscriptionAdapter.setListener(this);
        return subscriptionAdapter;
    }

    @Override
    public void onSubscribeClick(final int position, final Subsctiption subsctiption) {

        if (subsctiption == null) return;
        // The item's current flag picks the action, so each tap toggles it.
        if (!subsctiption.isSubscription()) {
            subscribe(position, subsctiption);
        } else {
            unsubscribe(position, subsctiption);
        }
    }

    @Override
    public void onItemClick(Subsctiption subsctiption) {
        if (subsctiption == null) {
            return;
        }
        // Only live rooms are opened; other rooms show a "not live" toast.
        if (subsctiption.isLive()) {
            Logger.debug(" live source type -----------"+ subsctiption.getLiveSourceType() + ", subsctiption info : "+subsctiption.toString());
            AnalyticsDispatcher.jumpToRoom(subsctiption.getRoomId(), this);

        } else {
            ToastUtil.showToast(this, getString( R.string.sub_not_onlive));
        }
    }

    @Override
    protected int getStartPage() {
        // Pages are numbered from 1, and both fallback paths reset page to this value.
        return 1;
    }

    private void updateCountText() {
        // Clamped so a count taken below zero by unsubscribes is shown, and kept, as 0.
        if (subscriptionCount < 0) {
            subscriptionCount = 0;
        }
        setSubtitle(String.format(getString(R.string.my_sub_count), subscriptionCount));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
