package com.selterel.tga.clean.dagger.component;

import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.clean.account.login.LoginActivity;
import com.selterel.tga.clean.account.quicklogin.QuickLoginActivity;
import com.selterel.tga.clean.collegestar.CollegeStarListFragment;
import com.selterel.tga.clean.account.register.RegisterStep2Activity;
import com.selterel.tga.clean.account.reset.ResetPassStep2Activity;
import com.selterel.tga.clean.account.vercode.AbstractVerCodeActivity;
import com.selterel.tga.clean.newguide.CleanGuideActivity;
import com.selterel.tga.clean.personal.edit.sex.ChooseSexFragment;
import com.selterel.tga.clean.personal.im.ImReportDialog;

import dagger.Subcomponent;

/**
 * Injects screens that need only the common activity dependencies.
 */
@Subcomponent
public interface CommonActivityComponent extends ActivityComponent {

    void inject(CleanGuideActivity activity);

    void inject(WebViewActivity activity);

    void inject(LoginActivity activity);

    void inject(QuickLoginActivity activity);

    void inject(RegisterStep2Activity activity);

    void inject(ResetPassStep2Activity activity);

    /** The phone and code step of register, reset password and bind phone. */
    void inject(AbstractVerCodeActivity activity);

    // P5c: personal centre
    void inject(CollegeStarListFragment fragment);

    void inject(ImReportDialog dialog);

    void inject(ChooseSexFragment fragment);
}
