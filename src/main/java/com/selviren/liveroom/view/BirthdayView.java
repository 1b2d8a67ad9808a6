/*
 * A birthday icon with a circular progress ring and a tip bubble, whose visibility depends on a
 * permission flag and a day value. Progress only moves forward by stage and value. Tapping hides
 * the tip for good through a stored boolean and always dispatches a click event. adjustViewPos
 * places the icon by screen mode, and checkTip picks the tip text by whether the logged-in user
 * owns the room.
 */
package com.selviren.liveroom.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.BirthdayProgressRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.view.comboview.CircleProgressBar;

public class BirthdayView extends RelativeLayout {
    private View rootView;
    private CircleProgressBar circleProgressBar;
    private TextView birthdayTip;
    private Context mContext;
    private int stages;
    private int progress;
    private String day;
    boolean isCanVisibile = true;
    private View progressView;
    /**
     * Preference key whose stored true means the tip was already tapped away.
     */
    private String CACHE_KEY = "BirthGuideView";

    public BirthdayView(Context context) {
        this(context, null);
    }

    public BirthdayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BirthdayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mContext = getContext();
        // Passing this as root without attaching gives rootView RelativeLayout layout params,
        // which adjustViewPos later casts to; addView then attaches it.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.view_birthday_icon, this, false);
        if (rootView != null) {
            circleProgressBar = (CircleProgressBar) rootView.findViewById(R.id.birthday_progress);
            birthdayTip = (TextView) rootView.findViewById(R.id.birthday_tip);
            progressView =  rootView.findViewById(R.id.birth_container);
            circleProgressBar.setMaxProgress(100);

            addView(rootView);
            initEvent();
        }
    }

    private void initEvent() {
        if (progressView != null) {
            progressView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(birthdayTip.getVisibility() == View.VISIBLE){
                        YoyoReport.report(YoyoReport.YoyoSuipaiEvent.birthday_icon_click, null);
                        //点击后不再展示
                        YoyoExt.getInstance().getYoyoAgent().saveBooleanSP(YoyoExt.getInstance().getApplicationContext(), CACHE_KEY,true);
                        birthdayTip.setVisibility(INVISIBLE);
                    }
                    Event.dispatchCustomEvent("click_birthview");
                }
            });
        }
    }

    /**
     * Keeps the ring from moving backwards: a record from an earlier stage, or from the same stage
     * with less progress, is dropped. With stage 2 at 60, a record of 2 and 40 is ignored, while 2
     * and 70 or 3 and 10 is applied.
     */
    public void updateProgress(BirthdayProgressRecord record) {
        if (circleProgressBar != null) {
            if (record.getStage() >= stages) {
                if (record.getStage() == stages &&  record.getProgress() < progress){
                    return;
                }
                stages = record.getStage();
                progress = record.getProgress();
                circleProgressBar.setProgress(progress);
            }
        }
    }


    /**
     * Margins are dp values turned into pixels; in the small-window case the top margin also
     * clears the default video height.
     */
    public void adjustViewPos(int orientation, boolean isFullScreen){
        RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rootView.getLayoutParams();
        if(isFullScreen){
            if(orientation == Configuration.ORIENTATION_LANDSCAPE){
                // 横屏
                lp.topMargin = Util.dp2px(mContext,75);
                lp.rightMargin = Util.dp2px(mContext,50);
            }else{
                // 全屏竖屏
                lp.topMargin = Util.dp2px(mContext,160);
                lp.rightMargin = Util.dp2px(mContext,16);
            }
        }else{
            // 小窗口
            lp.topMargin = Util.dp2px(mContext,54) + YoyoExt.getInstance().getVideoDefaultHeight();
            lp.rightMargin  = Util.dp2px(mContext,7);
        }
        rootView.setLayoutParams(lp);

    }

    public void checkTip(){
        boolean isTipDismissed = YoyoExt.getInstance().getYoyoAgent().getBooleanSP(YoyoExt.getInstance().getApplicationContext(),
                CACHE_KEY,false);
        if(!isTipDismissed){
            birthdayTip.setVisibility(View.VISIBLE);
            // The room's user id is turned into a string with + "" so it can be compared with the
            // logged-in uid string, choosing the owner's greeting or the viewer's.
            if (YoyoExt.getInstance().getUserModel().isLogin()
                    && YoyoExt.getInstance().getUserModel().getUid().equals(RoomModel.getInstance().getRoomInfoRecord().getUserId() + "")) {
                //实在解决不了id类型了...
                birthdayTip.setText("宝宝生日快乐!");
            } else {
                birthdayTip.setText("今天主播生日辣!");
            }
        }else{
            birthdayTip.setVisibility(INVISIBLE);
        }
    }

    /**
     * Applies the new flag at once, showing the icon only if a day has been set; setDay alone
     * changes nothing on screen.
     */
    public void setCanVisibile(boolean canVisibile){
        isCanVisibile = canVisibile;
        setVisible(TextUtils.isEmpty(day) ? GONE : VISIBLE);
    }
    public void setDay(String d){
        day = d;
    }

    /**
     * When allowed, the exposure report checks the visibility before it changes, so it fires when
     * the icon was already visible and not on the call that first shows it.
     */
    public void setVisible(int visibility){
        if(isCanVisibile){
            if(getVisibility() == View.VISIBLE){
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.birthday_icon_expose, null);
            }
            setVisibility(visibility);
        }else{
            setVisibility(GONE);
        }
    }

    /**
     * Hides through setVisibility directly, so no exposure report is sent, and clears day so a
     * later setCanVisibile keeps the icon GONE.
     */
    public void reset(){
        isCanVisibile = true;
        day = null;
        setVisibility(GONE);
    }
}
