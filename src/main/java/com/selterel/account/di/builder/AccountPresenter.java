package com.selterel.account.di.builder;

import com.selterel.account.di.module.ActivityModule;
import com.selterel.account.bind.BindPhoneDialogFragment;
import com.selterel.account.bind.BindPhoneDialogFragment_MembersInjector;
import com.selterel.account.bind.BindPhonePresenter;
import com.selterel.account.navigator.AccountNavigator;
import com.selterel.account.nickname.CommentPresenter;
import com.selterel.account.nickname.ResetNickNameActivity;
import com.selterel.account.nickname.ResetNickNameActivity_MembersInjector;
import com.selterel.account.reset.ResetStep1Activity;
import com.selterel.account.reset.ResetStep2Activity;
import com.selterel.account.reset.ResetStep3Activity;
import com.selterel.account.reset.ResetSteps_MembersInjector;
import com.selterel.account.reset.Step1Presenter;
import com.selterel.account.reset.Step2Presenter;
import com.selterel.account.reset.Step3Presenter;
import com.selterel.account.manager.AccountManager;
import com.selterel.account.slogin.LoginPages_MembersInjector;
import com.selterel.account.slogin.SLoginActivity;
import com.selterel.account.slogin.SelteRelLoginFragment;
import com.selterel.account.slogin.SuningLoginFragment;
import com.selterel.account.sregister.RegisterSteps_MembersInjector;
import com.selterel.account.sregister.SInputPassActivity;
import com.selterel.account.sregister.SRegisterActivity;
import com.selterel.account.upgrade.UpdateAccountActivity;
import com.selterel.account.upgrade.UpdateAccountActivity_MembersInjector;
import com.selterel.account.upgrade.UpdateAccountPresenter;

/**
 * The injector of the account screens (hand-written in place of the generated one).
 */
public class AccountPresenter {

    private final ActivityModule module;

    public AccountPresenter(ActivityModule module) {
        this.module = module;
    }

    public void inject(UpdateAccountActivity activity) {
        UpdateAccountActivity_MembersInjector.injectPresenter(activity, new UpdateAccountPresenter(activity));
        UpdateAccountActivity_MembersInjector.injectDialogHelper(activity, new AccountNavigator());
    }

    public void inject(ResetStep1Activity activity) {
        ResetSteps_MembersInjector.injectMembers(activity, new Step1Presenter(activity, activity), new AccountNavigator());
    }

    public void inject(ResetStep2Activity activity) {
        ResetSteps_MembersInjector.injectMembers(activity, new Step2Presenter(activity));
    }

    public void inject(ResetStep3Activity activity) {
        ResetSteps_MembersInjector.injectMembers(activity, new Step3Presenter(activity));
    }

    public void inject(ResetNickNameActivity activity) {
        ResetNickNameActivity_MembersInjector.injectPresenter(activity,
                new CommentPresenter(activity, activity.getString(com.selterel.account.R.string.ac_reset_success)));
    }

    public void inject(BindPhoneDialogFragment fragment) {
        BindPhoneDialogFragment_MembersInjector.injectMembers(fragment, new BindPhonePresenter(fragment), new AccountNavigator());
    }

    public void inject(SLoginActivity activity) {
        LoginPages_MembersInjector.injectMembers(activity, new AccountManager());
    }

    public void inject(SelteRelLoginFragment fragment) {
        LoginPages_MembersInjector.injectMembers(fragment, new AccountManager(), new AccountNavigator());
    }

    public void inject(SuningLoginFragment fragment) {
        LoginPages_MembersInjector.injectMembers(fragment, new AccountManager(), new AccountNavigator());
    }

    public void inject(SRegisterActivity activity) {
        RegisterSteps_MembersInjector.injectMembers(activity, new AccountNavigator(), new AccountManager());
    }

    public void inject(SInputPassActivity activity) {
        RegisterSteps_MembersInjector.injectMembers(activity, new AccountNavigator());
    }
}
