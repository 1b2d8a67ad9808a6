/*
 * Screen where the user edits a nickname prefilled from launch arguments, then either submits it
 * through RenamePresenter or closes without a change. initComponent must run before initData and
 * the click handlers, because it injects the presenter and fills originalNickName and originalUid
 * through QtRenameActivity. Cancel, back and an unchanged complete all post RenameCompleteEvent
 * before closing; a successful rename goes straight to closeActivity. closeActivity also reports
 * the device id with originalUid through the presenter. An invite delivered through setInviteInfo
 * is posted on the event bus when the activity is destroyed.
 */
package com.selterel.tga.clean.account.register;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.selterel.basedomain.entity.clean.InviteInfoEntity;
import com.selterel.basedomain.event.RenameCompleteEvent;
import com.selterel.basedomain.subscriber.SimpleSubscriber;
import com.selterel.coreviews.dialog.DialogUtils;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.utils.click.FastClickGuard;
import com.selterel.utils.android.EmptyUtils;
import com.selterel.utils.android.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class RenameActivity extends MvpActivity implements RenameView {
    @BindView(R.id.edit_nick_name)
    EditText edit_nick_name;
    @BindView(R.id.nameInputClearBtn)
    ImageView nameInputClearBtn;
    @BindView(R.id.tv_error_text)
    TextView tv_error_text;
    private InviteInfoEntity inviteInfo;

    String originalNickName;
    String originalUid;
    RenamePresenter presenter;


    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    /**
     * Fills the presenter and then originalNickName and originalUid, which initData, onClick and
     * closeActivity read.
     */
    @Override
    public void initComponent() {
        super.initComponent();
        createSubComponent().inject(this);
        QtRenameActivity.injectFields(this);
    }

    public RenamePresenter getPresenter() {
        return presenter;
    }


    @OnClick({R.id.nameInputClearBtn, R.id.tv_cancel, R.id.tv_complete})
    public void onClick(View view) {
        // Ignores rapid repeat taps and any click that arrives before the presenter is injected.
        if (FastClickGuard.isFastClick() || EmptyUtils.isEmpty(presenter))
            return;
        switch (view.getId()) {
            case R.id.nameInputClearBtn:
                edit_nick_name.setText("");
                edit_nick_name.setError(null);
                break;
            case R.id.tv_cancel:
                postCloseEvent();
                break;
            case R.id.tv_complete:
                // An unchanged name closes without a network call. When originalNickName is null
                // the comparison is false, so the text is submitted.
                if (edit_nick_name.getText().toString().equals(originalNickName)) {
                    postCloseEvent();
                    return;
                }
                submitNickName();
                break;
        }
    }

    private void postCloseEvent() {
        EventBus.getDefault().post(new RenameCompleteEvent());
        closeActivity();
    }

    private void submitNickName() {
        // Connectivity is checked before the loading dialog appears, so an offline tap shows only
        // a toast and leaves the screen open.
        if (!RxNetUtil.getInstance(this).isNetworkAvailable()) {
            DialogUtils.showToast(this, R.string.net_error);
            return;
        }
        // The loading dialog stays up until onRenameSuccess or hideLoading dismisses it.
        DialogUtils.showLoading(this, null, true);
        presenter.rename(edit_nick_name.getText().toString());
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_rename);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new RenameCompleteEvent());
        closeActivity();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        KeyboardUtils.showSoftInput(edit_nick_name, this);

        // Prefill, cursor placement and the 10-character LengthFilter apply only when a nickname
        // was passed in; with no original name the field has no length limit.
        if (!EmptyUtils.isEmpty(originalNickName)) {
            edit_nick_name.setText(originalNickName);
            edit_nick_name.requestFocus();
            nameInputClearBtn.setVisibility(View.VISIBLE);
            // Moves the cursor to the end; for example, a 6-character name puts it at index 6.
            edit_nick_name.setSelection(originalNickName.length());
            InputFilter[] filters = {new InputFilter.LengthFilter(10)};
            edit_nick_name.setFilters(filters);
        }

        // The clear button's visibility follows whether the field is empty. It updates 300 ms
        // after typing stops, and the update is moved back to the main thread because debounce
        // emits on a background scheduler.
        RxTextView.textChanges(edit_nick_name).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<CharSequence>() {
            @Override
            public void onSafeNext(CharSequence event) {
                super.onSafeNext(event);
                if (TextUtils.isEmpty(event))
                    nameInputClearBtn.setVisibility(View.INVISIBLE);
                else
                    nameInputClearBtn.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Every exit passes through here, so the device-id upload with originalUid runs on cancel,
     * back, unchanged complete and successful rename alike.
     */
    private void closeActivity() {
        finish();
        KeyboardUtils.hideSoftInput(edit_nick_name, this);
        submitUidBinding(originalUid);
    }

    private void submitUidBinding(String uid) {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // If the telephony service is unavailable, the upload is skipped without notice.
        if (null != tm) {
            String deviceId = tm.getDeviceId();
            presenter.uploadDeviceUid(deviceId, uid);
        }
    }

    @Override
    public void onRenameSuccess() {
        DialogUtils.dismissLoading();
        DialogUtils.showToast(this, getString(R.string.nick_name_edit_success));
        closeActivity();
    }

    @Override
    public void showNickNameError(String msg) {
        edit_nick_name.setError(msg);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissLoading();
    }

    @Override
    public void setInviteInfo(InviteInfoEntity inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // inviteInfo is non-null only if setInviteInfo was called during this screen's life.
        if (null != inviteInfo)
            EventBus.getDefault().post(inviteInfo);
    }
}
