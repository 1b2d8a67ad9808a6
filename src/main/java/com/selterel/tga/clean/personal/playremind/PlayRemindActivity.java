/*
 * Shows a paged list of subscriptions for go-live reminders, with a header switch that turns every
 * reminder on or off at once. The presenter loads pages and calls back onSubscriptionResult. That
 * method appends items to the shared subscriptions list and, for the first non-empty result after
 * a refresh, hands the remind state and that list to the adapter. Refresh (resetNoMoreToast) and
 * load-more (markLoading) both go through presenter.loadData, with true for a refresh and false
 * for the next page. Toggling the header switch updates the adapter at once and then asks the
 * presenter to apply the change.
 */
package com.selterel.tga.clean.personal.playremind;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.SubscriptionResult;
import com.selterel.basedomain.entity.clean.Subsctiption;
import com.selterel.coreviews.recycler.adapter.BaseListAdapter;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.MvpListActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlayRemindActivity extends MvpListActivity implements PlayRemindHeadView.OnAllClickListener, PlayRemindAdapter.OnAdapterListener,PlayRemindView {
    @Inject
    ScreenUtil screenUtil;
    @Inject
    PlayRemindPresenter presenter;
    private PlayRemindAdapter adapter;
    private PlayRemindHeadView headView;
    LinearLayoutManager layoutManager;
    private List<Subsctiption> subscriptions = new ArrayList<>();
    private boolean firstLoad=true;
    @Override
    public BasePresenter2 createPresenter() {
        return getPlayRemindPresenter();
    }

    public PlayRemindPresenter getPlayRemindPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Fills the @Inject fields. The presenter stays null until this has run, which is why the
        // paging methods below check it before use.
        createSubComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The manager is kept in the field because createAdapter passes layoutManager to
        // PlayRemindAdapter, so the field holds a value only once this has run.
        return layoutManager = new LinearLayoutManager(this);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // true asks for the first page as a refresh, so onSubscriptionResult clears the list and
        // sets the header switch from the result.
        presenter.loadData(true);
        getTitleBar().setVisibility(View.VISIBLE);
        getTitleBar().setLeftDrawable(getResources().getDrawable(R.drawable.selector_back_arrow_black));
        refreshLayout.setRefreshEnabled(true);

        setTitle("开播提醒");
    }

    @Override
    protected BaseListAdapter<Subsctiption> createAdapter() {
        // Kept in a field so that results and switch changes can reach the adapter; afterCreate
        // also registers this activity as its listener.
        adapter = new PlayRemindAdapter(activity,layoutManager,getInstanceId());
        return adapter;
    }

@Override
    public void markLoading() {
        super.markLoading();
        // Load-more path: false asks for the next page, whose items onSubscriptionResult appends
        // to the existing list.
        if (!ViewUtils.isNull(presenter)) {
            presenter.loadData(false);
        }
    }

    @Override
    public void resetNoMoreToast() {
        super.resetNoMoreToast();
        if (presenter != null) {
            // Refresh path: the next result clears the list and resets firstLoad before it adds
            // anything.
            presenter.loadData(true);
        }
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        if (adapter != null) {
            adapter.setOnAdapterListener(this);
        }
    }

    public void addFootView() {
    }

    public void shouldShowEmpty() {
    }

public void onNoMoreData() {
}

    @Override
    public void onSubscriptionResult(SubscriptionResult subscription, boolean isRefresh) {
        // When the list, the result, its enable flag or the adapter is null, the whole result is
        // dropped, and the header is neither created nor updated.
        if (!ViewUtils.isNull(subscriptions,subscription)&&!ViewUtils.isNull(subscription.getEnableRemind(), adapter)) {
            // A refresh starts the list again from its first page.
            if (isRefresh) {
                subscriptions.clear();
                firstLoad = true;
            }
            // The header's switch starts from the server flag, and a refresh sets it again. Only 1
            // shows as on.
            if (headView == null) {
                // The header is created once, on the first accepted result, and then reused; later
                // non-refresh pages leave its switch as it is.
                headView = new PlayRemindHeadView(activity, subscription.getEnableRemind());
                adapter.addHeaderView(headView);
                headView.setAllClickListener(this);
            } else if (isRefresh) {
                headView.setSwitchState(subscription.getEnableRemind());
            }
            // Example: a refresh returns 10 items with enable flag 1, so the list holds 10,
            // firstLoad becomes false and the adapter gets true. The next page adds 10 more,
            // giving 20, without another adapter call. An empty page leaves firstLoad true, so a
            // later non-empty page still sets the state.
            if (!ViewUtils.isNull(subscription.getData()) && !subscription.getData().isEmpty()) {
                for (int i = 0; i < subscription.getData().size(); i++) {
                    // Items are appended here. A refresh clears subscriptions, so it holds the
                    // pages loaded since then.
                    subscriptions.add(subscription.getData().get(i));
                }
                // Only the first non-empty result since a refresh pushes the remind state to the
                // adapter. Later pages are appended without it.
                if (firstLoad){
                    firstLoad=false;
                adapter.setRemindState(subscription.getEnableRemind()==1,subscriptions);
                }
            }

        }
    }

    @Override
    public void onSwitchChanged(boolean b) {
        if (adapter!=null) {
            // The adapter is updated before the server call, so the rows show the new state
            // without waiting for a reply.
            adapter.setRemindState(b,subscriptions);
        }
        if (presenter != null) {
            presenter.switchAllRemind(b, 1,1);
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void requestPage(boolean isRefresh, int pageNo) {
        if (presenter != null) {
            // The page number is sent as a string built by concatenation, so page 2 becomes "2".
            presenter.requestRemindPage(isRefresh, ""+pageNo,1,1);
        }
    }
}
