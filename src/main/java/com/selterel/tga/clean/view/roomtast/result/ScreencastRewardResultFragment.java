/*
 * Shows a centred dialog that lists screencast rewards in a RecyclerView, with the list injected
 * by QtScreencastRewardResultFragment in initComponent. Only a non-empty list makes the dialog
 * non-cancelable and fills the adapter. Either the confirm button or destruction of the view posts
 * a RewardResultEvent, and resultPosted prevents a second post after a click.
 */
package com.selterel.tga.clean.view.roomtast.result;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.clean.task.RewardWithIndexBean;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.DaggerDialogFragment;
import com.selterel.tga.clean.dagger.component.AppComponent;
import com.selterel.tga.clean.event.RewardResultEvent;
import com.selterel.utils.android.ScreenUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScreencastRewardResultFragment extends DaggerDialogFragment<AppComponent> {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvSure)
    TextView tvSure;

    List<RewardWithIndexBean> rewards;
    ScreencastRewardAdapter adapter;
    /**
     * Set by the click handler; onDestroyView checks it so a click does not lead to a second
     * event.
     */
    boolean resultPosted;

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_room_screencast_reward_result;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    public void initComponent() {
        QtScreencastRewardResultFragment.applyArgs(this);
        buildSubComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null || getDialog().getWindow() == null)
            return;

        WindowManager.LayoutParams winParams = getDialog().getWindow().getAttributes();
        winParams.gravity = Gravity.CENTER;
        winParams.width = (int) (ScreenUtil.getInstance().getScreenWidth() * 0.9);
        getDialog().getWindow().setAttributes(winParams);
    }

    @OnClick(R.id.tvSure)
    void onClick() {
        Activity mActivity = this.activity;
        // Removal needs a non-null, non-finishing AppCompatActivity and an added fragment; when it
        // is skipped, the flag and event below still happen.
        if (mActivity != null && !mActivity.isFinishing() && mActivity instanceof AppCompatActivity && this.isAdded()) {
            ((AppCompatActivity) this.activity).getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        // onDestroyView skips its post once this click has posted the event.
        resultPosted = true;
        EventBus.getDefault().post(new RewardResultEvent());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (rewards != null && rewards.size() != 0) {
            // An empty list leaves the dialog cancelable and the RecyclerView without an adapter,
            // so the user can still dismiss it.
            setCancelable(false);
            // The same manager is given to both the adapter and the RecyclerView.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            adapter = new ScreencastRewardAdapter(getContext(), manager);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            adapter.setRewards(rewards);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Covers closing by back press or host destruction, where no click posted the event.
        if (!resultPosted)
            EventBus.getDefault().post(new RewardResultEvent());
    }
}
