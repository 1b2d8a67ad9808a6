/*
 * Screen shown after a live broadcast ends. initArgs reads the end type, counts, room and video
 * ids, save settings and certification data from the arguments. initView then titles the screen by
 * end type, fills in the statistics and duration, and decides whether the save-replay area is
 * shown. The presenter reads the ids and certification data through the getters and calls
 * saveSuccess once the server confirms the save.
 */
package com.selviren.liveroom.module.live.push.end;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.module.live.push.main.YoyoPushMainFragment;

public class EndLiveFragment extends BaseMvpFragment<EndLiveFragPresenter> {
    private int type;
    private TextView tvEndTitle;
    private TextView tvEndWatchs;
    private TextView tvEndLikes;
    private TextView tvEndIncome;
    private TextView tvEndSubscribe;
    private TextView tvEndTimeCount;
    private TextView tvBack;

    private int watchCount;
    private int likeCount;
    private int incomeCount;
    private int subscribeCount;
    private String roomId;
    private String videoId;

    private TextView tvSaveVideo;
    private TextView tvSaveTip;
    private TextView tvSaveBtn;
    private boolean canSave;
    /**
     * Set only inside fillEndView, from the main fragment's push start time; showSaveView compares
     * it against minTime.
     */
    private long time;//直播时长（秒）
    /**
     * Minimum duration in minutes, which showSaveView converts to seconds.
     */
    private int minTime;

    private TextView tvUnAccord;
    private View saveView;
    /**
     * Defaults to true, both here and when the argument is missing.
     */
    private boolean hasZmxyCertification = true;
    private String serialNum;

    @Override
    protected void initArgs() {
        if (getArguments() != null) {
            type = getArguments().getInt("endType");
            watchCount = getArguments().getInt("onLineCount", 0);
            likeCount = getArguments().getInt("onLikeCount", 0);
            incomeCount = getArguments().getInt("income", 0);
            subscribeCount = getArguments().getInt("subscribe", 0);
            roomId = getArguments().getString("roomId");
            videoId = getArguments().getString("videoId");
            canSave = getArguments().getBoolean("canSaveVideo", false);
            minTime = getArguments().getInt("minTime",0);
            hasZmxyCertification = getArguments().getBoolean("hasZmxyCertification", true);
            serialNum = getArguments().getString("serialNum");
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_end_live, container, false);
        tvEndTitle = (TextView) rootView.findViewById(R.id.tv_end_title);
        tvEndWatchs = (TextView) rootView.findViewById(R.id.tv_end_views);
        tvEndLikes = (TextView) rootView.findViewById(R.id.tv_end_likes);
        tvEndIncome = (TextView) rootView.findViewById(R.id.tv_end_income);
        tvEndSubscribe = (TextView) rootView.findViewById(R.id.tv_end_subscribe);
        tvEndTimeCount = (TextView) rootView.findViewById(R.id.tv_end_timecount);
        tvBack = (TextView) rootView.findViewById(R.id.tv_end_moreliving);
        tvSaveVideo = (TextView) rootView.findViewById(R.id.endlive_tv_save);
        tvSaveTip = (TextView) rootView.findViewById(R.id.endlive_tip);
        // Looks up the same view id as tvSaveVideo, so saveSuccess acts on the very button that is
        // wired to saveVideo.
        tvSaveBtn = (TextView) rootView.findViewById(R.id.endlive_tv_save);

        tvUnAccord = (TextView) rootView.findViewById(R.id.tv_unaccord);
        saveView = rootView.findViewById(R.id.ll_save_video);

        // handleEndType must run first, because it sets time, which showSaveView reads.
        handleEndType();
        showSaveView();

        return rootView;
    }

    @Override
    protected void initEvents() {
        addOnClickListener(tvBack, "finish");
        addOnClickListener(tvSaveVideo,"saveVideo");
    }


