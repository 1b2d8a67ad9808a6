/*
 * Screen that lists newbie tasks vertically; the presenter loads them on start and again on error
 * retry. The list adapter is a TaskListView flagged as newbie and wired to the item listener of a
 * TaskViewHelper built over the refresh layout. The activity subscribes to RedPointEvent, so a
 * task completed elsewhere, as in TaskResultDiaFragment, is dropped from the list. Once no tasks
 * remain, the empty view is shown.
 */
package com.selterel.tga.clean.usertask.newhandtask;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.basedomain.entity.UserTaskBean;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpListActivity;
import com.selterel.tga.clean.sportsroom.guide.ScreenMetrics;
import com.selterel.tga.clean.view.roomtaskview.TaskListView;
import com.selterel.tga.clean.view.roomtaskview.TaskViewHelper;
import com.selterel.tga.event.RedPointEvent;
import com.selterel.utils.android.ScreenUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewbieTaskActivity extends MvpListActivity implements NewbieTaskView {

    /**
     * Returned by createPresenter and used for each loadData call.
     */
    NewbieTaskPresenter presenter;


    private TaskViewHelper roomTaskView;

    @Override
    public BasePresenter2 createPresenter() {
        return getNewbieTaskPresenter();
    }

    public NewbieTaskPresenter getNewbieTaskPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Hands this activity to the sub-component for injection after the base component setup
        // has run.
        createSubComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected ListAdapter2<UserTaskBean.MissionViewModelListBean> createAdapter() {
        // Reads roomTaskView, so setupLayout must have created it before the adapter is requested.
        TaskListView view = new TaskListView(activity, layoutManager);
        view.setNewbieTask(true);
        view.setItemListener(roomTaskView.getItemListener());
        return view;
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        roomTaskView = new TaskViewHelper(refreshLayout, this);
        // Offset is 50dp plus the status bar height. At 3x density with a 72px bar, that is 150px
        // + 72px = 222px.
        roomTaskView.setTopOffset(ScreenMetrics.dpToPx(this, 50) + ScreenUtil.getStatusBarHeight(this));

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.new_hand_task));
        getTitleBar().setLeftDrawable(getResources().getDrawable(R.drawable.selector_back_arrow_black));
        getRecyclerView().setBackground(null);
        // Customises the shared empty-state view with this screen's message and a 160x96dp image
        // centred inside its bounds.
        View emptyView = statusContainer.getStatusView(CommonContainer.Status.EMPTY);
        TextView tv = (TextView) emptyView.findViewById(R.id.tvErrorMsg);
        tv.setText("真棒~当前任务已经做完啦!");
        ImageView iv = (ImageView) emptyView.findViewById(R.id.empty_icon);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ViewGroup.LayoutParams llp = iv.getLayoutParams();
        llp.width = ScreenUtil.dip2px(activity, 160);
        llp.height = ScreenUtil.dip2px(activity, 96);
        // Needed so the new width and height set on the existing params take effect.
        iv.requestLayout();
        iv.setImageResource(R.drawable.img_renwu_richang_blank);
        refreshLayout.setRefreshEnabled(true);
        // First load; onErrorClick repeats it after the error view is tapped.
        presenter.loadData();

    }

    @Override
    public String getClassName() {
        return "uc_task";
    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        presenter.loadData();
    }

    /**
     * 从列表中移除已完成的任务，列表为空时显示空布局
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeFinishEdTask(RedPointEvent event) {
        // Ignored events and events with no task leave the list unchanged. The contains check
        // skips tasks that are already gone.
        if (event != null && !event.isIgnore()) {
            UserTaskBean.MissionViewModelListBean taskBean = event.getTaskBean();
            if (taskBean != null) {
                if (adapter != null && adapter.contains(taskBean)) {
                    adapter.remove(taskBean);
                }
            }
        }
        // Runs for every event, ignored or not, so any RedPointEvent that arrives while the list
        // is empty shows the empty view.
        if (adapter != null && adapter.getDataCount() == 0) {
            showEmpty(true);
        }
    }
}
