/*
 * Builds a dialog that toggles the video player's hard mode flag and restyles itself for landscape
 * or portrait. initView inflates the layout and seeds the toggle's selected state from the agent's
 * current flag. initEvents sends taps on the toggle to the presenter under the tag
 * "changePlaymode", and the presenter calls back into changePlayMode. showLand turns the window
 * into a 280dp-wide right-hand panel in landscape or a 140dp-high bottom sheet otherwise, and
 * swaps backgrounds, margins, divider and text colors to match. The toggle's selected state
 * mirrors the agent flag, and each change is announced with a custom event.
 */
package com.selviren.liveroom.module.live.common.playmode;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.module.live.BaseLandDialogFrag;

public class VideoPlayModeDialogFragment extends BaseLandDialogFrag<VideoPlayModeFragPresenter> {
    private ImageView mChangePlaymode;
    private View mLineColor;
    private TextView mTitleTxt;
    private TextView mPlayModeTxt;
    private View view;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window.requestFeature only takes effect before the window's content is set, so the title
        // bar is dropped here while the view is still being built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_frag_video_palymode, container, false);
        mChangePlaymode = (ImageView) view.findViewById(R.id.change_playmode);
        mLineColor = view.findViewById(R.id.line_color);
        mTitleTxt = (TextView)view.findViewById(R.id.tv_title);
        mPlayModeTxt = (TextView)view.findViewById(R.id.tv_playmode);
        // The toggle starts in step with the agent, so changePlayMode can later read the current
        // mode straight from isSelected.
        mChangePlaymode.setSelected(YoyoExt.getInstance().getYoyoAgent().isVideoHardMode());
        return view;
    }

    @Override
    protected void initEvents() {
        // The tag string must match the case label in the presenter's onClick, or taps do nothing.
        addOnClickListener(mChangePlaymode, "changePlaymode");
    }
    @Override
    public void showLand(boolean isLand) {
        // Only the landscape branch sets FLAG_FULLSCREEN, which hides the status bar behind the
        // dialog.
        if(isLand) {
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Window window = getDialog().getWindow();
        // Size, gravity, backgrounds and margins change only when a window exists; the divider and
        // text colors below are applied either way.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The text view and toggle must sit in a RelativeLayout, or these casts throw
            // ClassCastException.
            RelativeLayout.LayoutParams playModeTxtParams = (RelativeLayout.LayoutParams)mPlayModeTxt.getLayoutParams();
            RelativeLayout.LayoutParams changePlaymodeParams = (RelativeLayout.LayoutParams)mChangePlaymode.getLayoutParams();
            if (isLand) {
                params.width = Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 280f);
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.RIGHT;
                playModeTxtParams.leftMargin = Util.dp2px(YoyoExt.getInstance().getApplicationContext(),10f);
                changePlaymodeParams.rightMargin = Util.dp2px(YoyoExt.getInstance().getApplicationContext(),12f);
            } else {
                params.height = Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 140f);
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.BOTTOM;
                playModeTxtParams.leftMargin = Util.dp2px(YoyoExt.getInstance().getApplicationContext(),26f);
                changePlaymodeParams.rightMargin = Util.dp2px(YoyoExt.getInstance().getApplicationContext(),25f);
            }
            // Dims whatever is behind the dialog to 0.3 on a scale where 0 is no dimming and 1 is
            // fully dark.
            params.dimAmount = 0.3f;
            window.setAttributes(params);
            view.setBackgroundDrawable(isLand ? getResources().getDrawable(R.mipmap.contri_bk):getResources().getDrawable(R.drawable.bg_playmode_dialog));
            // A transparent window background lets only the view's own drawable set just above
            // show, shape and all.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The margin objects were changed in place, so they are set again to make the views
            // lay out with the new margins.
            mPlayModeTxt.setLayoutParams(playModeTxtParams);
            mChangePlaymode.setLayoutParams(changePlaymodeParams);
        }
        mLineColor.setBackgroundColor(isLand ? Color.parseColor("#ffffff"):Color.parseColor("#e8e9ed"));
        // The divider is drawn at 10% opacity in landscape and fully opaque in portrait.
        mLineColor.setAlpha(isLand?0.1f:1.0f);
        setTextColor(mTitleTxt,isLand);
        setTextColor(mPlayModeTxt,isLand);
    }

    public void setTextColor(TextView view,boolean isLand){
        view.setTextColor(isLand?Color.parseColor("#ffffff"):Color.parseColor("#333333"));
    }
    /**
     * Flips the mode using the toggle's selected state as the current value. The agent is written
     * before the event goes out, so listeners of "video_player_mode_changed" read the new mode.
     */
    public void changePlayMode(){
        boolean isRun = mChangePlaymode.isSelected();
        YoyoExt.getInstance().getYoyoAgent().setVideoHardMode(!isRun);
        mChangePlaymode.setSelected(!isRun);
        Event.dispatchCustomEvent("video_player_mode_changed");
    }
}
