/*
 * Shows a guard list in a frameless dialog whose window is placed according to orientation: along
 * the bottom in portrait and along the right edge in landscape. onCreateView copies the bundle
 * arguments into the four package fields through QtGuardDialogFragment.applyArgs.
 * onActivityCreated then records the orientation, attaches a SuipaiGuardFragment child built from
 * those fields, and sizes the window. A later switch between portrait and landscape dismisses the
 * dialog instead of laying it out again. On dismissal, NetworkUtil.hideNavigationBar is called on
 * the activity window.
 */
package com.selterel.tga.clean.suipairoom.guard;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.calvavel.player.util.NetworkUtil;

import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

public class GuardDialogFragment extends DialogFragment {

    /**
     * These defaults stay in place when the arguments carry no value. applyArgs overwrites a field
     * only when its change flag is set, so a builder call with roomId 0 or isStream false leaves
     * the default untouched.
     */
    String hostId = "";
    String imgUrl = "";
    int roomId;
    boolean isStream;
    private SuipaiGuardFragment guardFragment;
    /**
     * Holds the orientation read in onActivityCreated and is compared in onConfigurationChanged.
     * It stays UNDEFINED before that point, so a portrait or landscape change that arrives earlier
     * also dismisses the dialog.
     */
    private int shownOrientation = Configuration.ORIENTATION_UNDEFINED;

    public GuardDialogFragment() {
        // The style is set in the constructor so the frameless style and the R.style.msg theme are
        // already in place when the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.msg);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_guard_dialog, container, false);
        // Runs here so the fields are filled before onActivityCreated hands them to the child
        // fragment.
        QtGuardDialogFragment.applyArgs(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shownOrientation = getResources().getConfiguration().orientation;
        // Runs before the getDialog check, so the child list is attached even when no dialog
        // exists.
        addGuardFragment();
        if (getDialog() != null) {
            applyWindowLayout();
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A switch to the other of landscape or portrait closes the dialog, because the window
        // size is computed only once, in applyWindowLayout.
        if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
                && newConfig.orientation != shownOrientation) {
            dismiss();
        }
    }

    /**
     * Computes the window size once, from the screen height. In portrait the window is full width
     * and half the height; a height of 1920 gives 960 px. In landscape it is full height and a
     * third of the height wide; a height of 1080 gives 360 px.
     */
    private void applyWindowLayout() {
        Boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (getDialog() != null) {
            Window w = getDialog().getWindow();
            if (w != null) {
                WindowManager.LayoutParams lp = w.getAttributes();
                // Replaces the dialog window's flags with the activity window's flags, so both
                // windows use the same flag set.
                lp.flags = getActivity().getWindow().getAttributes().flags;
                if (isPortrait) {
                    lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getInstance().getScreenHeight() * 0.5f));
                    if (getView() != null) {
                        getView().setBackground(getResources().getDrawable(R.drawable.bg_sui_pai_guard));
                    }
                } else {
                    lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                    w.setLayout(ScreenUtil.getInstance().getScreenHeight() / 3, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (getView() != null) {
                        getView().setBackgroundColor(Color.parseColor("#CC000000"));
                    }
                    NetworkUtil.setFullScreen(getActivity().getWindow());
                }
                getDialog().setCanceledOnTouchOutside(true);
                // lp is the object returned by getAttributes, and passing it back here applies the
                // gravity and flags set above.
                w.setAttributes(lp);
                w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                NetworkUtil.hideNavigationBar(w);
                getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The null check is needed because dismissal can happen after the fragment
                        // has left its activity.
                        if (getActivity() != null) {
                            NetworkUtil.hideNavigationBar(getActivity().getWindow());
                        }
                    }
                });
            }
        }
    }

    /**
     * Looks up the child by tag first, so a child restored by the child fragment manager is reused
     * rather than duplicated. If none is found, a new child is built with hostId passed as hId.
     * The isAdded check prevents a second add when the same child is already attached.
     * commitAllowingStateLoss lets the add go through after state has been saved, where a plain
     * commit would throw.
     */
    private void addGuardFragment() {
        if (guardFragment == null) {
            guardFragment = (SuipaiGuardFragment) getChildFragmentManager()
                    .findFragmentByTag(SuipaiGuardFragment.class.getSimpleName());
        }
        if (guardFragment == null) {
            guardFragment = QtSuipaiGuardFragment.getInstance()
                    .withIsStream(isStream)
                    .withRoomId(roomId)
                    .withHId(hostId)
                    .withImgUrl(imgUrl)
                    .build();
        }
        if (!guardFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.sui_pai_guard, guardFragment, SuipaiGuardFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }
}
