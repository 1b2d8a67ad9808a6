/*
 * Offers two routes for resetting the logon password: one opens the old-password screen, the other
 * asks the server for verification methods through LogonRequest. The shared logonCallback
 * dismisses the loading dialog first in every outcome. It then either goes straight to
 * RLPNewPwdActivity, opens RLPCheckMethodsActivity with the method list, or shows
 * RLPNoMethodActivity or a toast on failure. Every child screen is started for a result, and
 * onActivityResult closes this screen once one of them reports RESULT_OK.
 */
package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.view.LoadingManager;
import com.mivaro.mobile.epa.logonpwdmanager.R;
import com.mivaro.mobile.epa.logonpwdmanager.RLPPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.net.LogonRequest;
import com.mivaro.mobile.epa.logonpwdmanager.util.DeviceInfo;
import com.mivaro.mobile.epa.logonpwdmanager.util.MessageToaster;
import com.mivaro.mobile.epa.logonpwdmanager.model.MethodsResult;

import org.json.JSONObject;

/**
 * 类的描述
 * @Description 用于登录密码的找回或修改页面
 */

public class RLPChooseActivity extends Activity implements View.OnClickListener{

    /**
     * Created in onCreate; the second option's click handler uses it to query verification
     * methods.
     */
    LogonRequest logonRequest;

    /**
     * Request codes that let onActivityResult tell the three child screens apart, so they must
     * stay distinct.
     */
    private final int requestOldPwd       = 500;
    private final int requestMethods          = 501;            // 选择验证方式的requestCode
    private final int requestNewPwd = 503;
    private LogonRequest.LogonCallback logonCallback = new LogonRequest.LogonCallback() {
        @Override
        public void onNetError() {
            LoadingManager.getInstance().dismiss();
        }

        @Override
        public void onSuccess(MethodsResult result) {
            LoadingManager.getInstance().dismiss();
            // 仅有一种验证方式且为1000000时直接设置新密码
            if (result.methods.size() == 1 && "1000000".equals(result.methods.get(0).code)) {
                startNewPwd();
            } else {
                Intent intent = new Intent(RLPChooseActivity.this, RLPCheckMethodsActivity.class);
                intent.putParcelableArrayListExtra("methods",result.methods);
                // The session is saved under "1", the same value passed to queryMethods in
                // onClick, before the methods screen is opened.
                RLPPwdManager.getInstance().savePwdTokens("1", result.session);
                startActivityForResult(intent, requestMethods);
            }
        }

        @Override
        public void onFail(String responseCode, String responseMsg) {
            LoadingManager.getInstance().dismiss();
            // Response code 3589 opens the no-method screen instead of a toast, and this screen
            // stays open beneath it.
            if("3589".equals(responseCode)) {
                startActivity(new Intent(RLPChooseActivity.this,RLPNoMethodActivity.class));
            } else {
                MessageToaster.toast(responseMsg);
            }
        }
    };

    private void initViews(){
        TextView title = findViewById(R.id.rlp_activity_title);
        title.setText("重置登录密码");
        findViewById(R.id.rlp_layout1).setOnClickListener(this);
        findViewById(R.id.rlp_layout2).setOnClickListener(this);

        findViewById(R.id.rlp_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void startNewPwd() {
        // sessionJson carries an empty JSON object, serialized as "{}". RLPNewPwdActivity copies
        // all of these extras into the Bundle it passes to its reset request.
        JSONObject object =  new JSONObject();

        Intent intent = new Intent(RLPChooseActivity.this, RLPNewPwdActivity.class);
        intent.putExtra("code", "1000000");
        intent.putExtra("deviceId", DeviceInfo.getDeviceId());
        intent.putExtra("source", DeviceInfo.getSource());
        intent.putExtra("sessionJson", object.toString());
        startActivityForResult(intent, requestNewPwd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from the old-password or methods screen only closes this screen; from the
        // new-password screen it is also passed up through setResult. Any other result code leaves
        // this screen showing.
        if (requestCode==requestOldPwd && resultCode==RESULT_OK){
            finish();
        } else if (requestCode==requestMethods && resultCode==RESULT_OK){
            finish();
        } else if (requestCode==requestNewPwd && resultCode==RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed(){
        // Reports CANCEL to RLPPwdManager before the default back handling closes the screen; the
        // title-bar back icon routes here too.
        RLPPwdManager.getInstance().notifyResult(RLPPwdManager.RLPResult.CANCEL,"");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlp_layout1) {
            startActivityForResult(new Intent(RLPChooseActivity.this,RLPByOldPwdActivity.class),requestOldPwd);
        } else if (id == R.id.rlp_layout2) {
            // Loading is shown before the request and dismissed by every branch of logonCallback.
            LoadingManager.getInstance().show(this);
            logonRequest.queryMethods(DeviceInfo.getUserNo(),DeviceInfo.getDeviceId(),"1","",logonCallback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rlp_sdk_activity_choose);
        initViews();
        logonRequest = new LogonRequest();
    }
}
