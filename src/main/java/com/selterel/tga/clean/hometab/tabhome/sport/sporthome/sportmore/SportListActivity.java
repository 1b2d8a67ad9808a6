/*
 * Shows a two-column grid of streams for one category, identified by rid and titled with name.
 * initTitleBar binds both values from the launch Intent through QtSportListActivity; rid is set
 * nowhere else, so initData hands the presenter a null rid unless binding has already run.
 * resetNoMoreToast sets the presenter's refresh flag to true and markLoading sets it to false.
 * Tapping an item dispatches a room jump carrying a TabRefreshEvent tagged with this instance's
 * id, and reports the click. onTabRefreshEvent scrolls back to the top when a matching event
 * arrives finished.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.selterel.basedomain.entity.clean.common.Room;
import com.selterel.basedomain.entity.Stream;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.datareport.util.ReportParams;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpListActivity;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SportListActivity extends MvpListActivity implements CommentPresenter {

    ScreenUtil screenUtil;

    GridLayoutManager layoutManager;

    @Override
    public BasePresenter2 createPresenter() {
        // Returns the field rather than building a presenter, so the result is null if the field
        // has not been filled by the time the base class asks for it.
        return getPresenter();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    /**
     * Not assigned in this class; every use below checks it for null first.
     */
    SportListPresenter presenter;

    @Override
    protected ListAdapter2<Stream> createAdapter() {
        // The adapter receives the grid layout manager field, which stays null until
        // createLayoutManager has run.
        adapter = new SportListAdapter(activity, layoutManager, screenUtil);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new GridLayoutManager(this, 2);
        return layoutManager;
    }

    String rid;
    String name;

    public SportListPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        QtSportListActivity.bindArgs(this);
        getTitleBar().setVisibility(View.VISIBLE);
        // Shows fixed text until a name has been bound.
        getTitleBar().setTitleText(name == null ? "\u52a0\u8f7d\u4e2d" : name);
        getTitleBar().setLeftDrawable(getResources().getDrawable(R.drawable.selector_back_arrow_black));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (presenter != null) {
            presenter.setRid(rid);
            presenter.setRefresh(true);
        }
    }

    @Override
    public String getClassName() {
        // For example, rid "12" gives "cat_12_list", and a null rid gives "cat_null_list".
        return "cat_" + rid + "_list";
    }

    @Override
    public void resetNoMoreToast() {
        super.resetNoMoreToast();
        if (presenter != null) {
            presenter.setRefresh(true);
        }
    }

    @Override
    public void markLoading() {
        super.markLoading();
        if (presenter != null) {
            presenter.setRefresh(false);
        }
    }

    @Override
    public void onItemClick2(View view, int pos) {
        super.onItemClick2(view, pos);
        Stream stream = (Stream) adapter.getItem(pos);
        // Returns early when there is no stream or when ViewUtils.isNull reports its room as
        // empty.
        if (stream == null || ViewUtils.isNull(stream.getRoom())) return;
        EventPayload payload = new EventPayload();
        Room room = stream.getRoom();
        if (room != null) {
            // The event carries this activity's instance id as a string, which onTabRefreshEvent
            // later matches against.
            payload.setRefreshEvent(new TabRefreshEvent(String.valueOf(getInstanceId())));
            // Uses the snapshot when the cover is null or empty.
            payload.setCover(TextUtils.isEmpty(room.getCover()) ? room.getSnapshot() : room.getCover());
            payload.setShowCover(true);
            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder().setContext(activity).setRoomId(room.getRoomid()).setGameId(room.getGameid()).setPayload(payload).build());

            //数据上报
            JSONObject clickJsObject = new JSONObject();
            ReportParams.put(clickJsObject, "cat_id", String.valueOf(room.getGameid()));
            // index is the adapter position that was tapped, and cat_id is the room's game id
            // written as a string.
            ReportParams.put(clickJsObject, "index", pos);
            ReportParams.put(clickJsObject, "roomid", room.getRoomid());
            Analytics.reportItemClick(clickJsObject.toString(),room.getGameid());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRefreshEvent(TabRefreshEvent event) {
        LogUtil2.debug("onTabRefreshEvent:" + event.isFinish() + "1" + "  event" + event.getUUID() + "---" + getInstanceId() + "--" + event.isFinish());
        // Only an event that equals this instance's id string and reports finished scrolls the
        // list back to the top.
        if (event.equals(String.valueOf(getInstanceId()))) {
            if (event.isFinish()) {
                LogUtil2.debug("onTabRefreshEvent:" + event.isFinish() + "2");
                refreshToTop();
            }
        }

    }
}
