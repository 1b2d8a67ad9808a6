/*
 * Shows a quit-confirmation dialog with a title and two buttons, and passes each button click to a
 * PermissionListener. onCreateView removes the dialog's title bar and default background, then
 * initViews sets the texts and click handlers.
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

/**
 * Neither button dismisses the dialog; closing is left to the listener. Assign it with
 * setPermissionListener; while it is null, clicks do nothing.
 */
public class QuitLinkDialogFragment extends DialogFragment {

    private TextView titleView;
    private TextView refuseView;
    private TextView confirmView;
    private PermissionListener listener;

    /**
     * Can be called before or after the dialog is shown, because each click handler reads the
     * field when the click happens rather than capturing a value.
     */
    public void setPermissionListener(PermissionListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_need_permission, container, false);
        //去除dialog默认的属性
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the inflated layout's own drawing show, in
        // place of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        refuseView = (TextView) view.findViewById(R.id.tv_refuse);
        confirmView = (TextView) view.findViewById(R.id.tv_confirm);

        // RequestForLinkDialogFragment uses the same dialog_need_permission layout, so each
        // fragment sets its own title and button texts here.
        titleView.setText(getString(R.string.sure_to_quit));
        refuseView.setText(getResources().getString(R.string.cancel));
        confirmView.setText(getString(R.string.yes));


        refuseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRefuse();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }
}
