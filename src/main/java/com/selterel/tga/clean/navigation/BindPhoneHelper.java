package com.selterel.tga.clean.navigation;

import androidx.fragment.app.FragmentActivity;

import com.selterel.tga.clean.account.bind.PhoneBindNavigator;
import com.selterel.tga.fragment.PluDialogFragment;

/**
 * Asks a signed-in user without a phone number to bind one.
 */
public class BindPhoneHelper {

    public static final String TAG = "bindPhoneDlg";

    public static void showBindPhoneDialog(FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || !PhoneBindNavigator.isEnabled()) return;
        PluDialogFragment fragment = new PluDialogFragment();
        fragment.setMode(1);
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }
}
