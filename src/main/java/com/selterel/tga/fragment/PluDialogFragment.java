/*
 * Builds a prompt asking the user to bind a phone. The dialog is a MyDialog built from an inflated
 * layout, and it is shown inside onCreateDialog before being returned. The bind button opens phone
 * binding through PhoneBindNavigator and closes the dialog; cancel only closes it. show adds the
 * fragment only when no fragment with the same tag is already in the manager, so repeated calls do
 * not stack copies.
 */
package com.selterel.tga.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.selterel.tga.R;
import com.selterel.tga.clean.account.bind.PhoneBindNavigator;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.LogUtil2;

/**
 * 提示绑定手机的DialogFragment
 */
public class PluDialogFragment extends DialogFragment {


    private int mode;
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        MyDialog.Builder builder = new MyDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        LogUtil2.verbose("---toBound mobile--inflater is " + inflater);
        View view = inflater.inflate(R.layout.view_dialog, null);
        Button bindPhoneButton = (Button)view.findViewById(R.id.button_bound_phone);
        Button cancelButton = (Button)view.findViewById(R.id.button_cancel);
        final MyDialog myDialog = builder.createWithView(view);
        myDialog.show();
        bindPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation starts before the dialog is dismissed.
                PhoneBindNavigator.navigate(false);
                myDialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        return myDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // When a fragment already has this tag, the call does nothing at all.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }
}
