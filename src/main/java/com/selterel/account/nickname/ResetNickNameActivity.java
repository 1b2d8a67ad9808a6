/*
 * Screen for editing a nickname: a text field, an update button and a close icon. Pressing update
 * runs a chain of checks before anything reaches the presenter. Only a changed name of at least
 * two characters, entered while the network is available, is sent to presenter.updateNickName.
 * Closing, whether by the close icon, back or an unchanged name, goes through delayFinish.
 * delayFinish hides the keyboard, finishes the activity, and 300 ms later posts CloseRegisterEvent
 * on the main thread. The presenter is injected in initComponent, and createPresenter hands that
 * same field to the base class.
 */
package com.selterel.account.nickname;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qtinject.andjump.api.DebugFlags;
import com.selterel.account.base.activity.MvpActivity;
import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.event.CloseRegisterEvent;
import com.selterel.tga.utils.SimpleSubscriber;
import com.selterel.account.util.NetworkChecker;
import com.selterel.account.util.SimpleTextWatcher;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.utils.android.ActivityUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ResetNickNameActivity extends MvpActivity implements EditPostPresenter {
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.btn_update)
    TextView btn_update;

    /**
     * Compared with the edited text to spot an unchanged name. When it is null or empty, the
     * update button starts disabled.
     */
    String originNickName;

    @Inject
    CommentPresenter presenter;

    @Override
    public BasePresenter2 createPresenter() {
        // Returns the injected field, so it is null unless initComponent has already injected this
        // activity.
        return getPresenter();
    }

    public CommentPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initLayout() {
        setContentView(com.selterel.account.R.layout.ac_activity_edit_nickname);
    }

    @Override
    public void initComponent() {
        // Fills the @Inject fields, presenter included, from the component the base class builds.
        buildComponent().inject(this);
        DebugFlags.attach(this);
    }

    @OnClick({R.id.iv_close, R.id.btn_update})
    public void clickToView(View view) {
        int id = view.getId();
        if (id == com.selterel.account.R.id.iv_close) {
            // The close icon shows the reset_default tip before closing, so leaving without saving
            // still shows a message.
            DialogUtil.showTipRes(this, com.selterel.account.R.string.reset_default);
            delayFinish();
        } else if (id == com.selterel.account.R.id.btn_update) {
            submitNickName();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this also runs delayFinish, so back posts the same
        // delayed close event as the close icon.
        delayFinish();
    }

    //  关闭页面，并延时发送关闭事件
    public void delayFinish() {
        hideKeyboardAndFinish();
        // The activity is finished first. The event is posted only after the 300 ms timer fires,
        // on the main thread, so subscribers get CloseRegisterEvent after this screen has begun
        // closing.
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>() {
                    @Override
                    public void onSafeNext(Long aLong) {
                        super.onSafeNext(aLong);
                        EventBus.getDefault().post(new CloseRegisterEvent());
                    }
                });
    }

    private void submitNickName() {
        String newNickName = et_nickname.getText().toString();
        // Checks run in this order. A non-empty name equal to the original counts as success with
        // no request, then network availability is checked, then the two-character minimum. For
        // example, "a" with the network up gives the nickname tip, while "ab" goes to the
        // presenter.
        if (newNickName.length() > 0 && originNickName != null && originNickName.equals(newNickName)) {
          DialogUtil.showTipRes(this, com.selterel.account.R.string.ac_reset_success);
            delayFinish();
        } else if (!NetworkChecker.get(ResetNickNameActivity.this).isAvailable()) {
            showDialog(getString(com.selterel.account.R.string.ac_net_error));
        } else if (newNickName.length() < 2) {
            showDialog(getString(com.selterel.account.R.string.ac_nick_name_tips));
        } else {
            presenter.updateNickName(newNickName);
        }
    }

    @Override
    protected void initPageData(Bundle bundle) {
        if (originNickName != null) {
            et_nickname.setText(originNickName);
        }
        // If there is no original name, the button starts disabled. Otherwise it keeps its layout
        // state until the first edit.
        if (TextUtils.isEmpty(originNickName)) {
            btn_update.setEnabled(false);
        }
        // The watcher is added after setText, so filling in the original name does not run it.
        et_nickname.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text of one or more characters enables the button. The two-character minimum
                // is checked only on submit.
                btn_update.setEnabled((et_nickname.getText().toString().length() == 0) ? false : true);
            }
        });
    }

    @Override
    public void showLoading() {
        DialogUtil.showLoading(this,"",true);
    }

    @Override
    public void hideLoading() {
        DialogUtil.dismissLoading();
    }

    @Override
    public void showError(String msg) {
        DialogUtil.showTip(this,msg);
        // Unlike onErrorMessage, which dismisses loading and keeps the screen open, this path
        // closes the screen right after the tip.
        hideKeyboardAndFinish();
    }

    @Override
    public void onErrorMessage(String error) {
        DialogUtil.dismissLoading();
        showDialog(error);
    }

    private void showDialog(String msg) {
        DialogUtil.showTip(this,msg);
    }

    private void hideKeyboardAndFinish() {
        // The soft keyboard is hidden through et_nickname before finish, while the view is still
        // attached.
        ActivityUtil.hideSoftInput(et_nickname, this);
        finish();
    }
}
