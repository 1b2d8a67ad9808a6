/*
 * Shows one of three overlays on the player, a loading view, an error text or a next-live notice,
 * and each show method clears the others through hideAll first. showErrorOrNextLive chooses
 * between the error and the notice. The notice is fetched through NextLiveNoticeUseCase and falls
 * back to the error text when the fetch fails or no schedule id is given. formatPublishTime turns
 * a creation time in seconds into relative Chinese text, and onDestroy releases the use case.
 */
package com.selterel.tga.clean.liveroom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selterel.livearch.layout.frame.LifecycleFrameLayout;
import com.selterel.livecore.domain.usecase.NextLiveNoticeUseCase;
import com.selterel.livecore.utils.TimeUtils;
import com.selterel.livenet.bean.NextLiveNotice;
import com.selterel.tga.R;
import com.selterel.utils.android.ViewUtils;

/**
 * > 描述：直播间播放状态View
 */
public class LiveMediaPlayerStateControllerView extends LifecycleFrameLayout {
    private View loadingView;
    private TextView errorText;
    private TextView publishTimeText;
    private TextView publishTitleText;
    private View nextLiveContainer;
    private NextLiveNoticeUseCase nextLiveUseCase = new NextLiveNoticeUseCase();
    /**
     * Optional view that is shown together with the loading view and hidden by hideAll; null means
     * there is none.
     */
    private View extraView;
    /**
     * setState ignores a value equal to this field. It starts at 1 to match the views hidden by
     * the constructor, and direct showLoading/showError calls update it as well.
     */
    private int state = 1;//0:loading,1:hide,2:error

    public LiveMediaPlayerStateControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public LiveMediaPlayerStateControllerView(Context context) {
        this(context, null);
    }

    public LiveMediaPlayerStateControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layouts are inflated in this order into the frame, so the error layout is drawn
        // above loading and loading above the notice.
        inflater.inflate(R.layout.layout_video_next_notice, this, true);
        inflater.inflate(R.layout.videoload, this, true);
        inflater.inflate(R.layout.layout_video_error, this, true);


        loadingView = findViewById(R.id.rlLoading);
        errorText = (TextView) findViewById(R.id.player_error_text);

        publishTimeText = (TextView) findViewById(R.id.tv_publish_time);
        publishTitleText = (TextView) findViewById(R.id.tv_publish_title);
        nextLiveContainer = findViewById(R.id.next_live_container);
        hideAll();//隐藏所有view

    }

    //----------对外公开方法---------------
    public void setState(int state) {
        // Equal values are ignored; an unknown value changes no view but is still stored.
        if ((this.state != state)) {
            switch (state) {
                case 0:
                    showLoading();
                    break;
                case 1:
                    hideAll();
                    break;
                case 2:
                    // A null message leaves whatever text the error view held before.
                    showError(null);
                    break;
            }
            this.state = state;
        }
    }


    public void showErrorOrNextLive(String msg, boolean clickable, int nextViewType, int nextScheduleId) {
        // Only type 1 takes the notice path, and clickable is applied only on the error path.
        if (1 == nextViewType) {
            showNextLive(msg, nextScheduleId);
        } else {
            showError(msg);
            errorText.setClickable(clickable);
        }
    }

    public void showError(String msg) {
        if (!ViewUtils.isAnyNull(errorText)) {
            hideAll();
            state = 2;
            errorText.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(msg)) {
                errorText.setText(msg);
            }
        }
    }

    public void showLoading() {
        hideAll();
        state = 0;
        loadingView.setVisibility(VISIBLE);
        if (extraView != null) {
            extraView.setVisibility(VISIBLE);
        }
    }

    public void hideAll() {
        if (!ViewUtils.isAnyNull(loadingView, errorText, nextLiveContainer)) {
            loadingView.setVisibility(GONE);
            errorText.setVisibility(GONE);
            nextLiveContainer.setVisibility(GONE);
            if (extraView != null) {
                extraView.setVisibility(GONE);
            }
        }
    }

    public void setExtraView(View extraView) {
        this.extraView = extraView;
    }

    //-------------------辅助方法------------------------

    private void showNextLive(final String msg, final int nextScheduleId) {
        // A schedule id of zero or less cannot be looked up, so the message is shown as an error
        // instead.
        if (nextScheduleId <= 0) {
            showError(msg);
        } else {
            nextLiveUseCase.execute(new NextLiveNoticeUseCase.NextLiveNoticeReq(nextScheduleId), new NextLiveNoticeUseCase.NextLiveNoticeCallback() {
                @Override
                public void onSuccess(NextLiveNotice nextLiveNotice) {
                    // On success the notice replaces whatever overlay is showing; state is not
                    // changed here.
                    showNextLiveNotice(nextLiveNotice);
                }

                @Override
                public void onError() {
                    showError(msg);
                }
            });
        }
    }


    private void showNextLiveNotice(NextLiveNotice notice) {
        if (!ViewUtils.isAnyNull(publishTitleText, publishTimeText, notice)) {
            hideAll();
            nextLiveContainer.setVisibility(VISIBLE);
            publishTitleText.setText(notice.getTitle());
            publishTimeText.setText(formatPublishTime(notice.getCreateTime()) + "发布");
        }
    }


    /**
     * 主播动态发布时间格式化：
     * 1、不早于当前时间，显示刚刚；
     * 2、在前一个自然日（东八区），显示昨天；
     * 3、在一分钟以内，显示**秒前；
     * 4、在一小时以内，显示**分钟前；
     * 5、在24小时以内，显示**小时前；
     * 6、其他，显示**天前
     *
     * @param time 单位（秒）
     */
    public String formatPublishTime(long time) {
        long now = TimeUtils.currentTimeSeconds();
        // A time in the future or equal to now returns 刚刚 before any day arithmetic.
        if (time >= now) {
            return "刚刚";
        }

        long diff = now - time;

        // Adding 8 hours (28800 s) before dividing by 86400 gives the day index in UTC+8. Example:
        // now 867600 and time 860400 both give day 10, so the 7200 s gap falls through to 2小时前.
        long now_localDays = (now + 60 * 60 * 8) / (24 * 60 * 60);
        long time_localDays = (time + 60 * 60 * 8) / (24 * 60 * 60);

        // This check comes before the size of the gap, so a time 20 minutes ago just before local
        // midnight still returns 昨天, as does any gap whose day indices differ by exactly one.
        if (now_localDays - time_localDays == 1) {
            return "昨天";
        }

        String musicTime = "";

        if (diff < 24 * 60 * 60) {
            //时间差的分钟,小时
            long minute = diff / 60;

            if (diff >= 0 && diff < 60) {
                //显示**秒前
                musicTime = diff + "秒前";
            } else if (minute >= 1 && minute < 60) {
                //一分钟及一小时内，显示**分钟前
                musicTime = minute + "分钟前";
            } else {
                //一小时及24小时内，显示**小时前
                long hour = minute / 60;
                musicTime = hour + "小时前";
            }
        } else {
            // Whole days are floored, so a gap of 100000 s gives 1天前 when the day indices differ
            // by two.
            long day = diff / (24 * 60 * 60);
            musicTime = day + "天前";
        }
        return musicTime;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != nextLiveUseCase){
            nextLiveUseCase.release();
        }
    }
}
