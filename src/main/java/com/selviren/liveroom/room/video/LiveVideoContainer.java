/*
 * A FrameLayout that holds a reference to the room's video view and at most one linked player
 * view. attachPlayerView stops the video, adds the given view full-size and asks the activity for
 * portrait orientation. detachPlayerView restarts the video, removes the linked view and sets the
 * orientation from the room mode. relationVideo must be called before attach, or attach does
 * nothing.
 */
package com.selviren.liveroom.room.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.protocol.YoyoVideoView;

/**
 * 播放器容器，这个类的设计用来进行播放器View的管理
 */
public class LiveVideoContainer extends FrameLayout implements LivePlayerController {
    /**
     * Package-private and not assigned in this class; onDraw forwards the canvas to it only when
     * it is set.
     */
    PlayerModel mPlayerModel;
    private YoyoVideoView mVideoView;
    private View linkedView;

    /**
     * Must be called before attachPlayerView, because attach is skipped while the video view is
     * null.
     */
    public void relationVideo(YoyoVideoView videoView){
        this.mVideoView = videoView;
    }

    public LiveVideoContainer(Context context) {
        super(context);
    }

    public LiveVideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVideoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != mPlayerModel) {
            mPlayerModel.onDrawPlayerModel(canvas);
        }
    }

    @Override
    public void attachPlayerView(View view) {
        // With no related video view, the given view is not added and the orientation is left
        // unchanged.
        if(mVideoView != null){
            mVideoView.stop();
            linkedView = view;
            // 添加新的view到容器中
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if(getContext() != null && getContext() instanceof FragmentActivity){
                ((FragmentActivity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void detachPlayerView() {
        if(mVideoView != null){
            mVideoView.restart(false);
        }
        // Only the stored linked view is removed, and the field is cleared so that a second detach
        // does nothing.
        if(linkedView != null){
            removeView(linkedView);
            linkedView = null;
        }
        // In a full-screen room mode the orientation is unlocked (unspecified); otherwise it stays
        // portrait.
        if(getContext() != null && getContext() instanceof FragmentActivity){
            ((FragmentActivity)getContext()).setRequestedOrientation(RoomModel.getInstance().getRoomMode().fullScreen() ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The local player counts as visible when no view is linked or when link-mic is not active.
     */
    public boolean isVisibleLocalPlayer(){
        return (linkedView == null) || (!YoyoExt.getInstance().getLinkMic().isLinkMic());
    }
}
