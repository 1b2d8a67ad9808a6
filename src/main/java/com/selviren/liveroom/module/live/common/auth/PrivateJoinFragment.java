/*
 * Shows a blocking dialog that must be passed before entering a private room, and is the shared
 * base for the password and paid variants. The static factory picks a subclass from a type code
 * and stores the room id in the arguments. The lifecycle hooks close the dialog when the id is
 * missing and size the window from the subclass. A shared handler runs the delayed close after an
 * error, and detaching cancels it and notifies an optional close listener. Subclasses supply the
 * window size, the price text and the enter action, which the presenter calls.
 */
package com.selviren.liveroom.module.live.common.auth;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragment;
import com.selviren.liveroom.module.live.common.auth.charge.ChargeRoomFragment;
import com.selviren.liveroom.module.live.common.auth.encry.EncryRoomFragment;
import com.selviren.liveroom.module.live.common.auth.tip.LoadingFragment;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.view.CenterToast;

public abstract class PrivateJoinFragment<P extends PrivateJoinPresenter>
        extends BaseMvpDialogFragment<P> {

    public interface DialogCloseListener {
        void onClose();
    }

    /**
     * Returns null when roomId is null or roomPwd is neither "1" nor "2", so callers must check
     * the result; roomPwd is used only as a room-type code here.
     */
    public static final PrivateJoinFragment create(String roomId,String roomPwd) {
        PrivateJoinFragment fragment = null;
        if (roomId != null) {
            if ("1".equals(roomPwd)) {
                fragment = new EncryRoomFragment();
                YoyoReport.reportChargeRoom(roomId,"_for_pwd");
            } else if ("2".equals(roomPwd)) {
                fragment = new ChargeRoomFragment();
                YoyoReport.reportChargeRoom(roomId,"_for_charge");
            }
            if (fragment != null) {
                Bundle args = new Bundle();
                args.putString("roomId", roomId);
                fragment.setArguments(args);
            }
        }
        return fragment;
    }

    /**
     * One handler is shared by every instance; each post uses the posting fragment as its token,
     * so onDetach cancels only that fragment's pending close.
     */
    private static Handler closeHandler = new Handler();

    private DialogCloseListener dialogCloseListener;

    public final String getRoomId() {
        return getArguments() != null ? getArguments().getString("roomId") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The title feature is requested before the base view is built, because a window
            // feature cannot be requested once content has been set.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment built without create's arguments has no room id and closes itself straight
        // away.
        if (TextUtils.isEmpty(getRoomId())) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Back presses and outside touches cannot dismiss the dialog; only the explicit close
            // paths do.
            setCancelable(false);
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = window.getAttributes();
                // getWindowSize returns {width, height}; ChargeRoomFragment, for example, gives a
                // 300dp width in pixels and WRAP_CONTENT for the height.
                lp.width = getWindowSize()[0];
                lp.height = getWindowSize()[1];
                lp.gravity = Gravity.CENTER;
                lp.dimAmount = 0.3f;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends any loading indicator left by the payment request so that it cannot outlive the
        // dialog.
        LoadingFragment.stop();
    }

    public void Toast(CharSequence content) {
        CenterToast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a toast, then after 2000 ms dismisses the dialog and finishes the hosting activity,
     * unless the dialog is detached first.
     */
    protected final void delayClose() {
        // Shows a fixed message first; the close itself happens 2000 ms later.
        Toast("哎呀~小龙开小差了，再次进入房间试试~");
        closeHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
                // Runs only while the fragment is attached, because onDetach removes every
                // callback posted with this fragment as its token.
                getActivity().finish();
            }
        }, this, SystemClock.uptimeMillis() + 2000);
    }

    @Override
    public void onDetach() {
        // The pending close is cancelled before the listener runs, and the listener is then
        // cleared, so it fires at most once unless it is set again.
        closeHandler.removeCallbacksAndMessages(this);
        if (dialogCloseListener != null) {
            dialogCloseListener.onClose();
        }
        dialogCloseListener = null;
        super.onDetach();
    }

    public void setDialogCloseListener(DialogCloseListener dialogCloseListener) {
        this.dialogCloseListener = dialogCloseListener;
    }

    /**
     * Subclasses return the dialog's pixel width and height, which onResume applies each time the
     * dialog resumes.
     */
    public abstract int[] getWindowSize();

    public abstract void showText(String money);

    public abstract void goRoom();
}
