/*
 * Shows a centred, non-cancelable dialog with the rewards handed in through
 * QtRoomRewardResultFragment, which initComponent copies onto rewards and isBirthReward.
 * getLayoutId picks the full layout only for a non-empty list and the empty layout otherwise. With
 * rewards, initData fills the award layout and chooses the title and button text by the birthday
 * flag. Without rewards, a two-second timer closes the dialog, and pausing the host closes it too.
 * Closing removes the fragment and dispatches a custom event; destroying the view cancels the
 * timer and posts a RewardResultEvent.
 */
package com.selterel.tga.clean.view.roomtast.result;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.task.RewardsBean;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.DaggerDialogFragment;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.event.RewardResultEvent;
import com.selterel.tga.clean.view.roomtast.AwardLayout;
import com.selterel.utils.android.ScreenUtil;
import com.selviren.liveroom.base.event.Event;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RoomRewardResultFragment extends DaggerDialogFragment<ActivityComponent> {

    public static final String TAG = "RoomRewardResultFragment";

    /**
     * Bound as optional, so a layout without these ids leaves the fields null; initData checks
     * each one before use.
     */
    @Nullable
    @BindView(R.id.awardLayout)
    AwardLayout layout;
    @Nullable
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Nullable
    @BindView(R.id.tvSure)
    TextView tvSure;


    /**
     * Filled from the arguments by applyArgs in initComponent; null and an empty list are treated
     * the same throughout.
     */
    List<RewardsBean> rewards;
    boolean isBirthReward;
    /**
     * Pending auto-close subscription, created only when there are no rewards; it is unsubscribed
     * on close and on view destruction so the delayed close does not run after the view is gone.
     */
    private Subscription closeTimer;

    @Override
    protected int getLayoutId() {

        // Same test as hasRewards: a null or zero-size list selects the empty layout.
        return rewards != null && rewards.size() != 0
                ? R.layout.fragment_room_reward_result
                : R.layout.fragment_room_reward_result_none;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Back press and outside touches do not dismiss the dialog.
        setCancelable(false);
        if (!hasRewards()) {
            // Without rewards the dialog closes itself after two seconds
            closeTimer = Observable.just(1).delay(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultSubscriber<Integer>() {
                        @Override
                        public void onNext(Integer integer) {
                            super.onNext(integer);
                            // Runs on the main thread because of observeOn, where the fragment
                            // transaction is committed.
                            closeDialog();
                        }
                    });
        }
    }

    @Override
    public void initComponent() {
        // Arguments are copied onto the fields before injection, so the later lifecycle methods
        // see rewards and isBirthReward.
        QtRoomRewardResultFragment.applyArgs(this);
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
        // Width is 90% of the screen, for example 972 px on a 1080 px wide screen; the cast
        // truncates any fraction.
        winParams.width = (int) (ScreenUtil.getInstance().getScreenWidth() * 0.9);
        getDialog().getWindow().setAttributes(winParams);
    }

    void onSureClick() {
        closeDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // An empty-result dialog closes as soon as the host pauses, without waiting for the timer.
        if (!hasRewards())
            closeDialog();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (hasRewards()) {
            if (layout != null) {
                layout.setRewards(rewards);
            }

            if (tvSure != null) {
                // The birthday flag selects both the button text here and the title below.
                tvSure.setText(isBirthReward ?
                        getResources().getString(R.string.make_sure)
                        : getResources().getString(R.string.confirm_dlg_btn_txt));
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSureClick();
                    }
                });
            }

            if (tvTitle != null) {
                tvTitle.setText(isBirthReward ?
                        getResources().getString(R.string.title_birth_reward)
                        : getResources().getString(R.string.title_box_reward));
            }
        }
    }

    public boolean hasRewards() {
        return rewards != null && rewards.size() != 0;
    }

    private void closeDialog() {
        // Cancels the timer first, so a close from the button or from a pause is not followed by a
        // second close from the timer.
        if (closeTimer != null) {
            closeTimer.unsubscribe();
        }
        Activity mActivity = this.activity;
        // Removal is skipped when the activity is null, finishing or not a FragmentActivity, or
        // when the fragment is not added; commitAllowingStateLoss lets it run after state is
        // saved, as can happen from onPause.
        if (mActivity != null && !mActivity.isFinishing() && mActivity instanceof FragmentActivity && this.isAdded()) {
            ((FragmentActivity) this.activity).getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        // Dispatched on every call, including when the removal above was skipped.
        Event.dispatchCustomEvent("task_award_dialog_finished");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (closeTimer != null) {
            closeTimer.unsubscribe();
        }
        // Posted whenever the view is destroyed, whichever path closed the dialog.
        EventBus.getDefault().post(new RewardResultEvent());
    }
}
