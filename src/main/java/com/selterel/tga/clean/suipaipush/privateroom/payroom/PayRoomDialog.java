/*
 * Full-screen dialog for setting or cancelling a paid private room price. initData shows the
 * price-entry panel when no amount is held, and otherwise a panel with the current amount and a
 * cancel option; a third panel (rlDeclareView) swaps in from the entry panel and back. Confirming
 * validates the entered amount and asks PrivateRoomPresenter to set it, or asks it to cancel;
 * onSetResult reports the outcome, posts a PrivateSetEvent on success and dismisses. A global
 * layout listener pads the container while the keyboard covers the window, and
 * dismissAllowingStateLoss removes that listener and hides the keyboard.
 */
package com.selterel.tga.clean.suipaipush.privateroom.payroom;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.biz.privateroom.PrivateRoomConstants;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PayRoomDialog extends MvpDialogFragment implements PrivateRoomView {
    public static final String TAG = PayRoomDialog.class.getSimpleName();
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @BindView(R.id.rl_set)
    RelativeLayout rlSetView;
    @BindView(R.id.iv_close)

    ImageView ivClose;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_sure)
    Button btnSure;

    @BindView(R.id.rl_unset)
    RelativeLayout rlUnSetView;
    @BindView(R.id.tv_un_sec)
    TextView tvUnSec;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_cancel_sure)
    TextView tvSure;

    @BindView(R.id.rl_declare)
    RelativeLayout rlDeclareView;
    @BindView(R.id.tv_know)
    TextView tvKnow;

    private View rootView;
    PrivateRoomPresenter presenter;

    String privateRoomId;

    int payStatus;
    /**
     * Holds the amount shown by initData; validateMoney overwrites it with the entered text, and
     * that value is sent to the presenter and posted in PrivateSetEvent.
     */
    String money;

    // Adds bottom padding to the container while the soft keyboard is shown
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (rootView != null) {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView()
                        .getHeight();
                // A positive difference means part of the window sits below the visible frame. For
                // example, root height 1920 with visible bottom 1200 gives 720 and adds the
                // padding, while 0 removes it.
                int heightDiff = screenHeight
                        - r.bottom;
                updateContainerPadding(heightDiff);
            }
        }
    };

    @Override
    protected BasePresenter2 createPresenter() {
        // Returns the presenter field as is; it stays null until something assigns it.
        return getPrivateRoomPresenter();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super builds the dialog, so the title-less theme applies to that
        // dialog.
        setStyle(STYLE_NO_TITLE, R.style.PrivateRoomDialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Stretches the dialog window to fill the screen once the window exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(lp);
        }
    }

    protected PrivateRoomPresenter getPrivateRoomPresenter() {
        return this.presenter;
    }

    @Override
    public void initComponent() {
        // Copies argument values into this dialog's fields through QtPayRoomDialog.
        QtPayRoomDialog.applyArgs(this);
        buildSubComponent().inject(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rootView = view;
        // The listener added here is removed in dismissAllowingStateLoss.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // An empty or null amount means no price is set yet, so the entry panel shows; otherwise
        // the amount appears with the cancel controls.
        if (TextUtils.isEmpty(money)) {
            rlSetView.setVisibility(View.VISIBLE);
            rlUnSetView.setVisibility(View.GONE);
        } else {
            rlSetView.setVisibility(View.GONE);
            rlUnSetView.setVisibility(View.VISIBLE);
            tvUnSec.setText(money);
        }
    }


    @OnClick({R.id.iv_close, R.id.tv_tip, R.id.btn_sure, R.id.tv_cancel, R.id.tv_cancel_sure, R.id.tv_know})
    public void onClick(View v) {
        // Rapid repeated taps are ignored before any branch runs.
        if (Utils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
                KeyboardUtil.hideSoftInput(getActivity(), etMoney.getWindowToken());
                dismissAllowingStateLoss();
                break;
            case R.id.tv_tip:
                if (etMoney != null) {
                    KeyboardUtil.hideSoftInput(getActivity(), etMoney.getWindowToken());
                }
                rlSetView.setVisibility(View.GONE);
                rlDeclareView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_sure:
                if (validateMoney()) {
                    // validateMoney has already stored the entered text in money, and that text is
                    // the value sent.
                    presenter.setPrivateRoom(privateRoomId, 2, money);
                }
                break;
            case R.id.tv_know:
                rlSetView.setVisibility(View.VISIBLE);
                rlDeclareView.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel_sure:
                presenter.cancelPrivateRoom(privateRoomId);
                break;
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Tapping outside the field, on the root or on the entry panel, hides the keyboard, with
        // the same fast-tap guard as onClick.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastClick()) {
                    if (etMoney != null) {
                        KeyboardUtil.hideSoftInput(getActivity(), etMoney.getWindowToken());
                    }
                }
            }
        });
        rlSetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastClick()) {
                    if (etMoney != null) {
                        KeyboardUtil.hideSoftInput(getActivity(), etMoney.getWindowToken());
                    }
                }
            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            private CharSequence beforeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (beforeText.length() > 5) {

                }
            }
        });
        etMoney.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean resultflag = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        KeyboardUtil.hideSoftInput(getActivity(), etMoney.getWindowToken());
                        resultflag = true;
                        break;
                    default:
                        break;
                }
                return resultflag;
            }
        });

        // Open the soft keyboard for the amount field after a short delay, back on the main thread
        Observable.just(System.currentTimeMillis()).delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<Long>() {
            @Override
            public void onSafeNext(Long aLong) {
                super.onSafeNext(aLong);
                // unbind may have cleared the field during the 500 ms wait; the emitted timestamp
                // itself is unused.
                if (etMoney != null) {
                    KeyboardUtil.showSoftInput(getActivity(), etMoney);
                }
            }
        });

    }

    /**
     * Returns true only for a non-empty run of digits with no leading zero: "50" passes, while
     * "05", "0" and "5.5" fail and show a tip. money is assigned before the pattern check, so a
     * rejected entry still replaces the held amount.
     */
    private boolean validateMoney() {
        if (etMoney == null || TextUtils.isEmpty(etMoney.getText())) {
            PrivateRoomTip.show(-1, "请输入收费金额");
            return false;
        }
        money = etMoney.getText().toString();

        Pattern pattern = Pattern.compile("^[0-9]+$");
        Matcher matcher = pattern.matcher(etMoney.getText());
        // With the ^ and $ anchors, find must match the whole text.
        if (!matcher.find() || money.startsWith("0")) {
            PrivateRoomTip.show(-1, "请输入有效金额");
            return false;
        }
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_room;
    }

    @Override
    public void onSetResult(int code, boolean isSet) {
        // Code 0 is success, giving a set or unset toast by isSet and then the event carrying
        // money. Any other code looks up its message in ERROR_MAP, and the dialog closes either
        // way.
        if (code == 0) {
            PrivateRoomTip.show(2, isSet ? getContext().getResources().getString(R.string.tip_toast_pay_success) :
                    getContext().getResources().getString(R.string.tip_toast_unpay_success));
            EventBus.getDefault().post(new PrivateSetEvent(2, money, isSet));
        } else {
            PrivateRoomTip.show(-1, PrivateRoomConstants.ERROR_MAP.get(code));
        }
        dismissAllowingStateLoss();
    }


    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            PrivateRoomTip.show(1, "请稍后...");
            return;
        }
        // false dismisses the tip that the true branch shows.
        PrivateRoomTip.dismiss();
    }

    private void updateContainerPadding(int paddingBottom) {
        if (flContainer != null)
            if (paddingBottom > 0) {
                // A fixed 190 dp, converted to pixels, is used whatever the measured keyboard
                // height.
                flContainer.setPadding(0, 0, 0, ScreenUtil.dip2px(getContext(), 190));
            } else {
                flContainer.setPadding(0, 0, 0, 0);
            }

    }

    @Override
    public void dismissAllowingStateLoss() {
        if (rootView != null && layoutListener != null) {
            // Removing the listener stops padding updates on a dialog that is being dismissed.
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (etMoney != null) {
            KeyboardUtil.hideSoftInput(getActivity(), etMoney.getWindowToken());
        }
        super.dismissAllowingStateLoss();
    }
}