    /**
     * 添加fragment会展示跟这个相关类型
     */
    private void handleEndType() {
        // Only types 1, 2, 3, 101, 102 and 103 fill the view. For any other type, the title,
        // statistics and duration stay unset and time stays 0.
        switch (type) {
            case 1:
                fillEndView("推流编码错误，请重试");
                break;

            case 2:
                fillEndView("无摄像头授权，请检查应用详情");
                break;

            case 3:
                fillEndView("当前网络不稳定，请切换网络");
                break;

            case 101:
                fillEndView("直播结束");
                break;

            case 102:
                fillEndView("您的房间已被断流");
                break;

            case 103:
                fillEndView("重连失败,关闭直播");
                break;
            default:
                break;
        }
    }

    private void showSaveView(){
        // The area needs a video id, permission to save and a duration of at least minTime
        // minutes. For example, with minTime 5 the limit is 300 seconds, so a 299-second broadcast
        // hides the area and shows the notice instead.
        if(TextUtils.isEmpty(videoId)){
            saveView.setVisibility(View.GONE);
        }else if(!canSave){
            saveView.setVisibility(View.GONE);
        }else if(time<minTime*60){
            saveView.setVisibility(View.GONE);
            tvUnAccord.setVisibility(View.VISIBLE);
            tvUnAccord.setText("时长小于"+minTime+"分钟的直播将不会保存");
        }else{
            saveView.setVisibility(View.VISIBLE);
        }
    }

    private void fillEndView(String content) {
        tvEndTitle.setText(content);
        if (getArguments() != null) {
            watchCount = getArguments().getInt("onLineCount", 0);
            likeCount = getArguments().getInt("onLikeCount", 0);
        }
        // The main push fragment is found by its simple class name used as a tag. When present, it
        // supplies a fallback for either count that is zero and provides the duration.
        YoyoPushMainFragment yoyoPushMainFragment = (YoyoPushMainFragment) getFragmentManager().findFragmentByTag(YoyoPushMainFragment.class.getSimpleName());
        if (yoyoPushMainFragment != null) {
            if (watchCount == 0) {
                watchCount = yoyoPushMainFragment.getOnLineNum();
            }
            if (likeCount == 0) {
                likeCount = yoyoPushMainFragment.getLikeCount();
            }
            time = yoyoPushMainFragment.getPushStartTime();
            setPlayTime(tvEndTimeCount, yoyoPushMainFragment.getPushStartTime());
        }
        tvEndWatchs.setText(watchCount + "\n" + "最高观众人数");
        tvEndLikes.setText(likeCount + "\n" + "赞");
        tvEndIncome.setText(incomeCount + "\n" + "获得收益(仙豆)");
        tvEndSubscribe.setText(subscribeCount + "\n" + "新增订阅");
    }

    /**
     * 设置直播时长
     */
    private void setPlayTime(TextView tv, long recordTime) {
        String textTime = "";
        // Builds the hours, minutes and seconds parts and skips each one that is zero. For
        // example, 3725 seconds gives 1 hour 2 minutes 5 seconds, 3600 gives only the hour part,
        // and 0 falls back to the zero-second text.
        if (recordTime / 3600 > 0) {
            textTime = recordTime / 3600 + "小时";
        }
        if ((recordTime % 3600) / 60 > 0) {
            textTime = textTime + (recordTime % 3600) / 60 + "分钟";
        }

        if (recordTime % 60 > 0) {
            textTime = textTime + recordTime % 60 + "秒";
        }
        tv.setText("已直播" + (recordTime == 0 ? "0秒" : textTime));
    }

    /**设置保存成功*/
    protected void saveSuccess() {
        // Once the button is unclickable, further taps no longer reach the saveVideo click
        // handler.
        tvSaveBtn.setClickable(false);
        tvSaveBtn.setText("已保存");
        tvSaveTip.setText(R.string.endlive_save_success_tip);
    }

    public String getRoomId(){
        return roomId;
    }

    public String getVideoId(){
        return videoId;
    }

    public boolean isHasZmxyCertification() {
        return hasZmxyCertification;
    }

    public String getSerialNum() {
        return serialNum;
    }
}
