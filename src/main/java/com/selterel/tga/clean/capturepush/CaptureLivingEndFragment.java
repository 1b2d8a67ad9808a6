/*
 * Shows the end-of-broadcast panel. After the fragment's arguments are applied, it picks a title
 * from the end type and fills in viewer count, new subscriptions, income and elapsed time from the
 * room info. The save-replay control appears only when the room allows replays and the broadcast
 * ran longer than the minimum save time. Tapping it asks the injected presenter to save. The
 * presenter reports back through the view callbacks, which toggle the progress bar, the control's
 * enabled state and the saving flag that blocks repeat requests. Closing may post an
 * authentication event before it finishes the host activity.
 */
package com.selterel.tga.clean.capturepush;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.capturepush.window.CaptureLivingEndPresenter;
import com.selterel.tga.clean.capturepush.window.CaptureLivingEndView;
import com.selterel.tga.clean.event.JumpAnchorAuthenticationEvent;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.view.StrokeTextView;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class CaptureLivingEndFragment extends MvpFragment implements CaptureLivingEndView {

    public static final String TAG = CaptureLivingEndFragment.class.getSimpleName();

    @BindView(R.id.tv_end_title)
    StrokeTextView tvEndTitle;
    @BindView(R.id.tv_end_timecount)
    StrokeTextView tvEndTimeCount;
    @BindView(R.id.tv_end_views)
    StrokeTextView tvEndWatchs;
    @BindView(R.id.tv_income_views)
    StrokeTextView tvIncome;
    @BindView(R.id.tv_sub_views)
    StrokeTextView tvSub;
    @BindView(R.id.btn_close)
    Button mBtnClose;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.processbar_save)
    ProgressBar mProcessbarSave;
    @BindView(R.id.rl_save_reply)
    RelativeLayout mRlSaveReply;
    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.rl_save)
    RelativeLayout mRlSave;

    /**
     * These three fields are set by QtCaptureLivingEndFragment.applyArgs from the fragment
     * arguments. Each field is overwritten only when its value was flagged as set. duration is in
     * seconds, matching the minTime * 60 comparison and setDurationText.
     */
    LivingRoomInfo livingRoomInfo;
    int endType;
    int duration;

    @Inject
    CaptureLivingEndPresenter presenter;
    private Unbinder unbinder;
    /**
     * True from onSaveReplayStart until one of the result callbacks clears it. While true, a tap
     * on the save control sends no new request.
     */
    private boolean saving = false;


    /**
     * Returns the injected field, so it yields null unless initComponent has already injected this
     * fragment.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    protected CaptureLivingEndPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.capture_living_end_pannel;
    }

    @Override
    protected void initData() {

        // Portrait is requested only when the current orientation differs. This avoids an
        // orientation request when the screen is already portrait.
        if (getActivity() != null && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must run before the switch below, because endType, duration and livingRoomInfo keep
        // their defaults (0, 0, null) until the arguments are applied.
        QtCaptureLivingEndFragment.applyArgs(this);

        //根据结束类型显示标题
        switch (endType) {
            // Codes 0 and 101 get the same title as the default branch, so an unlisted code such
            // as 8 shows that title too.
            case 0:
            case 101:
                showEndMessage("直播结束");
                break;
            case 1:
                showEndMessage("推流编码错误，请重试");
                break;
            case 2:
                showEndMessage("无摄像头授权，请检查应用详情");
                break;
            case 3:
                showEndMessage("当前网络不稳定，请切换网络");
                break;
            case 4:
                showEndMessage("开播接口失败");
                break;
            case 5:
                showEndMessage("开播前关闭正在直播调用接口失败");
                break;
            case 6:
                showEndMessage(" 结束录屏失败");
                break;
            case 7:
                showEndMessage("音频编码失败");
                break;
            // Codes 9 and 103 share one title.
            case 9:
            case 103:
                showEndMessage("重连失败,关闭直播");
                break;
            case 102:
                showEndMessage("您的房间已被断流");
                break;
            default:
                showEndMessage("直播结束");
                break;
        }
    }

    /**
     * Reads livingRoomInfo without a null check, so the arguments must have supplied it. Besides
     * the title, this fills every statistic and decides the visibility of the save controls.
     */
    private void showEndMessage(String title) {
        tvEndTitle.setText(title);
        int onlineNum = livingRoomInfo.getOnlineCount();
        int likeNum = livingRoomInfo.getItemCount();
        int incomeNum = livingRoomInfo.getIncomeT();
        int subNum = livingRoomInfo.getSubscribeCount();

        //是否可以保存回放
        if (livingRoomInfo.isCanSaveReplay()) {
            mRlSave.setVisibility(View.VISIBLE);
        } else {
            mRlSave.setVisibility(View.GONE);
        }

        //最短保存时长，以分钟为单位
        int minTime = livingRoomInfo.getMinTime();
        // minTime is in minutes and duration in seconds. For example, with minTime 5 the limit is
        // 300. A duration of 300 hides the save control and shows the short-time tip filled with
        // "5", while 301 shows the control.
        if (duration <= minTime * 60) {
            //当前直播时长不超过最短保存时长
            mTip.setText(String.format(getResources().getString(R.string.save_short_time_tip), String.valueOf(minTime)));
            mRlSaveReply.setVisibility(View.GONE);
        } else {
            //当前直播时长大于最短保存时长
            mRlSaveReply.setVisibility(View.VISIBLE);
            mTip.setText(getResources().getString(R.string.save_reply));
        }

        Log.i("LHD", "isCanSave : " + livingRoomInfo.isCanSaveReplay() + "\n"
                + "miniTime  " + minTime + "\n"
                + "LivingEndFragment  onLineCount  =  " + onlineNum + "  \n"
                + "onLikeCount  =  " + likeNum + "   \n"
                + "duration  =  " + duration + "  \n"
                + "title  " + title + "  \n"
                + "income" + incomeNum + "  \n"
                + "新增订阅:  " + subNum);
        tvEndWatchs.setText(String.valueOf(onlineNum));
        // A negative subscribe count is shown as 0. Income below is clamped the same way.
        tvSub.setText(String.valueOf(subNum < 0 ? 0 : subNum));

        setDurationText(tvEndTimeCount, duration);

        if (incomeNum >= 0) {
            tvIncome.setText(incomeNum + "");
        } else {
            tvIncome.setText("0");
        }
    }

    /**
     * Builds the text from hour, minute and second parts, and skips any part that is zero. For
     * example, 3725 gives 1 hour, 2 minutes, 5 seconds, while 3600 gives only the hour part.
     */
    private void setDurationText(TextView tvDuration, long duration) {
        String durationStr = "";
        if (duration / 3600 > 0) {
            durationStr = duration / 3600 + "小时";
        }
        if ((duration % 3600) / 60 > 0) {
            durationStr += ((duration % 3600) / 60) + "分钟";
        }
        if ((duration % 60) > 0) {
            durationStr += (duration % 60) + "秒";
        }

        // Every part is skipped when duration is 0, so without this branch the label would carry
        // no number.
        if (duration == 0) {
            durationStr = "0秒";
        }
        tvDuration.setText("已直播" + durationStr);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class, so the bound fields exist only
        // after this point. The Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a destroy that happens without a completed onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.btn_close, R.id.rl_save_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close://关闭-退出直播间
                // The event is posted only when the room has the certification flag and a
                // non-empty serial number. The activity is finished in both cases.
                if (livingRoomInfo.isHasZmxyCertification() && !TextUtils.isEmpty(livingRoomInfo.getSerialNum())) {
                    JumpAnchorAuthenticationEvent event = new JumpAnchorAuthenticationEvent("action_anchor_authentication");
                    event.setSerialNum(livingRoomInfo.getSerialNum());
                    EventBus.getDefault().post(event);
                }
                getActivity().finish();
                break;
            case R.id.rl_save_reply://保存回放
                int roomId = livingRoomInfo.getRoomId();
                String videoId = livingRoomInfo.getVideoId();
                // The saving flag is set only when the presenter calls onSaveReplayStart, so this
                // guard depends on the presenter sending that callback first.
                if (!saving)
                    presenter.saveReplay(roomId, videoId);
                break;
        }
    }

    @Override
    public void onSaveReplaySuccess() {
        // After a successful save the control stays disabled and non-clickable, so the replay
        // cannot be saved twice from this panel.
        mTvSave.setText("已保存");
        mRlSaveReply.setBackgroundResource(R.drawable.bg_save_reply_btn);
        mProcessbarSave.setVisibility(View.GONE);
        mRlSaveReply.setClickable(false);
        mRlSaveReply.setEnabled(false);
        saving = false;
    }

    @Override
    public void onReplayAlreadySaved() {
        DialogUtil.showToast(getContext(), "回放已经保存");
        mTvSave.setText("已保存");
        mRlSaveReply.setBackgroundResource(R.drawable.bg_save_reply_btn);
        mProcessbarSave.setVisibility(View.GONE);
        mRlSaveReply.setClickable(false);
        mRlSaveReply.setEnabled(false);
        saving = false;
    }

    @Override
    public void onSaveReplayFailed(String message) {
        // An empty or null message shows no toast. The control is still re-enabled so the user can
        // retry.
        if (!TextUtils.isEmpty(message))
            DialogUtil.showToast(getContext(), message);
        mProcessbarSave.setVisibility(View.GONE);
        mRlSaveReply.setClickable(true);
        mRlSaveReply.setEnabled(true);
        saving = false;
    }

    @Override
    public void onSaveReplayError(Throwable e) {
        // Unlike onSaveReplayFailed, this always shows a fixed connection-error toast, regardless
        // of the throwable.
        mProcessbarSave.setVisibility(View.GONE);
        mRlSaveReply.setClickable(true);
        mRlSaveReply.setEnabled(true);
        saving = false;
        DialogUtil.showToast(getContext(), getResources().getString(R.string.connect_service_error));
    }

    @Override
    public void onSaveReplayStart() {
        // Disabling the control here, together with the saving flag, keeps a second tap from
        // starting another request.
        mProcessbarSave.setVisibility(View.VISIBLE);
        mRlSaveReply.setClickable(false);
        mRlSaveReply.setEnabled(false);
        saving = true;
    }
}
