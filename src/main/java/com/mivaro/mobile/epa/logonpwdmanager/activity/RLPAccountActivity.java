/*
 * Takes an account name typed on a secure pop-up keyboard, checks its shape, and starts the reset
 * flow by opening RLPManagerActivity with the entry as "alias". When that screen returns OK, its
 * method list decides what comes next. A list holding only code "1000000" goes straight to
 * RLPNewPwdActivity, and any other list goes to RLPCheckMethodsActivity along with all returned
 * extras. The three request codes tie each result to the screen that produced it. Backing out
 * reports CANCEL to the RLPPwdManager singleton.
 */
package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboardPopWindow;
import com.mivaro.mobile.epa.kits.util.KitsLog;
import com.mivaro.mobile.epa.logonpwdmanager.R;
import com.mivaro.mobile.epa.logonpwdmanager.RLPPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.util.DeviceInfo;
import com.mivaro.mobile.epa.logonpwdmanager.util.PwdValidator;
import com.mivaro.mobile.epa.logonpwdmanager.util.ClickTracker;
import com.mivaro.mobile.epa.logonpwdmanager.util.MessageToaster;
import com.mivaro.mobile.epa.logonpwdmanager.util.UserInfoHolder;
import com.mivaro.mobile.epa.logonpwdmanager.model.VerifyMethod;

import java.util.List;

import org.json.JSONObject;

public class RLPAccountActivity extends Activity {
    /**
     * Created in initViews once accountInput exists, since it types into that field.
     */
    NewSafeKeyboardPopWindow keyboardPopWindow;
    EditText accountInput;
    ImageView clearButton;
    TextView confirmButton;
    /**
     * These codes match results to child screens in onActivityResult; requestNewPwd has the same
     * value as in RLPCheckMethodsActivity.
     */
    private final int requestManager = 0x1f3;// 499
    private final int requestCheckMethods = 0x1f2;// 498
    private final int requestNewPwd = 0x1f7;// 503

    private void initViews() {
        accountInput = (EditText) findViewById(R.id.rlp_sdk_account);
        clearButton = (ImageView) findViewById(R.id.rlp_sdk_account_del);
        confirmButton = (TextView) findViewById(R.id.rlp_sdk_account_confirm);
        // Starts disabled because the field starts empty; the text watcher in bindListeners
        // enables it once text exists.
        confirmButton.setEnabled(false);
        TextView titleTxt = (TextView) findViewById(R.id.rlp_activity_title);
        titleTxt.setText("找回登录密码");
        findViewById(R.id.rlp_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        keyboardPopWindow = new NewSafeKeyboardPopWindow(this, accountInput, 0);
    }

    private boolean checkAccount(String input) {
        if (input.contains("@")) {
            if (input.length() <= 5) {
                MessageToaster.show("请输入正确的用户名");
                return false;
            }
        } else {
            if (!PwdValidator.isValidAccount(input)) {
                MessageToaster.show("请输入正确的用户名");
                return false;
            }
        }
        return true;
    }

    private void bindListeners() {
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear icon and disables confirm, so the confirm button
                // cannot pass an empty string to checkAccount.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    confirmButton.setEnabled(true);
                } else {
                    clearButton.setVisibility(View.GONE);
                    confirmButton.setEnabled(false);
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountInput.getText().clear();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation so it does not stay over the toast or
                // the next screen.
                hideKeyboard();
                if (checkAccount(accountInput.getText().toString())) {
                    ClickTracker.track("clickno", "140801");
                    // Clears stored user data before a new lookup, so values from an earlier
                    // account are not read later by RLPCheckMethodsActivity.checkUserInfo.
                    UserInfoHolder.clear();
                    Intent intent = new Intent(RLPAccountActivity.this, RLPManagerActivity.class);
                    intent.putExtra("alias", accountInput.getText().toString());
                    RLPAccountActivity.this.startActivityForResult(intent, requestManager);
                }
            }
        });
    }

    private void hideKeyboard() {
        if (keyboardPopWindow != null) {
            keyboardPopWindow.hideKeyboard();
        }
    }

    private void goToNewPwd() {
        // Nothing is ever put in this object, so sessionJson is "{}", the same as
        // RLPCheckMethodsActivity.goToNewPwd("").
        JSONObject data = new JSONObject();
        Intent intent = new Intent(RLPAccountActivity.this, RLPNewPwdActivity.class);
        intent.putExtra("code", "1000000");
        intent.putExtra("deviceId", DeviceInfo.getDeviceId());
        intent.putExtra("source", DeviceInfo.getSource());
        intent.putExtra("sessionJson", data.toString());
        startActivityForResult(intent, requestNewPwd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestManager) {
            // A cancel or a null intent leaves this screen open with the typed account intact.
            if (resultCode == RESULT_OK && data != null) {
                List<VerifyMethod> list = data.getParcelableArrayListExtra("methods");
                // Example: methods ["1000000"] goes to goToNewPwd. Both ["1000000", "0100000"] and
                // ["0100000"] go to the method screen, which chooses a single entry on its own.
                if (list != null && list.size() == 1 && "1000000".equals(list.get(0).code)) {  // 仅有这一种方式时直接跳转新密码页面
                    goToNewPwd();
                } else {
                    Intent intent = new Intent(RLPAccountActivity.this, RLPCheckMethodsActivity.class);
                    intent.putExtra("alias", accountInput.getText().toString());
                    // Copies every extra from the manager result, including the "methods" list
                    // that RLPCheckMethodsActivity reads in onCreate.
                    intent.putExtras(data.getExtras());
                    startActivityForResult(intent, requestCheckMethods);
                }
            }
        } else if (requestCode == requestCheckMethods) {
            // An OK from the method screen closes this screen as well.
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == requestNewPwd) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity first, then CANCEL is reported. The back icon
        // also routes here, so both exits notify the manager.
        RLPPwdManager.getInstance().notifyResult(RLPPwdManager.RLPResult.CANCEL, "");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KitsLog.log("RLPAccountActivity", "onCreate");
        setContentView(R.layout.rlp_sdk_activity_account);
        initViews();
        bindListeners();
        // A prefilled "account" is put into the field, which fires the watcher and enables
        // confirm. Without one, the keyboard opens at once.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("account"))) {
            accountInput.setText(getIntent().getStringExtra("account"));
        } else {
            keyboardPopWindow.showKeyboard();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the pop-up whenever the screen leaves the foreground, for example when a child
        // screen starts.
        hideKeyboard();
    }
}
