/*
 * Shows the activity-center list inside a dialog whose roomId, gameId and isPushStream fields are
 * filled from its arguments by QtActivityCenterDialog.applyArgs. initData adds a child
 * ActivityCenterFragment built from those fields, with gameId passed on as its from value, and
 * starts an analytics page that the dismiss listener ends under the same name. onActivityCreated
 * records the orientation and styles the window as a bottom sheet in portrait or a right-hand
 * panel otherwise. Rotating away from that orientation, pausing, tapping outside or pressing the
 * close image each dismiss the dialog.
 */
package com.selterel.tga.clean.personal.activitcenter;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.fragment.BaseDialogFragment;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

public class ActivityCenterDialog extends BaseDialogFragment {

    /**
     * Formatted with roomId to name the analytics page: roomId 12 gives "room_12_event". The same
     * name goes to onPageStart and onPageEnd so the two calls pair up, and it matches
     * ActivityCenterFragment.getClassName.
     */
    private String roomEventFormat = "room_%s_event";
    @BindView(R.id.tv_title)
    TextView titleText;

    @BindView(R.id.img_close)
    ImageView imgClose;

    @BindView(R.id.rl_layout)
    ViewGroup rlBg;

    int roomId;
    int gameId;
    boolean isPushStream;
    /**
     * Orientation the window was styled for, compared in onConfigurationChanged; it stays
     * UNDEFINED until onActivityCreated runs.
     */
    private int shownOrientation = Configuration.ORIENTATION_UNDEFINED;

    public ActivityCenterDialog() {
        setStyle(STYLE_NO_FRAME, R.style.msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Under DialogFragment.setStyle a theme of 0 leaves the theme set in the constructor in
        // place, so only the style changes here.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected void initView(View rootView) {
        // Arguments are applied before the base view setup continues, so the three fields already
        // hold the passed values when later setup code reads them.
        QtActivityCenterDialog.applyArgs(this);
        super.initView(rootView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recorded alongside the styling in adjustLayout, so a later configuration change can be
        // checked against the orientation actually shown.
        shownOrientation = getResources().getConfiguration().orientation;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismiss();
                }
            });

            getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LogUtil2.log(String.format(roomEventFormat, roomId));
                    Analytics.onPageEnd(String.format(roomEventFormat, roomId));
                }
            });

            adjustLayout();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_activity_center;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        ActivityCenterFragment fragment = QtActivityCenterFragment.getInstance()
                .setRoomId(roomId)
                .setFrom(gameId)
                .setIsPushStream(isPushStream)
                .build();
        getChildFragmentManager().beginTransaction().add(R.id.content, fragment,"dialog").commitAllowingStateLoss();

        Analytics.onPageStart(String.format(roomEventFormat, roomId));
    }


    private void adjustLayout(){
        if (getDialog() == null) {
            return;
        }

        // Any orientation other than portrait, including undefined, takes the landscape branch.
        Boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        Window window = getDialog().getWindow();

        if (window != null){
            WindowManager.LayoutParams params = window.getAttributes();

            if (isPortrait) {
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // The window takes 80% of the screen height, rounded to the nearest pixel: a
                // 1920-pixel screen gives (int)(1536 + 0.5) = 1536.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int)(0.8f * ScreenUtil.getInstance().getScreenHeight() + 0.5f));
                if (getView() != null) getView().setBackgroundColor(Color.parseColor("#f3f4f6"));
                titleText.setTextColor(Color.parseColor("#b32d3c4e"));
                imgClose.setImageDrawable(getContext().getResources().getDrawable(R.drawable.btn_usercard_close));
                rlBg.setBackgroundColor(Color.WHITE);
            }else {
                // In landscape the window spans the full screen width anchored to the right, with
                // the divider hidden and a dark translucent background.
                params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                window.setLayout(ScreenUtil.getInstance().getScreenWidth(),  ViewGroup.LayoutParams.MATCH_PARENT);
                getView().findViewById(R.id.view_line).setVisibility(View.GONE);
                if (getView() != null) getView().setBackgroundColor(Color.parseColor("#e6000000"));
                titleText.setTextColor(Color.WHITE);
                imgClose.setImageDrawable(getContext().getResources().getDrawable(R.drawable.btn_close));
            }
            getDialog().setCanceledOnTouchOutside(true);
            window.setAttributes(params);
            // ADJUST_RESIZE makes the window resize when the soft keyboard opens rather than being
            // covered by it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @OnClick(R.id.img_close)
    public void onClickCloseButton(){
        this.dismiss();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A change that keeps the same orientation, such as a keyboard or screen-size change,
        // leaves the dialog open.
        super.onConfigurationChanged(newConfig);

        // Layout is only applied in onActivityCreated, so a change to the other of portrait or
        // landscape dismisses instead of re-laying out.
        if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
                && newConfig.orientation != shownOrientation)
            dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause of the host, including one caused by starting the web activity from a list
        // item, closes the dialog, and the dismiss listener then ends the analytics page.
        this.dismiss();
    }
}
