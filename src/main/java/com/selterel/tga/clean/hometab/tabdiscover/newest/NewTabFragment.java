/*
 * Shows the newest streams in a three-column grid driven by the injected RecommendPresenter. Two
 * seconds after initData the presenter is tagged "newest" and asked for a fresh load. It is asked
 * again with loadData(true, false) whenever the tab goes invisible, and with loadData(false,
 * false) when load-more starts. Each presenter call is skipped while the presenter is empty. A tap
 * reports a click and dispatches a room jump whose payload holds only a TabRefreshEvent for this
 * tab and the snapshot. A finished TabRefreshEvent for this tab triggers a refresh.
 */
package com.selterel.tga.clean.hometab.tabdiscover.newest;

import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.android.NetworkUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.hometab.tabdiscover.recommend.RecommendPresenter;
import com.selterel.tga.clean.hometab.tabdiscover.recommend.RecommendView;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewTabFragment extends MvpListFragment implements RecommendView {

    @Inject
    RecommendPresenter presenter;

    RecyclerView.LayoutManager layoutManager;

    NewStreamAdapter adapter;

    @Inject
    ScreenUtil screenUtil;


    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Going invisible triggers a load with the same arguments as the initial one.
        if (!ViewUtils.isEmpty(presenter)) {
            presenter.loadData(true, false);
        }
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setContainerBackground(getResources().getColor(R.color.app_bg));
        recyclerView.setPadding(0, screenUtil.dip2px(5.0F), 0, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setBackgroundColor(Color.parseColor("#F8F8F8"));
        if (null != getView()) {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The check runs when the delayed task fires, not when it is posted, and the
                    // tag is set before the load it applies to.
                    if (!ViewUtils.isEmpty(presenter)) {
                        presenter.setTag("newest");
                        presenter.loadData(true, false);
                    }
                }
            }, 2000L);
        }
    }

    @Override
    public String getClassName() {
        // Assigns and returns newestTabNames[0] on every call, including the first, unlike the LBS
        // tab.
        return className = Analytics.ClickReporterConfig.newestTabNames[0];
    }

    @Override
    public void startLoadMore() {
        super.startLoadMore();
        if (!ViewUtils.isEmpty(presenter)) {
            presenter.loadData(false, false);
        }
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Uses three columns here, against two in LbsTabFragment; the adapter receives this
        // manager through the field.
        layoutManager = new GridLayoutManager(activity, 3);
        return layoutManager;
    }

    @Override
    protected ListAdapter2<SuipaiStream> createAdapter() {
        adapter = new NewStreamAdapter(activity, layoutManager, screenUtil);
        return adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        if (!NetworkUtils.isNetworkAvailable(activity)) {// 网络不可用
            DialogUtil.showMessage(activity, activity.getResources().getString(R.string.net_error));
            return;
        }

        // Returns silently for a missing item, or for one without a room, because the room id
        // feeds both the report and the jump target.
        SuipaiStream suipaiStream = adapter.getItem(position);
        if (ViewUtils.isEmpty(suipaiStream) || ViewUtils.isEmpty(suipaiStream.getRoom())) {
            return;
        }

        EventPayload payload = new EventPayload();
        payload.setEvent(new TabRefreshEvent(String.valueOf(getTabId())));
        payload.setSnapshot(suipaiStream.getSnapshot());

        Analytics.reportClick(Analytics.ClickReporterConfig.newestClickEvent, Analytics.buildParams(suipaiStream.getRoom().getId(), position));
        // Empty text when the stream has no game; otherwise the game's id converted to a string.
        String gameId = "";
        if (null != suipaiStream.getGame()) {
            gameId = suipaiStream.getGame().getId().toString();
        }
        AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                .context(activity)
                .game(gameId)
                .type(String.valueOf(6))
                .target(suipaiStream.getRoom().getId())
                .payload(payload)
                .build());
    }


    protected RecommendPresenter getPresenter() {
        return presenter;
    }


    @Override
    public void onBannersLoaded(List<Banner> banners, boolean isRefresh) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRefreshEvent(TabRefreshEvent event) {
        // Only an event for this tab's id that reports itself finished triggers a refresh.
        if (!event.equals(String.valueOf(getTabId())) || !event.isFinish()) return;
        refresh();
    }
}
