/*
 * Shows a non-cancellable prompt with a stop button and a continue button, and reports the choice
 * to the FlowAlertCallback passed to setListener. onCreateView styles the window and binds the
 * layout with ButterKnife, which routes both clicks to onClickButton. onClickButton notifies the
 * listener and then dismisses. onDestroy releases the bindings.
 */
package com.selterel.tga.clean.view.flowalert;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

public class FlowAlertDialog extends DialogFragment {

    private FlowAlertCallback listener;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside touches cannot close the dialog, so only the two buttons end
        // it.
        setCancelable(false);

        Window window = getDialog().getWindow();
        if (window != null) {
            // Window features must be requested before the window receives content, so this runs
            // before the layout is inflated.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        if(getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The size comes from the shorter screen side using integer division: for a 1080 px
            // side the width is 1080 / 3 * 2 = 720 and the height is 1080 / 4 = 270.
            getDialog().getWindow().setLayout(ScreenUtil.getInstance().getMinScreenSide() / 3 * 2, ScreenUtil.getInstance().getMinScreenSide() / 4);
        }

        View view = inflater.inflate(R.layout.dialog_flow_alert_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.continue_watch, R.id.stop_watch})
    public void onClickButton(View button) {
        // For any non-null view the dialog is dismissed, whether or not a listener is set. The
        // stop case also hands the hosting activity to the listener.
        if(button != null) {

            switch (button.getId()) {
                case R.id.stop_watch:
                    if(listener != null) {
                        listener.onStopWatch(getActivity());
                    }
                    break;
                case R.id.continue_watch:
                    if(listener != null) {
                        listener.onContinueWatch();
                    }
                    break;
            }

            dismiss();
        }
    }

    public void setListener(FlowAlertCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        // unbinder is set only once onCreateView has run, so it can still be null here.
        if(unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroy();
    }

    public interface FlowAlertCallback {

        void onStopWatch(FragmentActivity activity);

        void onContinueWatch();
    }
}
