package com.mivaro.livenessauthentication.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.livenessauthentication.AuthResult;
import com.mivaro.livenessauthentication.AuthResultReporter;
import com.mivaro.livenessauthentication.R;

/**
 * 结果页
 */
public class AuthResultActivity extends Activity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isSucceed) {
            AuthResultReporter.notifyResult(AuthResult.SUCCESS);
        } else {
            AuthResultReporter.notifyResult(AuthResult.FAILURE);
        }
    }

    boolean isSucceed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_activity_result);
        TextView titleText = (TextView) findViewById(R.id.auth_sdk_title);
        titleText.setText("实名认证");

        isSucceed = getIntent().getExtras().getBoolean("isSucceed");
        TextView confirmText = (TextView) findViewById(R.id.auth_sdk_result_confirm);
        confirmText.setOnClickListener(confirmClickListener);
        findViewById(R.id.auth_sdk_back_icon).setVisibility(View.INVISIBLE);
        if (isSucceed) {
            findViewById(R.id.auth_sdk_result_success).setVisibility(View.VISIBLE);
            confirmText.setText("完成");
        } else {
            findViewById(R.id.auth_sdk_result_fail).setVisibility(View.VISIBLE);
            confirmText.setText("结束认证");
        }
    }

    private View.OnClickListener confirmClickListener =  new ConfirmClickListener(this);
}
