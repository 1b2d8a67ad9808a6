package com.mivaro.livenessauthentication.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mivaro.livenessauthentication.AuthResult;
import com.mivaro.livenessauthentication.R;
import com.mivaro.livenessauthentication.AuthResultReporter;
import com.mivaro.livenessauthentication.constant.AuthConstants;
import com.mivaro.livenessauthentication.flow.AuthFlowManager;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkKitsManager;
import com.mivaro.mobile.epa.kits.AppContext;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.opensdk.ResultCallback;
import com.mivaro.mobile.faceid.View.MyHintDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthGuideActivity extends Activity {

    JSONObject inputJson;
    final int requestCode = 3;
    TextView nameText, idNoText, confirmButton;
    CheckBox protocolCheck;
    boolean protocolChecked = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AuthResultReporter.notifyResult(AuthResult.CANCEL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_activity_guide);

        // 拿入参
        try {
            inputJson = new JSONObject(getIntent().getExtras().getString("INPUT_EXTRA"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (inputJson == null) {
            finish();
            return ;
        }

        initViews();
        initSdks();
        startAuth();
    }

    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.auth_sdk_title);
        titleText.setText("实名认证");
        nameText = (TextView) findViewById(R.id.auth_sdk_name_hide);
        nameText.setText(maskName());
        idNoText = (TextView) findViewById(R.id.auth_sdk_idno_hide);
        idNoText.setText(maskIdNo());
        protocolCheck = (CheckBox) findViewById(R.id.auth_sdk_protocal_check);
        confirmButton = (TextView) findViewById(R.id.auth_sdk_confirm);
        findViewById(R.id.auth_sdk_back_icon).setOnClickListener(clickListener);
        findViewById(R.id.auth_sdk_protocal).setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        protocolCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                protocolChecked = isChecked;
            }
        });
    }

    private String maskName() {
        String showName = "";
        if (getIntent().getExtras() == null) {
            return showName;
        }
        showName = AuthConstants.userName;
        if (showName.length() > 1) {
            if (showName.length() <= 2) {
                showName = showName.substring(0, 1) + "*";
            } else if (showName.length() == 3) {
                showName = showName.substring(0, 1) +"**";
            } else {
                StringBuffer maskName = new StringBuffer();
                maskName.append(showName.substring(0, 2)).append("**");
                showName = maskName.toString();
            }
        }
        return showName;
    }

    private String maskIdNo() {
        String showIdNo = "";
        if (getIntent().getExtras() == null) {
            return showIdNo;
        }
        showIdNo = AuthConstants.idNo;
        if (!TextUtils.isEmpty(showIdNo) && (showIdNo.length() == 15 || showIdNo.length() == 18)) {
            StringBuffer maskIdNo = new StringBuffer();
            maskIdNo.append(showIdNo.substring(0, 3));
            if (showIdNo.length() == 15) {
                maskIdNo.append("*********").append(showIdNo.substring(12));
            } else if (showIdNo.length() == 18) {
                maskIdNo.append("************").append(showIdNo.substring(15));
            }
            showIdNo = maskIdNo.toString();
        }
        return showIdNo;
    }

    // ui组件点击监听
    private View.OnClickListener clickListener = new GuideClickListener(this);

    final void showExitDialog(String msg) {
        MyHintDialog.show(msg, null, "结束认证", null, new ExitDialogListener(this), getFragmentManager(), false);
    }

    final void startFaceDetect() {
        FaceDetectCallback callback = new FaceDetectCallback(this);
        // 打开人脸识别界面
        com.mivaro.mobile.faceid.launcher.FaceIdLauncher.start(AuthGuideActivity.this, callback, requestCode);
    }


    AuthFlowManager authManager;
    private void startAuth() {
        authManager = new AuthFlowManager();
        ResultCallback.init(new OpenSdkCallback(this), AuthConstants.sdkParam, Environment_Config.netType);
    }

    AuthFlowManager.AuthFlowCallback authCallback = new AuthCallbackImpl(this);

    // 初始化依赖的SDK
    private void initSdks() {
        NetworkKitsManager.getInstance().init(getApplication());
        AppContext.setContext(getApplication());
    }
}
