/*
 * Hosts a live answer room. initViews keeps the screen on, reads the room id from the launching
 * intent and hands it to a new AnswerLiveFragment placed in the room container. Back presses check
 * shared AnswerRoomState flags to either show an exit confirmation or finish, and finish closes
 * the fragment's answer dialog first.
 */
package com.selterel.answerroom.live;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.selterel.answerroom.R;
import com.selterel.answerroom.common.AnswerRoomState;
import com.selterel.livearch.activity.BaseActivity;
import com.selterel.livecore.stats.AdvertStats;

public class AnswerLiveActivity extends BaseActivity {

    private int roomId;
    private AnswerLiveFragment liveFragment;
    public static final String TAG = AnswerLiveActivity.class.getSimpleName();

    @Override
    protected void initViews() {
        super.initViews();
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTranslucentStatus();

        try {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra("roomId")) {
                    // Without this extra, roomId keeps its field default of 0, and that 0 still
                    // goes to the fragment and the page name.
                    roomId = intent.getIntExtra("roomId", 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        liveFragment = new AnswerLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        liveFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace run even after the activity state has been
        // saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.room_container, liveFragment, "AnswerLiveFragment")
                .commitAllowingStateLoss();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_live;
    }

    /**
     * 状态栏透明
     */
    private void setTranslucentStatus() {
        // The translucent status flag applies only from KITKAT on; older devices keep an opaque
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onBackPressed() {
        // With no fragment, a back press neither confirms nor finishes.
        if (liveFragment != null) {
            // 需要确认时先弹出退出确认，否则直接关闭
            if (!AnswerRoomState.exitConfirmSkipped && AnswerRoomState.exitConfirmEnabled) {
                AnswerRoomState.showExitConfirm(this, liveFragment.getRoomId());
            } else {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // Closes the answer dialog together with the activity, whichever path calls finish.
        if(liveFragment!=null&&liveFragment.getAnswerDialog()!=null){
            liveFragment.getAnswerDialog().dismiss();
        }
        super.finish();
    }

    /**
     * Formats roomId into the ANSWER_ROOM pattern so that each room is counted as its own page.
     */
    @Override
    protected String getPageName() {
        //答题间统计独立统计roomid
        return String.format(AdvertStats.Page.ANSWER_ROOM.getFormat(), Integer.valueOf(roomId));
    }
}
