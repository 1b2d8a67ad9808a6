/*
 * Shows the end-of-broadcast screen. initData pulls an end code from the fragment arguments
 * through QtLivingEndFragment.applyArgs and picks a title for known codes. showEndInfo then fills
 * the viewer count, like count and duration. Counts come from the arguments first and fall back to
 * the YoyoPushMainFragment found by tag, which also supplies the duration value; the single button
 * finishes the host activity.
 */
package com.selterel.tga.clean.suipaipush.end;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selviren.liveroom.module.live.push.main.YoyoPushMainFragment;

public class LivingEndFragment extends BaseFragment {

    public static final String TAG = LivingEndFragment.class.getSimpleName();

    @BindView(R.id.tv_end_title)
    TextView tvEndTitle;

    @BindView(R.id.tv_end_timecount)
    TextView tvEndTimeCount;
    @BindView(R.id.tv_end_views)
    TextView tvEndWatchs;
    @BindView(R.id.tv_end_likes)
    TextView tvEndPraiseNum;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_end_live;
    }

    /**
     * Left at 0 unless applyArgs finds a nonzero type in the arguments.
     */
    int endType;

    @Override
    protected void initData() {
        QtLivingEndFragment.applyArgs(this);
        switch (endType) {
            case 1:
                showEndInfo("推流编码错误，请重试");
                break;
            case 2:
                showEndInfo("无摄像头授权，请检查应用详情");
                break;
            case 3:
                showEndInfo("当前网络不稳定，请切换网络");
                break;
            case 101:
                showEndInfo("直播结束");
                break;
            case 102:
                showEndInfo("您的房间已被断流");
                break;
            case 103:
                showEndInfo("重连失败,关闭直播");
                break;
            // Any other code, 0 included, skips showEndInfo, so the title, counts and duration
            // keep their layout defaults.
            default:
                break;
        }
    }


    private void showEndInfo(String endInfo) {
        tvEndTitle.setText(endInfo);
        int onLineNum = 0;
        int likeNum = 0;
        if (getArguments() != null) {
            onLineNum = getArguments().getInt("onLineCount", 0);
            likeNum = getArguments().getInt("onLikeCount", 0);
        }
        YoyoPushMainFragment mainFragment = (YoyoPushMainFragment) getFragmentManager().findFragmentByTag(YoyoPushMainFragment.class.getSimpleName());
        if (mainFragment != null) {
            // A zero from the arguments, or absent arguments, counts as missing, so the main
            // fragment's figure replaces it.
            if (onLineNum == 0) {
                onLineNum = mainFragment.getOnLineNum();
            }

            if (likeNum == 0) {
                likeNum = mainFragment.getLikeCount();
            }
            // The duration is only filled when the main fragment is found.
            setLiveDuration(tvEndTimeCount, mainFragment.getPushStartTime());
        }
        tvEndWatchs.setText(onLineNum + "\n最高观众人数");
        tvEndPraiseNum.setText(likeNum + "\n赞");
    }

    private void setLiveDuration(TextView liveDuration, long startTime) {
        String startTimeStr = "";
        // The value is split as seconds: 3725 gives 1 hour, 2 minutes, 5 seconds. Zero parts are
        // dropped, so 3605 prints only hours and seconds.
        long hour = startTime / 3600;
        if (hour > 0) {
            startTimeStr += hour + "小时";
        }

        long minute = startTime % 3600 / 60;
        if (minute > 0) {
            startTimeStr += minute + "分钟";
        }

        long second = startTime % 60;
        if (second > 0) {
            startTimeStr += second + "秒";
        }
        // An exact 0 would leave every part empty, so it gets an explicit zero-seconds text.
        liveDuration.setText("已直播" + (startTime == 0 ? "0秒" : startTimeStr));
    }


    @OnClick({R.id.tv_end_moreliving})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_end_moreliving:
                getActivity().finish();
                break;
        }
    }

}
