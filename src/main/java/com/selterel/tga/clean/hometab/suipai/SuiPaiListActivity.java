/*
 * Shows a paged two-column grid of SuipaiStream items for the target string taken from the launch
 * intent. After initComponent injects the presenter and screen helper, initData copies the target
 * in and asks the presenter for the first load. Pull-to-refresh repeats that load with true, and
 * markLoading asks for more with false. Tapping an item whose room is set dispatches a room-jump
 * analytics event tagged with this screen's instance id. A main-thread TabRefreshEvent subscriber
 * can scroll the list back to the top.
 */
package com.selterel.tga.clean.hometab.suipai;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.entity.clean.common.Channel;
import com.selterel.tga.R;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.clean.base.activity.MvpListActivity;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.helper.DataStore;
import com.selterel.tga.clean.hometab.tabdiscover.StreamGridAdapter;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.utils.android.LogUtil;
import com.selterel.utils.common.ObjectUtil;
import com.selterel.utils.android.ScreenUtil;
import com.qtinject.andjump.api.QtInject;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@QtInject
public class SuiPaiListActivity extends MvpListActivity<SuipaiStream, ActivityComponent, SuiPaiListPresenter> implements SuiPaiListView {

    /**
     * createPresenter and getSuiPaiPresenter both return this injected field, so they give null
     * before initComponent has run.
     */
    @Inject
    SuiPaiListPresenter presenter;
    @Inject
    ScreenUtil screenUtil;
    /**
     * Set by createLayoutManager; createAdapter hands whatever this holds at that moment to the
     * adapter.
     */
    GridLayoutManager layoutManager;
    /**
     * Null when the intent carried no arguments; every loadData call passes it unchanged.
     */
    @QtInject
    String target;

    @Inject
    DataStore dataStore;


    @Override
    public SuiPaiListPresenter createPresenter() {
        return getSuiPaiPresenter();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sui_pai_list_layout;
    }

    /**
     * Also stores the adapter in the inherited field that onItemClick reads items from.
     */
    @Override
    protected ListAdapter2<SuipaiStream> createAdapter() {
        // The two-column grid of the discover lists.
        adapter = new StreamGridAdapter(activity, layoutManager, screenUtil, 2);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans, the same column count the adapter is given.
        layoutManager = new GridLayoutManager(this, 2);
        return layoutManager;
    }

    public SuiPaiListPresenter getSuiPaiPresenter() {
        return presenter;
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        getTitleBar().setVisibility(View.VISIBLE);
        getTitleBar().setTitleText(R.string.tab_text_suipai);
        // Adds a 10 dp top gap above the first row, converted to pixels.
        getRecyclerView().setPadding(0,screenUtil.dip2px(10.0F),0,0);
        getTitleBar().setLeftDrawable(getResources().getDrawable(R.drawable.selector_back_arrow_black));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must come before loadData, or the first request goes out with a null target.
        QtSuiPaiListActivity.injectArgs(this);
        presenter.loadData(true, target);
    }

    @Override
    public String getClassName() {
        return "classify_119";
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (null != presenter) {
            presenter.loadData(true, target);
        }
    }

    @Override
    public void markLoading() {
        super.markLoading();
        if (null != presenter) {
            presenter.loadData(false, target);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Only items with a room produce an event; the rest get just the base click handling.
        SuipaiStream stream = adapter.getItem(position);
        if (!ObjectUtil.isNull(stream.getRoom())) {
            EventPayload clickReportData = new EventPayload();

            Channel channel = stream.getRoom();
            if (channel != null) {
                clickReportData.setStreamId(channel.getStream_id());
                clickReportData.setStreamTypes(String.valueOf(channel.getStream_types()));
            }
            // The event carries this activity's instance id as text, the same id onTabRefreshEvent
            // checks incoming events against.
            clickReportData.setEvent(new TabRefreshEvent(String.valueOf(getInstanceId())));
            clickReportData.setSnapshot(stream.getSnapshot());
            // Type "6" (a show room) with the room id as target.
            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder().setContext(activity).
                    setPayload(clickReportData).setType(String.valueOf(6)).setRoomId(channel.getId()).build());
        }

    }

    @Override
    public int getPageSize() {
        // Thirty items per page, reported to the base list class.
        return 30;
    }

    // Reloads the list once a refresh event for this tab has finished.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRefreshEvent(TabRefreshEvent event) {
        LogUtil.debug("onTabRefreshEvent:" + event.isFinish() + "1"+"  event"+event.getUUID()+"---"+getInstanceId()+"--"+event.isFinish());
        if (event.equals(String.valueOf(getInstanceId()))&& event.isFinish()) {
            LogUtil.debug("onTabRefreshEvent:" + event.isFinish() + "2");
            refreshToTop();
        }
    }
}
