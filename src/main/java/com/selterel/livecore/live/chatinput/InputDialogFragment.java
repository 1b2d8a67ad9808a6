package com.selterel.livecore.live.chatinput;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;

import com.selterel.livearch.fragment.dialog.BaseDialogFragment;

/**
 * Base of the room's chat input dialogs: the input fragment inside closes the dialog through
 * {@link #inputDialogListener}, and every touch on the dialog is offered to
 * {@link #handleTouchEvent} before the views get it.
 */
public abstract class InputDialogFragment extends BaseDialogFragment {

    /**
     * Told by the input when it wants to close (back key, a tap outside, a sent message).
     */
    public interface DialogListener {
        void onDismiss();
    }

    protected DialogListener inputDialogListener = new DialogListener() {
        @Override
        public void onDismiss() {
            dismissAllowingStateLoss();
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                return handleTouchEvent(ev) || super.dispatchTouchEvent(ev);
            }
        };
    }

    /**
     * @return true when the touch is used up here and the views must not see it
     */
    protected boolean handleTouchEvent(MotionEvent event) {
        return false;
    }
}
