/*
 * Shows the user's missions in a vertical list and claims a mission's reward when an item is
 * tapped. initData builds MissionData, a MissionAdapter and a LinearLayoutManager, then asks the
 * injected MissionPresenter for a first page. The presenter answers through showMissions,
 * showError and showRewardError. A refresh replaces the adapter data or shows the empty state,
 * while a later page is only appended. onItemClick records the tapped indexes, sends an analytics
 * event built from the mission, and then asks the presenter to claim the reward by mission id.
 */
package com.selterel.tga.clean.personal.mymission;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.game.GameMissionEntity;
import com.selterel.coreviews.recycler.adapter.ClickableAdapter;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpStatusActivity;

import java.util.List;

import javax.inject.Inject;

public class MyMissionActivity extends MvpStatusActivity implements ClickableAdapter.ItemClickListener,
        MissionPresenter.MissionView {

    @Inject
    MissionPresenter missionPresenter;
    @BindView(R.id.rcvMyTask)
    RecyclerView mRecyclerView;
    MissionAdapter missionAdapter;
    MissionData missionData;
    private MissionItemDecoration itemDecoration;

    int clickType;
    /**
     * Index of the last clicked task, written by onItemClick just before reportClick reads it; a
     * negative value selects the basic-mission branch there.
     */
    private int taskIndex;

    @Override
    public BasePresenter2 createPresenter() {
        return getMissionPresenter();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    public MissionPresenter getMissionPresenter() {
        return missionPresenter;
    }


    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_my_mission);
        super.setupLayout();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        missionData = new MissionData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        missionAdapter = new MissionAdapter(this, missionData, layoutManager);
        missionAdapter.setInstanceId(getInstanceId());
        missionAdapter.setListener(this);
        mRecyclerView.setAdapter(missionAdapter);
        // Created here but attached to the list only in showMissions, once a refresh brings a
        // non-empty list.
        itemDecoration = new MissionItemDecoration(64, 0);
        mRecyclerView.setLayoutManager(layoutManager);
        // Passing true requests a refresh, so the answer reaches the refresh branch of
        // showMissions.
        missionPresenter.loadMissions(true);
    }

    @Override
    public void showMissions(List<GameMissionEntity> missions, boolean isRefresh) {
        showContent();
        if (isRefresh) {
            if (missions == null || missions.size() == 0) {
                showEmpty(false);
            } else {
                // Removing before adding keeps at most one copy of the decoration on the list,
                // since every non-empty refresh passes through here.
                mRecyclerView.removeItemDecoration(itemDecoration);
                mRecyclerView.addItemDecoration(itemDecoration);
                missionAdapter.setData(missions);
            }
        } else {
            // A later page is appended only when it is non-empty; a null or empty page leaves the
            // list as it is and shows no empty state.
            if (missions != null && missions.size() > 0) {
                missionAdapter.addData(missions);
            }
        }

    }

    @Override
    public void onStateChanged(boolean isShowDialog, boolean isRefresh) {

    }

    @Override
    public void onErrorClick(View v) {
        // Retrying from the error view starts over with a refresh rather than loading the next
        // page.
        missionPresenter.loadMissions(true);
    }

    @Override
    public void showError(Throwable throwable, boolean isRefresh) {
        showContent();
        showError(isRefresh);
    }

    @Override
    public void showRewardError(Throwable throwable, boolean isRefresh) {
        Toast.makeText(this, R.string.obtain_mission_reward_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(int pos, int index, Object obj) {
        clickType = pos;
        taskIndex = index;
        GameMissionEntity missionEntity = (GameMissionEntity) obj;
        reportClick(index, missionEntity);
        // The reward request uses only the mission id; a failure comes back through
        // showRewardError as a short toast.
        missionPresenter.claimReward(missionEntity.id);
    }

    private void reportClick(int index, GameMissionEntity missionEntity) {
        // a negative task index marks a basic mission
        if (taskIndex < 0) {
            String title = missionEntity.title;
            // Uses the entry URL of the first game task, so a basic mission needs at least one
            // entry in gameTaskList.
            String msg = "text:" + title + "url:" + missionEntity.gameTaskList.get(0).entryUrl;
            String[] mArray = getResources().getStringArray(R.array.basic_mission_array);
            // A title's position in basic_mission_array selects the key at the same position in
            // basicKeys; for example, a title at index 2 reports basicKeys[2]. A title that
            // matches no entry reports nothing.
            for (int i = 0; i < mArray.length; i++) {
                if (mArray[i].equals(title)) {
                        Analytics.trackEvent(Analytics.missionKeys.basicKeys[i], msg);
                    return;
                }
            }
        } else {
            // The selection index is reported one-based, so a click with index 0 is sent as
            // selectIndex:1.
            String msg = "gameId:" + missionEntity.gameTaskList.get(taskIndex).id + "title:" +
                    missionEntity.gameTaskList.get(taskIndex).title + "selectIndex:" + (index + 1);
            Analytics.trackEvent(Analytics.missionKeys.selectKey, msg);
        }
    }

}
