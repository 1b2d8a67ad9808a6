/*
 * Asks for the permission link-mic needs, using dialog_need_permission with the layout's own texts
 * unchanged. Each button notifies an optional PermissionListener and then dismisses the dialog.
 * Refusing additionally opens the type-2 ErrorLinkDialogFragment.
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
 * 需要权限弹窗
 */

public class NeedPermissionDialogFragment extends DialogFragment {

    /**
     * Set through setListener. While it is null, the buttons still show the error dialog and
     * dismiss.
     */
    private PermissionListener listener;
    private TextView titleView;
    private TextView refuseView;
    private TextView confirmView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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

        // The order is listener first, then the type-2 error dialog, then dismiss. The error
        // dialog is shown before dismissing, while this fragment still holds its fragment manager.
        refuseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onRefuse();
                }
                ErrorLinkDialogFragment.newInstance(2).show(getFragmentManager(),"");
                dismissAllowingStateLoss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only notifies the listener and closes. No follow-up dialog is opened
                // here.
                if(listener != null){
                    listener.onConfirm();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Unlike the login and balance dialogs, the setter here is named setListener.
     */
    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }
}
