/*
 * Collects a new logon password twice and submits it through ResetRequest. Both fields share one
 * TextWatcher that enables confirm only when each holds at least eight characters. Focus listeners
 * swap in a secure keyboard for each field and colour the rule text via checkPwd. On confirm both
 * entries must pass validation and match, and the intent extras are then copied into a Bundle for
 * the reset call. The result callback reports SUCCESS or NEED_LOGON to RLPPwdManager and returns
 * RESULT_OK, or shows the error and keeps the screen open.
 */
package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.app.Activity;
import android.graphics.Color;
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
import com.mivaro.mobile.epa.kits.view.LoadingManager;
import com.mivaro.mobile.epa.logonpwdmanager.R;
import com.mivaro.mobile.epa.logonpwdmanager.RLPPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.net.ResetRequest;
import com.mivaro.mobile.epa.logonpwdmanager.util.ClickTracker;
import com.mivaro.mobile.epa.logonpwdmanager.util.MessageToaster;
import com.mivaro.mobile.epa.logonpwdmanager.util.PwdValidator;
import com.mivaro.mobile.epa.logonpwdmanager.util.ScreenSecurity;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.logonpwdmanager.view.LogonLauncher;

public class RLPNewPwdActivity extends Activity {

    /**
     * The two fields hold the same new password typed twice: confirm requires their texts to be
     * equal, and only newPwdEdit's text is sent.
     */
    EditText      oldPwdEdit;
    EditText   newPwdEdit;
    ImageView   oldPwdShowImg,newPwdShowImg,oldPwdDelImg,newPwdDelImg;
    TextView         confirmBtn,ruleText;
    ResetRequest           resetRequest;

    NewSafeKeyboardPopWindow oldPwdKeyboard;
    NewSafeKeyboardPopWindow newPwdKeyboard;

