/*
 * Runs a check when the screen opens and returns the verification methods to its caller. In
 * reset-password mode it clears UserInfoHolder and starts the random-number exchange. Otherwise it
 * queries user info and then, whether that succeeds or fails, queries methods with "0" and the
 * alias extra. On success the session is saved and the method list goes back as RESULT_OK data; on
 * failure a message or the no-method screen is shown and this screen closes. finish is overridden
 * so the screen stays up at least minDisplayTime after the check starts.
 */
package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil;
import com.mivaro.mobile.epa.kits.util.ActivityUtils;
import com.mivaro.mobile.epa.kits.util.KitsLog;
import com.mivaro.mobile.epa.logonpwdmanager.R;
import com.mivaro.mobile.epa.logonpwdmanager.RLPPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.net.LogonRequest;
import com.mivaro.mobile.epa.logonpwdmanager.net.UserInfoRequest;
import com.mivaro.mobile.epa.logonpwdmanager.util.DeviceInfo;
import com.mivaro.mobile.epa.logonpwdmanager.util.MessageToaster;
import com.mivaro.mobile.epa.logonpwdmanager.util.UserInfoHolder;
import com.mivaro.mobile.epa.logonpwdmanager.model.MethodsResult;

/*********************************************************
 * <br>类描述:logon 管理类Activity
 * <br>功能详细描述:一次校验后的动作
 *********************************************************/
public class RLPManagerActivity extends Activity {

    /**
     * Set at the start of startCheck; finish measures elapsed display time from here.
     */
    private long startTime     = 0;

    private final long minDisplayTime = 1500;

    private LogonRequest.LogonCallback logonCallback = new LogonRequest.LogonCallback() {
        @Override
        public void onNetError() {
        }

        @Override
        public void onSuccess(MethodsResult result) {
            // Callbacks arrive asynchronously, so each one returns early if the activity is
            // already finishing, avoiding a second setResult or finish.
            if (ActivityUtils.isFinishing(RLPManagerActivity.this)) {
                return;
            }
            // "0" matches the value passed to queryMethods in startCheck, as "1" does in
            // RLPChooseActivity.
            RLPPwdManager.getInstance().savePwdTokens("0", result.session);
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("methods", result.methods);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        public void onFail(String responseCode, String responseMsg) {
            if (ActivityUtils.isFinishing(RLPManagerActivity.this)) {
                return;
            }
            if("3589".equals(responseCode)) {
                startActivity(new Intent(RLPManagerActivity.this,RLPNoMethodActivity.class));
            } else {
                MessageToaster.toast(responseMsg);
            }

            // Reached after either failure path, so the no-method screen, when started, takes this
            // screen's place.
            finish();
        }
    };

    private void startCheck(){
        startTime = System.currentTimeMillis();

        // Reset-password mode skips the user-info and method queries entirely.
        if (RLPPwdManager.getInstance().isResetPassword()) {
            UserInfoHolder.clear();
            exchangeRmdNum();
        } else {
            new UserInfoRequest().queryUserInfo(getIntent().getStringExtra("alias"), new UserInfoRequest.UserInfoCallback() {
                @Override
                public void onSuccess() {
                    if (ActivityUtils.isFinishing(RLPManagerActivity.this)) {
                        return;
                    }
                    new LogonRequest().queryMethods(DeviceInfo.getUserNo(), DeviceInfo
                            .getDeviceId(), "0", RLPManagerActivity.this.getIntent().getStringExtra("alias"), logonCallback);
                }

                // A user-info failure is not reported; the method query runs with the same
                // arguments as on success.
                @Override
                public void onFail(String responseCode, String responseMsg) {
                    if (ActivityUtils.isFinishing(RLPManagerActivity.this)) {
                        return;
                    }
                    new LogonRequest().queryMethods(DeviceInfo.getUserNo(), DeviceInfo
                            .getDeviceId(), "0", RLPManagerActivity.this.getIntent().getStringExtra("alias"), logonCallback);
                }
            });
        }
    }

    private void exchangeRmdNum() {
        ExchangeRmdNumUtil.exchangeRmdNum(DeviceInfo.getEnvName(),
                ExchangeRmdNumUtil.SourceType.fromString(DeviceInfo.getSourceType()),
                DeviceInfo.getAppVersion(),
                DeviceInfo.getTerminalId(),
                RLPManagerActivity.this,
                null,
                new ExchangeRmdNumUtil.ExchangeRmdNumListener() {
                });
    }

    @Override
    public void finish() {
        // Example: if 400 ms have passed, a delayed call re-enters finish after 1100 ms. The check
        // repeats until more than 1500 ms have passed, and only then is super.finish called.
        long wastTime = System.currentTimeMillis() - startTime;
        if (wastTime > minDisplayTime) {
            super.finish();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RLPManagerActivity.this.finish();
                }
            }, minDisplayTime - wastTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KitsLog.log("RLPManagerActivity", "onCreate");
        setContentView(R.layout.rlp_sdk_activity_manager);
        TextView title = findViewById(R.id.rlp_activity_title);
        title.setText("安全检测");
        findViewById(R.id.rlp_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The check starts only after the layout and back icon are set up, and it sets the
        // startTime that finish relies on.
        startCheck();
    }
}
