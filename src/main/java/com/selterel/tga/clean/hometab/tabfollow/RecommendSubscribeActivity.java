/*
 * Lists streams chosen by a type, a target and a sort order passed in at launch, loaded through an
 * injected RecommendPresenter with a page size of 30. initComponent injects the dependencies and
 * the launch extras. initData then hands the parameters to the presenter and loads with true;
 * refresh and load-more call loadData again. The presenter reports back through the SubscribeView
 * callbacks, which either update one row's follow status or show a toast. Item taps open the
 * stream's room, and follow taps go to the presenter.
 */
package com.selterel.tga.clean.hometab.tabfollow;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.Stream;
import com.selterel.coreviews.dialog.ToastHelper;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.MvpListActivity;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.quickjump.action.StreamClickEvent;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;

/**
 * Description：查看更多订阅
 */
public class RecommendSubscribeActivity extends MvpListActivity implements SubscribeStreamAdapter.ItemClickListener, SubscribeView {

    /**
     * Filled by QtRecommendSubscribeActivity.injectExtras, which writes these package-private
     * fields directly; each stays null when its value was not supplied.
     */
    String hreftype;
    String hreftarget;
    String title;
    String sortby;
    LinearLayoutManager layoutManager;
    ScreenUtil screenUtil;
    /**
     * Set by the injection in initComponent(); createPresenter() returns this field, so it returns
     * null if asked before injection.
     */
    RecommendPresenter presenter;
    private SubscribeStreamAdapter adapter;
    public final int pageSize = 30;

    public RecommendSubscribeActivity() {
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new LinearLayoutManager(activity);
        return layoutManager;
    }

    @Override
    public ListPresenter createPresenter() {
        return getPresenter();
    }

    public RecommendPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        // Dependencies are injected first, then the extras. initData() reads both the presenter
        // and these fields, so both must be in place before it runs.
        createSubComponent().inject(this);
        QtRecommendSubscribeActivity.injectExtras(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The title comes from the launch extras and is null if none was passed.
        setTitle(title);
        if (getTitleBar() != null ) {
            getTitleBar().setVisibility(View.VISIBLE);
            getTitleBar().setLeftDrawable(getResources().getDrawable(R.drawable.selector_back_arrow_black));
        }
        if (presenter != null) {
            // Passes the launch parameters, then loads the first page. true is the same argument
            // onRefresh() uses; checkLoadMore() passes false.
            presenter.setParams(hreftype,hreftarget,sortby);
            presenter.loadData(true);
        }
    }

    @Override
    protected ListAdapter2<Stream> createAdapter() {
        // Reads layoutManager, so createLayoutManager() must run first; otherwise the adapter
        // receives null.
        adapter = new SubscribeStreamAdapter(activity, layoutManager, getPageType());
        return adapter;
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        if (presenter != null) {
        presenter.loadData(true);
        }
    }

    @Override
    public void checkLoadMore() {
        super.checkLoadMore();
        if (!ObjectUtils.isEmpty(presenter)) {
            presenter.loadData(false);
        }
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        if (adapter != null) {
            // The listener is attached only if createAdapter() has already produced the adapter.
            adapter.setItemClickListener(this);
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        if (adapter != null) {
            Stream stream = adapter.getItem(position);
            // Requires the stream, its room and its game. When offline, a toast is shown and
            // nothing opens.
            if (!ObjectUtils.isEmpty(stream) && !ObjectUtils.isEmpty(stream.getRoom(), stream.getGame())) {
                boolean netConnect = RxNetUtil.getInstance(activity).isConnected();
                if (!netConnect) {
                    ToastHelper.show(activity, activity.getString(R.string.net_error));
                } else {
                    StreamClickEvent clickEvent = new StreamClickEvent();
                    // Example: a page whose hashCode() is 12345 tags the click with "12345".
                    clickEvent.setTabRefreshEvent(new TabRefreshEvent(String.valueOf(getPageType())));
                    clickEvent.setCover(stream.getCover()!= null && !"".equals(stream.getCover()) ? stream.getCover() : stream.getSnapshot());
                    clickEvent.setStreamId(stream.getRoom().getStream_id());
                    clickEvent.setNotifyRefresh(true);
                    clickEvent.setStreamType(String.valueOf(stream.getRoom().getStream_type()));
                    AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                            .setContext(activity)
                            .setRoomId(stream.getRoom().getId())
                            .setGameId(stream.getGame().getId()+"")
                            .setPayload(clickEvent)
                            .build());
                }
            }
        }
    }

    @Override
    public void onFollowClick(int followStatus, String tag, int relationId) {
        // An empty tag ignores the tap, being offline shows a toast, and the follow call is
        // skipped when no presenter was injected.
        if (!ObjectUtils.isEmpty(tag)) {
            boolean netConnect = RxNetUtil.getInstance(activity).isConnected();
            if (!netConnect) {
                ToastHelper.show(activity, activity.getString(R.string.net_error));
            } else if (presenter != null) {
                presenter.follow(followStatus, tag, relationId);
            }
        }
    }


    @Override
    public void onStatusChanged(int status, String name) {

    }

    /** This page's own id, carried by a room opened from it so that only this list refreshes. */
    public int getPageType() {
        return hashCode();
    }

    @Override
    public int getPageSize() {
        // Reports the page size of 30 to the base list class.
        return pageSize;
    }

    @Override
    public void onFollowSuccess(int position, int followStatus, int status) {
        // Note the argument order of updateFollowStatus(position, status, followStatus): the row
        // receives the followStatus reported by the presenter.
        updateFollowStatus(position, status, followStatus);
        ToastHelper.show(activity, "关注成功");
    }

    @Override
    public void onRequestError(int errorCode, String errorMsg) {
        ToastHelper.show(this,errorMsg);
    }

    @Override
    public void onUnfollowSuccess(int position, int status) {
        // An unfollow sets the row's follow status to 0.
        updateFollowStatus(position, status, 0);
        ToastHelper.show(activity, "取关成功");
    }



    @Override
    public void onFollowFailed(String errorMsg, int status, int position) {
        // Only status 2 resets the row to follow status 0; every failure still shows the message.
        if (status == 2) {
            updateFollowStatus(position, -1, 0);
        }
        ToastHelper.show(this,errorMsg);
    }



    private void updateFollowStatus(int position, int status, int followStatus) {
        // Ignores positions at or past the item count, and null items. Example: with 5 items,
        // position 5 changes nothing. Only followStatus is written to the item, and the row is
        // then redrawn.
        if (adapter != null && adapter.getItemCount() > position && (adapter.getItem(position) != null)) {
            adapter.getItem(position).setFollowStatus(followStatus);
            adapter.notifyItemChanged(position);
        }
    }
}
