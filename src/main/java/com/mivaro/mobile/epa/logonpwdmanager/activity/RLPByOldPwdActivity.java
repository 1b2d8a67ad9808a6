/*
 * Changes the password for a user who knows the current one. Two CommEdit fields each have a
 * secure pop-up keyboard, a show/hide toggle and a delete icon. A shared watcher enables confirm
 * once both lengths reach their minimums. On confirm, identical entries are rejected, both fields
 * are revalidated, a loading dialog is shown and PwdResetRequest.resetPwd is sent. resetCallback
 * then hides the loader and either finishes with SUCCESS, toasts the failure message, or launches
 * logon and reports NEED_LOGON three seconds later. Focus changes open and close the matching
 * keyboard and validate the field being left, and both checks share one ruleTip.
 */
package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboardPopWindow;
import com.mivaro.mobile.epa.kits.util.KitsLog;
import com.mivaro.mobile.epa.kits.view.LoadingDialog;
import com.mivaro.mobile.epa.logonpwdmanager.R;
import com.mivaro.mobile.epa.logonpwdmanager.RLPPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.request.PwdResetRequest;
import com.mivaro.mobile.epa.logonpwdmanager.util.PwdValidator;
import com.mivaro.mobile.epa.logonpwdmanager.util.ScreenSecurity;
import com.mivaro.mobile.epa.logonpwdmanager.util.ClickTracker;
import com.mivaro.mobile.epa.logonpwdmanager.util.MessageToaster;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.logonpwdmanager.view.LogonLauncher;

public class RLPByOldPwdActivity extends Activity {
    EditText oldPwdInput;
    EditText newPwdInput;
    ImageView oldPwdToggle;
    ImageView newPwdToggle;
    ImageView oldPwdDelImg;
    ImageView newPwdDelImg;
    TextView confirmButton;
    TextView ruleTip;
    /**
     * Built in onCreate after initViews; the confirm listener needs it when it is clicked, which
     * happens only after onCreate has finished.
     */
    PwdResetRequest resetRequest;
    NewSafeKeyboardPopWindow oldKeyboard;
    NewSafeKeyboardPopWindow newKeyboard;
    /**
     * Created on the UI thread during construction; it runs the delayed finish in onNeedLogon, and
     * onDestroy clears it.
     */
    Handler handler = new Handler();