    /**
     * Used only for the delayed NEED_LOGON step; onDestroy clears its queue.
     */
    Handler                handler = new Handler();

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: 8 characters in one field and 7 in the other keep confirm disabled, and
            // clearing either field disables it again.
            if (newPwdEdit.length()>=8 && oldPwdEdit.length()>=8) {
                confirmBtn.setEnabled(true);
            }else {
                confirmBtn.setEnabled(false);
            }
        }
    };

    private void initViews(){
        confirmBtn = findViewById(R.id.rlp_sdk_confirm);
        ruleText = findViewById(R.id.rlp_rule);
        CommEdit oldPwd = findViewById(R.id.rlp_old_pwd);
        oldPwdEdit = oldPwd.getEditText();
        oldPwdDelImg = oldPwd.getEditDelImg();
        oldPwdShowImg = oldPwd.getShowImg();
        oldPwdShowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSelected is true while the text is shown, so a tap on a selected icon masks
                // the text, and a tap on an unselected one reveals it.
                setOldPwdHidden(v.isSelected());
            }
        });
        // The field starts masked with the icon unselected.
        setOldPwdHidden(true);

        CommEdit newPwd = findViewById(R.id.rlp_new_pwd);
        newPwdEdit = newPwd.getEditText();

        newPwdDelImg = newPwd.getEditDelImg();

        newPwdShowImg = newPwd.getShowImg();
        newPwdShowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNewPwdHidden(v.isSelected());
            }
        });
        setNewPwdHidden(true);

        oldPwdEdit.addTextChangedListener(textWatcher);
        newPwdEdit.addTextChangedListener(textWatcher);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first field that fails the rule stops the click and leaves the rule text
                // red.
                if(!checkPwd(oldPwdEdit))
                    return;
                if(!checkPwd(newPwdEdit))
                    return;

                if(!newPwdEdit.getText().toString().equals(oldPwdEdit.getText().toString()))
                {
                    MessageToaster.showDialog(RLPNewPwdActivity.this, "两次输入的密码不一致，请重新输入");
                    return;
                }

                // The click is tracked only after both entries are valid and equal.
                ClickTracker.track ( "clickno", "141001" );

                /**
                 * 校验登录密码规则
                 */
                if (PwdValidator.isValid (newPwdEdit.getText().toString())) {
                    LoadingManager.getInstance().show(RLPNewPwdActivity.this);
                    // Copies every extra the caller sent, such as code, deviceId, source and
                    // sessionJson from RLPChooseActivity.startNewPwd, so the reset request
                    // receives them.
                    Bundle bundle = new Bundle(getIntent().getExtras());
                    KitsLog.log("RLPNewPwdActivity","finish reset password");
                    resetRequest.resetPwd(newPwdEdit.getText().toString(), bundle, resetCallback);
                }
            }
        });

        oldPwdKeyboard = new NewSafeKeyboardPopWindow(this, oldPwdEdit, 0);
        newPwdKeyboard = new NewSafeKeyboardPopWindow(this, newPwdEdit, 0);

        /**
         * 焦点变化时切换键盘
         */
        oldPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides this field's keyboard and delete icon and re-checks the rule.
                // Gaining focus shows the keyboard, and shows the delete icon only when the field
                // has text.
                if (!hasFocus) {
                    oldPwdKeyboard.dismissKeyboard();
                    checkPwd(oldPwdEdit);
                    oldPwdDelImg.setVisibility(View.GONE);
                } else {
                    oldPwdKeyboard.showKeyboard();
                    if (oldPwdEdit.length() > 0) {
                        oldPwdDelImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        newPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    newPwdKeyboard.dismissKeyboard();
                    checkPwd(newPwdEdit);
                    newPwdDelImg.setVisibility(View.GONE);
                } else {
                    newPwdKeyboard.showKeyboard();
                    if (newPwdEdit.length() > 0) {
                        newPwdDelImg.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

    }

    // 密码可见与否..
    private void setOldPwdHidden(boolean selected){
        // true masks the text and clears the icon's selection; false shows plain text and selects
        // the icon. The cursor is put back at the end after each input type change.
        if (selected) {
            oldPwdShowImg.setSelected(false);
            oldPwdEdit.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPwdEdit.setSelection(oldPwdEdit.length());
        } else {
            oldPwdShowImg.setSelected(true);
            oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            oldPwdEdit.setSelection(oldPwdEdit.length());
        }
    }

    // 密码可见与否..
    private void setNewPwdHidden(boolean selected){
        if(selected) {
            newPwdShowImg.setSelected(false);
            newPwdEdit.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPwdEdit.setSelection(newPwdEdit.length());
        } else {
            newPwdShowImg.setSelected(true);
            newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            newPwdEdit.setSelection(newPwdEdit.length());
        }
    }

    private boolean checkPwd(EditText et){
        // An empty field counts as passing, so leaving it blank only greys the rule text; confirm
        // stays disabled below eight characters anyway. Both fields share one rule label, so the
        // last field checked sets its colour.
        if(et.length() == 0 || PwdValidator.isValid (et.getText().toString()))
        {
            ruleText.setTextColor(Color.parseColor("#999999"));
            return true;
        }

        ruleText.setTextColor(Color.parseColor("#FF3535"));
        return false;
    }

    // 密码重置结果回调
    private ResetRequest.ResetCallback resetCallback = new ResetRequest.ResetCallback() {
        @Override
        public void onSuccess() {
            LoadingManager.getInstance().dismiss();
            KitsLog.log("RLPByOldPwdCallBack", "success");
            // SUCCESS is reported before RESULT_OK. When this screen was started from
            // RLPChooseActivity, that screen then passes RESULT_OK up and closes.
            RLPPwdManager.getInstance().notifyResult(RLPPwdManager.RLPResult.SUCCESS,"");
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFail(String responseCode, String responseMsg) {
            // The screen stays open with the entries kept, so the user can retry.
            LoadingManager.getInstance().dismiss();
            KitsLog.log("RLPByOldPwdCallBack", "responseCode: " + responseCode + ", responseMsg: " + responseMsg);
            MessageToaster.toast(responseMsg);
        }

        @Override
        public void onNeedLogon() {
            LoadingManager.getInstance().dismiss();
            LogonLauncher.launch(RLPNewPwdActivity.this.getApplication());
            // After launching logon, this waits 3000 ms before reporting NEED_LOGON and closing.
            // If the activity is destroyed first, onDestroy removes this runnable and neither step
            // happens.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RLPPwdManager.getInstance().notifyResult(RLPPwdManager.RLPResult.NEED_LOGON,"");
                    setResult(RESULT_OK);
                    finish();
                }
            },3000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rlp_sdk_activity_newpwd);
        initViews();
        resetRequest = new ResetRequest();
        TextView title = findViewById(R.id.rlp_activity_title);
        title.setText("重置登录密码");
        findViewById(R.id.rlp_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 设置不可截屏
        ScreenSecurity.setSecure(this,true);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Hides both secure keyboards whenever the screen leaves the foreground.
        if (oldPwdKeyboard != null)
        {
            oldPwdKeyboard.dismissKeyboard();
        }
        if (newPwdKeyboard != null)
        {
            newPwdKeyboard.dismissKeyboard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
