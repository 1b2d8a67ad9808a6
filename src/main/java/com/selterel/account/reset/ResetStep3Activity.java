/*
 * Final password-reset step: entering a new password and its confirmation. Pressing complete hides
 * the keyboard and passes token, both entries and deviceId to presenter.resetPassword. On success,
 * the presenter calls onResetSuccess. That shows a tip, asks ActivityTracker to finish the step 1
 * and step 2 screens, and then closes this one.
 */
package com.selterel.account.reset;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.qtinject.andjump.api.DebugFlags;
import com.selterel.account.base.activity.MvpActivity;
import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.utils.android.ActivityUtil;

import javax.inject.Inject;

public class ResetStep3Activity extends MvpActivity implements Step3View {

    @BindView(R.id.edit_rePass)
    EditText edit_rePass;
    @BindView(R.id.edit_pass)
    EditText editPass;

    @Inject
    Step3Presenter presenter;

    /**
     * Both are passed unchanged to resetPassword.
     */
    String token, deviceId;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        buildComponent().inject(this);
        DebugFlags.attach(this);
    }

    @OnClick(R.id.btn_complete)
    void onClick(View view) {
        if (view.getId() == com.selterel.account.R.id.btn_complete) {
            ActivityUtil.hideKeyboard(this);
            // The two entries are not compared here, and they go to the presenter exactly as
            // typed.
            presenter.resetPassword(token, editPass.getText().toString(), edit_rePass.getText().toString(),
                    deviceId);
        }
    }

    public Step3Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initLayout() {
        setContentView(com.selterel.account.R.layout.ac_activity_reset3);
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }

    @Override
    public void onResetSuccess() {
        DialogUtil.showTip(this, getString(com.selterel.account.R.string.success_reset_pass));
        // The earlier steps are closed by class before this screen finishes.
        ActivityTracker.finishActivity(ResetStep1Activity.class);
        ActivityTracker.finishActivity(ResetStep2Activity.class);
        finish();

    }

    @Override
    public void showError(String error) {
        DialogUtil.showTip(this, error);
    }

    @Override
    public void hideLoading() {
        DialogUtil.dismissDialog();
    }

    @Override
    public void showLoading() {
        // The loading dialog takes the loading string as its text, with false where the other
        // steps pass true.
        DialogUtil.showLoading(this, getString(com.selterel.account.R.string.loading), false);

    }


}