    private void initViews() {
        confirmButton = (TextView) findViewById(R.id.rlp_sdk_confirm);
        ruleTip = (TextView) findViewById(R.id.rlp_rule);

        CommEdit oldEdit = (CommEdit) findViewById(R.id.rlp_old_pwd);
        oldPwdInput = oldEdit.getEditText();
        oldPwdDelImg = oldEdit.getEditDelImg();
        oldPwdToggle = oldEdit.getShowImg();
        // A selected toggle means the text is shown, so passing isSelected() flips the state:
        // selected gives true, which masks the text and deselects.
        oldPwdToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOldPwdVisible(v.isSelected());
            }
        });
        // Passing true starts the field masked with its toggle unselected.
        setOldPwdVisible(true);

        CommEdit newEdit = (CommEdit) findViewById(R.id.rlp_new_pwd);
        newPwdInput = newEdit.getEditText();
        newPwdDelImg = newEdit.getEditDelImg();
        newPwdToggle = newEdit.getShowImg();
        newPwdToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNewPwdVisible(v.isSelected());
            }
        });
        setNewPwdVisible(true);


        // One watcher serves both fields because the enable rule depends on both lengths.
        oldPwdInput.addTextChangedListener(inputWatcher);
        newPwdInput.addTextChangedListener(inputWatcher);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before format validation, so identical entries get this toast even when
                // they would also fail the rules.
                if (newPwdInput.getText().toString().equals(oldPwdInput.getText().toString())) {
                    MessageToaster.show("新登录密码不能与当前密码一致，请重新输入");
                    return;
                }

                // Short-circuit: a failing old password skips checkNewPwd, so ruleTip keeps the
                // old-password hint. When both pass, ruleTip ends up hidden.
                if (!checkOldPwd() || !checkNewPwd()) {
                    return;
                }
                ClickTracker.track("clickno", "140701");
                // The dialog stays up until one of the resetCallback methods hides it.
                LoadingDialog.getInstance().showLoading(RLPByOldPwdActivity.this);
                resetRequest.resetPwd(oldPwdInput.getText().toString(),
                        newPwdInput.getText().toString(), resetCallback);
            }
        });

        // Each field gets its own keyboard; both must exist before the focus listeners below can
        // fire.
        oldKeyboard = new NewSafeKeyboardPopWindow(this, oldPwdInput, 0);
        newKeyboard = new NewSafeKeyboardPopWindow(this, newPwdInput, 0);
        oldPwdInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving a field hides its keyboard and delete icon and validates it, so a bad
                // entry shows its hint as soon as focus moves.
                if (!hasFocus) {
                    oldKeyboard.hideKeyboard();
                    oldPwdDelImg.setVisibility(View.GONE);
                    checkOldPwd();
                } else {
                    oldKeyboard.showKeyboard();
                    // The delete icon returns on focus only when the field has text.
                    if (oldPwdInput.length() > 0) {
                        oldPwdDelImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        newPwdInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    newKeyboard.hideKeyboard();
                    newPwdDelImg.setVisibility(View.GONE);
                    checkNewPwd();
                } else {
                    newKeyboard.showKeyboard();
                    if (newPwdInput.length() > 0) {
                        newPwdDelImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only lengths are tested here. For example, old 6 and new 7 keeps confirm disabled,
            // while new 8 enables it. Content rules are applied on focus loss and on click.
            if (newPwdInput.length() >= 8 && oldPwdInput.length() >= 6) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }
    };

    private PwdResetRequest.PwdResetCallback resetCallback = new PwdResetRequest.PwdResetCallback() {
        @Override
        public void onSuccess() {
            LoadingDialog.getInstance().hideLoading();
            // The result goes to RLPPwdManager before this screen's own result is set and it
            // finishes.
            RLPPwdManager.getInstance().notifyResult(RLPPwdManager.RLPResult.SUCCESS, "");
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(String code, String msg) {
            KitsLog.log("RLPByOldPwdCallBack", "fail, Code: " + code + ", Msg: " + msg);
            LoadingDialog.getInstance().hideLoading();
            // The screen stays open so the user can retry; the message text is shown as received.
            MessageToaster.show(msg);
        }

        @Override
        public void onNeedLogon() {
            KitsLog.log("RLPByOldPwdCallBack", "needLogon");
            LoadingDialog.getInstance().hideLoading();
            // Logon is started with the application context. The NEED_LOGON report and finish run
            // 3,000 ms later unless onDestroy removes them first, in which case nothing is
            // reported.
            LogonLauncher.launch(getApplication());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RLPPwdManager.getInstance().notifyResult(RLPPwdManager.RLPResult.NEED_LOGON, "");
                    setResult(RESULT_OK);
                    finish();
                }
            }, 3 * 1000);
        }
    };

    /**
     * true masks the field using the password variation of the text class and deselects the
     * toggle. false shows plain text and selects the toggle. The cursor is moved to the end after
     * each input type change.
     */
    private void setNewPwdVisible(boolean isSelect) {
        if (isSelect) {
            newPwdToggle.setSelected(false);
            newPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            newPwdInput.setSelection(newPwdInput.length());
        } else {
            newPwdToggle.setSelected(true);
            newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT);
            newPwdInput.setSelection(newPwdInput.length());
        }
    }

    private void setOldPwdVisible(boolean isSelect) {
        if (isSelect) {
            oldPwdToggle.setSelected(false);
            oldPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            oldPwdInput.setSelection(oldPwdInput.length());
        } else {
            oldPwdToggle.setSelected(true);
            oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT);
            oldPwdInput.setSelection(oldPwdInput.length());
        }
    }

    private boolean checkOldPwd() {
        // An empty field counts as valid and hides the hint; only non-empty text that fails
        // isValidOldPwd shows rlp_old_tip.
        if (oldPwdInput.length() != 0 && !PwdValidator.isValidOldPwd(oldPwdInput.getText().toString())) {
            ruleTip.setVisibility(View.VISIBLE);
            ruleTip.setText(R.string.rlp_old_tip);
            return false;
        } else {
            ruleTip.setVisibility(View.GONE);
            return true;
        }
    }

    private boolean checkNewPwd() {
        // Same rule as checkOldPwd, using isValidNewPwd and rlp_new_tip. Because ruleTip is
        // shared, each check can hide the other's hint.
        if (newPwdInput.length() != 0 && !PwdValidator.isValidNewPwd(newPwdInput.getText().toString())) {
            ruleTip.setVisibility(View.VISIBLE);
            ruleTip.setText(R.string.rlp_new_tip);
            return false;
        } else {
            ruleTip.setVisibility(View.GONE);
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rlp_sdk_activity_resetby_oldpwd);
        initViews();
        resetRequest = new PwdResetRequest();
        TextView titleTxt = (TextView) findViewById(R.id.rlp_activity_title);
        titleTxt.setText("重置登录密码");
        findViewById(R.id.rlp_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ScreenSecurity.setSecure(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending NEED_LOGON runnable so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides both pop-ups when the screen leaves the foreground, since either may be open.
        if (oldKeyboard != null) {
            oldKeyboard.hideKeyboard();
        }
        if (newKeyboard != null) {
            newKeyboard.hideKeyboard();
        }
    }
}
