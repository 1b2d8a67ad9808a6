/*
 * Dialog that sets or removes a password on a private room. initComponent first copies the builder
 * arguments (domain, roomId, prePassword) onto its fields, then injects the presenter. initData
 * shows the set panel when prePassword is empty, otherwise the unset panel showing the current
 * password. Confirming sends setPrivateRoom or cancelPrivateRoom through the presenter, whose
 * answer arrives in onSetResult, which shows a tip, posts a PrivateSetEvent on success and always
 * dismisses. A global-layout listener pads the content while the soft keyboard is visible, and
 * dismissAllowingStateLoss removes that listener and hides the keyboard.
 */
package com.selterel.tga.clean.suipaipush.privateroom.secretroom;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.biz.privateroom.PrivateRoomConstants;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.text.PasswordView;
import com.selterel.lzutils.android.KeyboardUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.event.PrivateSetEvent;
import com.selterel.tga.clean.suipaipush.privateroom.PrivateRoomPresenter;
import com.selterel.tga.clean.suipaipush.privateroom.PrivateRoomView;
import com.selterel.tga.clean.suipaipush.privateroom.tip.PrivateRoomTip;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SecretRoomDialog extends MvpDialogFragment implements PrivateRoomView {

    public static final String TAG = SecretRoomDialog.class.getSimpleName();

    /**
     * Handles set and cancel requests; createPresenter hands this same field to the base class, so
     * it is null there unless injection has already run.
     */
    PrivateRoomPresenter privateRoomPresenter;
    @BindView(R.id.fl_container) FrameLayout flContainer;
    @BindView(R.id.rl_set) RelativeLayout rlSetView;
    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.pv_password) PasswordView passwordView;
    @BindView(R.id.tv_tip) TextView tvTip;
    @BindView(R.id.btn_sure) Button btnSure;

    @BindView(R.id.rl_unset) RelativeLayout rlUnSetView;
    @BindView(R.id.tv_un_sec) TextView tvUnSec;
    @BindView(R.id.tv_cancel) TextView tvCancel;
    @BindView(R.id.tv_cancel_sure) TextView tvSure;

    @BindView(R.id.rl_declare) RelativeLayout rlDeclareView;
    @BindView(R.id.tv_know) TextView tvKnow;

    // filled in by QtSecretRoomDialog
    String domain;
    int roomId;
    String prePassword;

    /**
     * Last accepted password, taken from the input callback or validatePassword, and sent both in
     * the set request and in the success event.
     */
    private String password = "";
    private View rootView;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPrivateRoomPresenter();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs before super so the dialog is created with this untitled style.
        setStyle(STYLE_NO_TITLE, R.style.PrivateRoomDialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stretches the window to fill the screen so the root view can measure the keyboard gap in
        // the layout listener.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(wlp);
        }
    }

    protected PrivateRoomPresenter getPrivateRoomPresenter() {
        return privateRoomPresenter;
    }

    @Override
    public void initComponent() {
        // Arguments go onto the fields before injection, so later steps such as initData see
        // domain and prePassword.
        QtSecretRoomDialog.applyArgs(this);
        buildSubComponent().inject(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rootView = view;
        // Needs rootView set first; the listener is removed again in dismissAllowingStateLoss.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // An empty prePassword means no password is set yet, so the input panel shows; otherwise
        // the panel offering removal shows the current one.
        if (TextUtils.isEmpty(prePassword)) {
            rlSetView.setVisibility(View.VISIBLE);
            rlUnSetView.setVisibility(View.GONE);
        } else {
            rlSetView.setVisibility(View.GONE);
            rlUnSetView.setVisibility(View.VISIBLE);
            tvUnSec.setText(prePassword);
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside the input closes the keyboard; isFastClick throttles repeated
                // taps.
                if (!Utils.isFastClick() && passwordView != null) {
                    KeyboardUtil.hideSoftInput(getActivity(), passwordView.getWindowToken());
                }
            }
        });
        rlSetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastClick() && passwordView != null) {
                    KeyboardUtil.hideSoftInput(getActivity(), passwordView.getWindowToken());
                }
            }
        });
        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void onPasswordCleared() {
            }

            @Override
            public void onInputFinished(String text, boolean flag) {
                // The flag reports a finished entry; only then is the text kept, otherwise the
                // enter-password tip is shown.
                if (flag && passwordView != null) {
                    password = text;
                    KeyboardUtil.hideSoftInput(getActivity(), passwordView.getWindowToken());
                } else {
                    PrivateRoomTip.show(-1, getContext().getResources().getString(R.string.toast_input_password));
                }
            }

            @Override
            public void onPasswordChanged(String text) {
            }
        });
        // Focus goes to the input only when a new password is being set.
        if (TextUtils.isEmpty(prePassword)) {
            passwordView.requestFocus();
        }

        //延时弹出键盘
        Observable.just(System.currentTimeMillis())
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Long>() {
                    // Fires once, 500 ms after initTitleBar, on the main thread, and opens the
                    // keyboard on the password view whichever panel is showing.
                    @Override
                    public void onSafeNext(Long aLong) {
                        super.onSafeNext(aLong);
                        if (passwordView != null) {
                            KeyboardUtil.showSoftInput(getActivity(), passwordView);
                        }
                    }
                });
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (rootView != null) {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // Root height minus the visible frame's bottom gives the part the keyboard covers;
                // for example 2000 − 1200 = 800 counts as shown, while 2000 − 2000 = 0 counts as
                // hidden.
                int keypadHeight = screenHeight - r.bottom;
                updatePadding(keypadHeight);
            }
        }
    };

    private void updatePadding(int keyboardHeight) {
        if (flContainer != null) {
            // Any positive height adds 190 dp of bottom padding, whatever the keyboard's real
            // height; zero or less removes it.
            if (keyboardHeight > 0) {
                flContainer.setPadding(0, 0, 0, ScreenUtil.dp2px(getContext(), 190.0F));
            } else {
                flContainer.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_secret_room;
    }

    @OnClick({R.id.iv_close, R.id.tv_cancel, R.id.btn_sure, R.id.tv_know, R.id.tv_cancel_sure, R.id.tv_tip})
    public void onClick(View view) {
        // Drops taps that arrive too soon after the previous one, on top of the binding's
        // debouncing.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
                KeyboardUtil.hideSoftInput(getActivity(), passwordView.getWindowToken());
                dismissAllowingStateLoss();
                break;
            case R.id.tv_tip:
                if (passwordView != null) {
                    KeyboardUtil.hideSoftInput(getActivity(), passwordView.getWindowToken());
                }
                // Swaps the set panel for the declaration panel; tv_know swaps them back.
                rlSetView.setVisibility(View.GONE);
                rlDeclareView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_sure:
                // Sends only after validatePassword accepts the input and stores it in password.
                if (validatePassword()) {
                    privateRoomPresenter.setPrivateRoom(domain, 1, password);
                }
                break;
            case R.id.tv_know:
                rlSetView.setVisibility(View.VISIBLE);
                rlDeclareView.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel_sure:
                // Removes the password for this domain; the result also comes back through
                // onSetResult.
                privateRoomPresenter.cancelPrivateRoom(domain);
                break;
        }
    }

    private boolean validatePassword() {
        boolean isPass = true;
        // Requires at least four characters: "123" shows the tip and returns false, while "1234"
        // is stored and accepted.
        if (passwordView == null || TextUtils.isEmpty(passwordView.getPassword()) || passwordView.getPassword().length() < 4) {
            PrivateRoomTip.show(-1, getContext().getResources().getString(R.string.toast_input_password));
            isPass = false;
        } else {
            password = passwordView.getPassword();
        }
        return isPass;
    }

    @Override
    public void onSetResult(int code, boolean isLock) {
        // Code 0 is success; isLock picks the set or unset success text and is passed on in the
        // event with the password.
        if (code == 0) {
            PrivateRoomTip.show(2, isLock ? getContext().getResources().getString(R.string.tip_toast_success)
                    : getContext().getResources().getString(R.string.tip_toast_unset_success));
            EventBus.getDefault().post(new PrivateSetEvent(1, password, isLock));
        } else {
            // Any other code shows the message found for it in ERROR_MAP.
            PrivateRoomTip.show(-1, PrivateRoomConstants.ERROR_MAP.get(code));
        }
        // Dismisses on success and on failure alike.
        dismissAllowingStateLoss();
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            PrivateRoomTip.show(1, "");
        } else {
            PrivateRoomTip.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Unregisters the layout listener before dismissal so it no longer adjusts padding on this
        // view.
        if (rootView != null && layoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (passwordView != null) {
            KeyboardUtil.hideSoftInput(getActivity(), passwordView.getWindowToken());
        }
        super.dismissAllowingStateLoss();
    }
}
