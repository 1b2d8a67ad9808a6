/*
 * Shows a connection-error dialog whose title and two tip lines are chosen from a type code and an
 * optional error code. newInstance stores both ints in the arguments. onCreateView finds the four
 * text views before refreshContent reads those arguments, so the views must exist first. The close
 * text dismisses the dialog.
 */
package com.selterel.tga.clean.interaction.facetoface;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selterel.tga.R;

public class ErrorDialogFragment extends DialogFragment {

    private TextView titleText;

    private TextView tipOneText;

    private TextView tipTwoText;

    private TextView closeText;


    /**
     * The dialog must be created here, because refreshContent reads getArguments() without a null
     * check.
     */
    public static ErrorDialogFragment newInstance(int type, int errorCode) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("errorCode", errorCode);

        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_link_error, container, false);

        titleText = (TextView) view.findViewById(R.id.tv_error_title);

        tipOneText = (TextView) view.findViewById(R.id.tv_error_tip1);

        tipTwoText = (TextView) view.findViewById(R.id.tv_error_tip2);

        closeText = (TextView) view.findViewById(R.id.tv_close);

        // Drops the dialog's title bar and clears the window background, so only the inflated
        // layout's own background shows. This is skipped when the fragment is not shown as a
        // dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        refreshContent();

        return view;
    }

    private void refreshContent() {

        int type = getArguments().getInt("type");

        // Defaults to 0 when absent; only types 3 and -1 display it.
        int errorCode = getArguments().getInt("errorCode", 0);

        // Any type other than 1, 2, 3 or -1 sets no text, so the layout's own strings remain.
        switch (type) {
            case 1:
                titleText.setText(getString(R.string.link_error));
                tipOneText.setText(getString(R.string.try_again));
                tipTwoText.setText(getString(R.string.error_link_tip2_net_error));
                break;

            case 2:
                titleText.setText(getString(R.string.link_error2));
                tipOneText.setText(getString(R.string.try_again2));
                tipTwoText.setText(getString(R.string.error_link_tip2));
                break;

            case 3:
                titleText.setText(getString(R.string.link_error));
                tipOneText.setText(getString(R.string.try_again));
                // For errorCode 1005 this gives "错误码:  1005", keeping both spaces.
                String tips = String.format("错误码:  %d", errorCode);
                tipTwoText.setText(tips);
                break;

            case -1:
                titleText.setText(getString(R.string.link_error_init));
                tipOneText.setText(getString(R.string.try_again));
                String tipsText = String.format("错误码:  %d", errorCode);
                tipTwoText.setText(tipsText);
                break;


        }

        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
