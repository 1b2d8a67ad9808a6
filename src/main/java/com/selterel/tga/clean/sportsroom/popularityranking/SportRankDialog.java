/*
 * Shows a popularity-ranking panel as a dialog and hosts a SportRankFragment inside it, passing on
 * the room id, the against model and the club info it was constructed with. onCreateView sets up a
 * borderless, undimmed, transparent window and binds the views. onActivityCreated then records the
 * current orientation, styles the window for it and adds the child fragment, in that order. In
 * portrait the panel sits at the bottom with a white background and the given height; in landscape
 * it is full screen with a translucent dark background. The dialog closes when the close icon is
 * tapped, when the fragment pauses, or when the device switches between portrait and landscape, so
 * it never has to restyle itself in place.
 */
package com.selterel.tga.clean.sportsroom.popularityranking;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.tga.R;

public class SportRankDialog extends DialogFragment {

    /**
     * Held only to be put into the child fragment's arguments in showRankFragment.
     */
    private int roomId;
    private SportAgainstModel againstModel;
    private SportAgainstModel.ClubInfo roomInfo;
    /**
     * Window height in pixels, used only in portrait through window.setLayout.
     */
    private int dialogHeight;
    /**
     * Stays undefined until onActivityCreated, so onConfigurationChanged compares against the
     * orientation the dialog was actually shown in.
     */
    private int shownOrientation = Configuration.ORIENTATION_UNDEFINED;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.content)
    FrameLayout mContent;
    Unbinder unbinder;

    public SportRankDialog(int roomId, SportAgainstModel againstModel, SportAgainstModel.ClubInfo roomInfo, int dialogHeight) {
        this.roomId = roomId;
        this.againstModel = againstModel;
        this.roomInfo = roomInfo;
        this.dialogHeight = dialogHeight;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A window feature must be requested before content is added to the dialog, so this has to
        // come first in view creation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // With the decor padding removed, the MATCH_PARENT sizes below reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //底部显示
        lp.gravity = Gravity.BOTTOM;
        // 设置显示动画
        lp.windowAnimations = R.style.BottompkDialog;
        // A dim amount of zero leaves the screen behind the dialog undimmed.
        lp.dimAmount = 0.0f;
        window.setAttributes(lp);
        // A fully transparent window background means the colour set on the root view in
        // applyOrientationLayout is the only background shown.
        window.setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_sport_rank, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recorded before the layout is applied so that a later configuration change can be
        // checked against it.
        shownOrientation = getResources().getConfiguration().orientation;
        applyOrientationLayout();
        doNothing();
        showRankFragment();
    }

    private void doNothing() {
    }


    private void showRankFragment() {
        SportRankFragment fragment = new SportRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("roomid", roomId);
        bundle.putSerializable("sportAgainstModel", againstModel);
        bundle.putSerializable("roomInfo", roomInfo);
        fragment.setArguments(bundle);
        // Replace with a fixed tag keeps a single rank fragment in the content frame.
        // commitAllowingStateLoss avoids the exception that a normal commit throws once the state
        // has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.content, fragment, "rankdialog")
                .commitAllowingStateLoss();
    }

    /**
     * 应用横屏或竖屏布局
     */

    private void applyOrientationLayout() {
        // There is no window to style without a dialog.
        if (getDialog() == null) {
            return;
        }
        // Any orientation other than portrait, including undefined, takes the landscape branch.
        Boolean isVertical = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams windowParams = window.getAttributes();
        if (isVertical) {
            windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            // Full width, with the height supplied by the caller, anchored to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
            if (getView() != null)
                getView().setBackgroundColor(Color.WHITE);
            mTvTitle.setTextColor(Color.parseColor("#ff333333"));
        } else {
            windowParams.gravity = Gravity.RIGHT | Gravity.CENTER;
            // Landscape covers the status bar and fills the screen, and the divider line is hidden
            // only in this branch.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
            windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mViewLine.setVisibility(View.GONE);
            if (getView() != null)
                getView().setBackgroundColor(Color.parseColor("#e6000000"));
            mTvTitle.setTextColor(Color.WHITE);
        }
        // A tap outside the panel cancels it in both orientations.
        getDialog().setCanceledOnTouchOutside(true);
        window.setAttributes(windowParams);
    }

    @OnClick(R.id.img_close)
    public void onClickCloseButton() {
        dismiss();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismisses only on a real switch. For example, a dialog shown in portrait and then
        // rotated to landscape closes, while other configuration changes that keep the same
        // orientation leave it open.
        if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
                && newConfig.orientation != shownOrientation) {
            dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on every pause means the dialog never outlives the screen going to the
        // background.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is set in onCreateView. Unbinding clears the bound view fields, and a
        // second unbind throws.
        unbinder.unbind();
    }
}
