/*
 * Dialog shown after a task is completed: it displays the task's rewards, offers a button row
 * chosen from the next task, and announces the completion. initData first injects the builder
 * arguments into the task fields. Then showResult fills the views, removes the task from
 * UserTaskDataList, dispatches the red point update and posts a RedPointEvent, which lists such as
 * NewbieTaskActivity handle. The click handler either dismisses or routes to the next task's
 * entry.
 */
package com.selterel.tga.clean.usertask.usertaskresult;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.UserTaskBean;
import com.selterel.basedomain.entity.UserTaskDataList;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;
import com.selterel.tga.clean.router.TaskEntryRouter;
import com.selterel.tga.clean.usertask.awardview.AwardLayout;
import com.selterel.tga.event.RedPointEvent;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.ScreenUtil;
import com.selviren.liveroom.base.event.Event;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class TaskResultDiaFragment extends MvpDialogFragment implements TaskResultView {
    @Inject
    TaskResultPresenter presenter;
    /**
     * Must be non-null when showResult runs, because its rewards are read directly.
     */
    UserTaskBean.MissionViewModelListBean taskBean;//当前完成的任务信息
    /**
     * Null means there is no next task: only the confirm row is shown, and the go-to-finish click
     * does nothing.
     */
    UserTaskBean.MissionViewModelListBean nextTaskBean;//下一个任务信息
    /**
     * Passed through to TaskEntryRouter when navigating to the next task.
     */
    boolean isOnlyNewbieTask;//是否只存有新手任务
    /**
     * Room type 3 together with an empty sportClubId makes the last navigation argument true.
     */
    int roomType;//房间类型
    String sportClubId;//赛事id
    @BindView(R.id.al)
    AwardLayout al;
    @BindView(R.id.iv_award)
    ImageView ivAward;
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.tv_next_task_describe)
    TextView tvNextTaskDescribe;
    @BindView(R.id.ll_make_sure)
    LinearLayout llMakeSure;
    @BindView(R.id.ll_next_task)
    LinearLayout llNextTask;
    @BindView(R.id.ll_next_newbie_task)
    LinearLayout llNextNewbieTask;
    @BindView(R.id.tv_know_it)
    TextView tvKnowIt;

    @Override
    protected BasePresenter2 createPresenter() {
        return getTaskResultPresenter();
    }

    protected TaskResultPresenter getTaskResultPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
            wlp.gravity = Gravity.CENTER;
            // Width is 80% of the screen, truncated to int; for example, 864px on a 1080px wide
            // screen. Height follows the content.
            wlp.width = (int) (ScreenUtil.getInstance().getScreenWidth() * 0.8);
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(wlp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.UserCardFragmentDialog);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Arguments must be injected before showResult reads taskBean and nextTaskBean.
        QtTaskResultDiaFragment.injectArgs(this);
        showResult();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_tast_result;
    }

    @OnClick({R.id.tv_make_sure, R.id.tv_next_time_do, R.id.tv_know_it, R.id.tv_go_to_finish})
    public void onClick(View view) {
        // Clicks that Utils.isFastClick judges too fast are dropped entirely.
        if (!Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_make_sure:
                case R.id.tv_next_time_do:
                case R.id.tv_know_it:
                    dismissAllowingStateLoss();
                    break;
                case R.id.tv_go_to_finish://去完成
                    // Dismisses only after routing; with no next task the dialog stays open.
                    if (nextTaskBean != null) {
                        TaskEntryRouter.getInstance().navigate(activity, nextTaskBean.getEntryUrlAndroid(), isOnlyNewbieTask,
                                roomType == 3 && TextUtils.isEmpty(sportClubId));
                        dismissAllowingStateLoss();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示任务信息
     */
    public void showResult() {
        al.setData(taskBean.getRewards());
        ivAward.setVisibility(View.VISIBLE);
        flMain.setVisibility(View.VISIBLE);
        // Button choice: a next task with an entry description shows the next-task row; one
        // without a description shows the know-it button; no next task shows only the confirm row.
        if (nextTaskBean != null) {
            // A null title is shown as empty text.
            tvNextTaskDescribe.setText(nextTaskBean.getTitle() == null ? "" : nextTaskBean.getTitle());
            if (!TextUtils.isEmpty(nextTaskBean.getEntryDescription())) {
                showNextTaskButton();
            } else {
                showKnowItButton();
            }
        } else {
            showMakeSureButton();
        }

        // Runs whichever buttons were chosen, so the task is reported complete as soon as the
        // dialog shows its result.
        UserTaskDataList.getInstance().removeFinishEdTask(taskBean);
        Event.dispatchCustomEvent("update_redpoint_data");
        RedPointEvent event = new RedPointEvent();
        event.setTaskBean(taskBean);
        // Posted as not ignored, so subscribers remove this task from their lists.
        event.setIgnore(false);
        EventBus.getDefault().post(event);
    }

    private void showNextTaskButton() {
        // Each button helper changes nothing if its views are not bound.
        if (llNextTask != null && tvKnowIt != null) {
            llNextTask.setVisibility(View.VISIBLE);
            tvKnowIt.setVisibility(View.GONE);
        }
    }

    private void showKnowItButton() {
        if (llNextTask != null && tvKnowIt != null) {
            llNextTask.setVisibility(View.GONE);
            tvKnowIt.setVisibility(View.VISIBLE);
        }
    }

    private void showMakeSureButton() {
        if (llNextTask != null && llNextNewbieTask != null && llMakeSure != null && tvKnowIt != null) {
            llNextTask.setVisibility(View.GONE);
            // Only this path hides the next-newbie-task row; the other two leave it as the layout
            // set it.
            llNextNewbieTask.setVisibility(View.GONE);
            tvKnowIt.setVisibility(View.GONE);
            llMakeSure.setVisibility(View.VISIBLE);
        }
    }
}
