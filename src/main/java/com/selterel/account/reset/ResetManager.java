package com.selterel.account.reset;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selterel.account.constant.BindConstants;

/**
 * Starts the password reset (ResetStep1Activity) from a page of the account module, with or
 * without the captcha before the SMS code.
 */
public class ResetManager {

    private static final ResetManager INSTANCE = new ResetManager();

    public static ResetManager getInstance() {
        return INSTANCE;
    }

    public ResetManager withGeetest(boolean geetest) {
        BindConstants.AgreementConfig.enabled = String.valueOf(geetest);
        return this;
    }

    public void open(Fragment from) {
        from.startActivity(new Intent(from.getActivity(), ResetStep1Activity.class));
    }
}
