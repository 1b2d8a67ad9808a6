/*
 * Asks the user to log in, using the shared dialog_need_permission layout with login-specific
 * title and button texts. Both buttons only forward to a PermissionListener set by the caller.
 * Neither click dismisses the dialog here, so closing it is left to whoever handles the listener
 * calls.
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
 * 去登录弹窗
 */

public class GoLoginDialogFragment extends DialogFragment {

    /**
     * Optional. While it is null, both buttons do nothing.
     */
    private PermissionListener listener;
    private TextView titleView;
    private TextView refuseView;
    private TextView confirmView;

    public void setPermissionListener(PermissionListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is the same one the permission and balance dialogs use, so its texts are
        // replaced in initViews.
        View root = inflater.inflate(R.layout.dialog_need_permission, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        titleView = root.findViewById(R.id.tv_title);
        refuseView = root.findViewById(R.id.tv_refuse);
        confirmView = root.findViewById(R.id.tv_confirm);

        // The title and confirm button text are overwritten with the login prompt, and the refuse
        // button shows the common cancel string.
        titleView.setText(getString(R.string.go_to_login));
        refuseView.setText(getResources().getString(R.string.cancel));
        confirmView.setText(getString(R.string.quick_login));
        refuseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onRefuse();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onConfirm();
                }
            }
        });
    }
}
