/*
 * Shows a link-failure dialog whose title and two tip lines are chosen by a type code. An error
 * code is shown only for type 3. newInstance stores both values in the arguments, and bindContent
 * reads them once while the view is being created.
 */
package com.selterel.livecore.linkmic.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selterel.livecore.R;

public class ErrorLinkDialogFragment extends DialogFragment {


    private TextView titleView;
    private TextView tip1View;
    private TextView tip2View;
    private TextView closeView;

    /**
     * Uses error code 0 for the types that do not display one.
     */
    public static ErrorLinkDialogFragment newInstance(int type) {
        return newInstance(type, 0);
    }

    public static ErrorLinkDialogFragment newInstance(int type, int errorCode) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("errorCode", errorCode);
        ErrorLinkDialogFragment fragment = new ErrorLinkDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_error_link, container, false);
        titleView = root.findViewById(R.id.tv_error_title);
        tip1View = root.findViewById(R.id.tv_error_tip1);
        tip2View = root.findViewById(R.id.tv_error_tip2);
        closeView = root.findViewById(R.id.tv_close);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding inside onCreateView works because the views were just looked up from the
        // inflated root.
        bindContent();
        return root;
    }

    private void bindContent() {
        int type = getArguments().getInt("type");
        int errorCode = getArguments().getInt("errorCode", 0);
        // Types 1 and 3 share the same title and first tip. Type 1 shows the network-error tip,
        // while type 3 shows the code, e.g. errorCode 1002 gives "错误码:  1002". Type 2 uses its own
        // three strings, and any other type keeps the layout defaults.
        switch (type) {
            case 1:
                titleView.setText(getString(R.string.link_error));
                tip1View.setText(getString(R.string.try_again));
                String tip2 = getString(R.string.error_link_tip2_net_error);
                tip2View.setText(tip2);
                break;
            case 2:
                titleView.setText(getString(R.string.link_error2));
                tip1View.setText(getString(R.string.try_again2));
                tip2View.setText(getString(R.string.error_link_tip2));
                break;
            case 3:
                titleView.setText(getString(R.string.link_error));
                tip1View.setText(getString(R.string.try_again));
                String errorTip = String.format("错误码:  %d", errorCode);
                tip2View.setText(errorTip);
                break;
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
