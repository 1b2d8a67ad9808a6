/*
 * Lets the user pick an identity check from the "methods" list in the starting intent, then routes
 * the chosen code. Code "1000000" opens RLPNewPwdActivity. Four codes may first look up user info;
 * those codes and two others then call RiskCheckManager.riskRLPCheck with data from UserInfoHolder
 * and DeviceInfo. A one-entry list is chosen at once without showing any layout, and an empty or
 * missing list closes the screen with a toast. methodCode carries the choice across the
 * asynchronous user-info lookup.
 */
package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.util.KitsLog;
import com.mivaro.mobile.epa.kits.view.LoadingDialog;
import com.mivaro.mobile.epa.logonpwdmanager.R;
import com.mivaro.mobile.epa.logonpwdmanager.RLPPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.adapter.MethodListAdapter;
import com.mivaro.mobile.epa.logonpwdmanager.net.UserInfoRequest;
import com.mivaro.mobile.epa.logonpwdmanager.util.DeviceInfo;
import com.mivaro.mobile.epa.logonpwdmanager.util.ClickTracker;
import com.mivaro.mobile.epa.logonpwdmanager.util.MessageToaster;
import com.mivaro.mobile.epa.logonpwdmanager.util.UserInfoHolder;
import com.mivaro.mobile.epa.logonpwdmanager.model.VerifyMethod;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.common.RcmLogonRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RLPCheckMethodsActivity extends Activity {
    MethodListAdapter methodAdapter;
    ListView methodList;
    /**
     * Read in onCreate before initViews hands it to the adapter.
     */
    List<VerifyMethod> methods;
    private String methodCode;
    private final int requestNewPwd = 0x1f7; // 503

    private void initViews() {
        methodAdapter = new MethodListAdapter(this);
        methodAdapter.setData(methods);
        methodList = (ListView) findViewById(R.id.rlp_sdk_checklist);
        methodList.setAdapter(methodAdapter);
        methodList.setOnItemClickListener(itemClickListener);
        TextView titleTxt = (TextView) findViewById(R.id.rlp_activity_title);
        titleTxt.setText("重置登录密码");
        findViewById(R.id.rlp_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is taken from the adapter, so the clicked position maps to whatever the
            // adapter returns.
            VerifyMethod method = (VerifyMethod) parent.getAdapter().getItem(position);
            selectMethod(method.code);
        }
    };

    private void selectMethod(String method) {
        // Stored before branching so that goToNewPwd and userInfoCallback.onSuccess can read it
        // later.
        methodCode = method;
        trackMethodClick(method);
        // A code matching none of these branches is neither routed nor tracked, and nothing
        // happens.
        if ("1000000".equals(method)) { // 新密码
            goToNewPwd("");
        } else if ("0100000".equals(method)
                || "0010000".equals(method)
                || "0001000".equals(method)
                || "0000001".equals(method)) { // 先查用户信息，再验证
            checkUserInfo(method);
        } else if ("0000010".equals(method)) { // 直接去风控
            startRiskCheck(method);
        } else if ("0000100".equals(method)) { // 直接去风控
            startRiskCheck(method);
        }
    }

    private void trackMethodClick(String methodId) {
        // Each of the seven known codes maps to its own click id.
        if ("1000000".equals(methodId)) {
            ClickTracker.track("clickno", "140901");
        } else if ("0100000".equals(methodId)) {
            ClickTracker.track("clickno", "140902");
        } else if ("0001000".equals(methodId)) {
            ClickTracker.track("clickno", "140903");
        } else if ("0000100".equals(methodId)) {
            ClickTracker.track("clickno", "140904");
        } else if ("0000010".equals(methodId)) {
            ClickTracker.track("clickno", "140905");
        } else if ("0000001".equals(methodId)) {
            ClickTracker.track("clickno", "140906");
        } else if ("0010000".equals(methodId)) {
            ClickTracker.track("clickno", "140907");
        }
    }

    private void checkUserInfo(String method) {
        // A lookup runs only when the manager exists, its pwd token equals "0", and the mobile
        // number or ID number is empty. For example, token "0" with an empty ID number sends a
        // query, while any other token goes straight to the risk check even with empty info.
        KitsLog.log("RLPCheckMethodsActivity", "checkUserInfo");
        // 用户信息不全时先查询用户信息
        if (RLPPwdManager.getInstance() != null
                && "0".equals(RLPPwdManager.getInstance().getPwdToken())
                && (TextUtils.isEmpty(UserInfoHolder.getMobileNo()) || TextUtils.isEmpty(UserInfoHolder.getIdNo()))) {
            LoadingDialog.getInstance().showLoading(this);
            KitsLog.log("RLPCheckMethodsActivity", "send findUserInfoWithNoLogin");
            UserInfoRequest userInfoRequest = new UserInfoRequest();
            // "alias" is the account that RLPAccountActivity put into the intent.
            String alias = getIntent().getStringExtra("alias");
            userInfoRequest.queryUserInfo(alias, userInfoCallback);
        } else {
            startRiskCheck(method);
        }
    }

    private Handler handler = new Handler();

    /**
     * On success, this resumes with the methodCode saved by selectMethod. On failure it toasts,
     * leaving the list in place, or closes when the method was chosen without showing the list.
     */
    private UserInfoRequest.UserInfoCallback userInfoCallback = new UserInfoRequest.UserInfoCallback() {
        @Override
        public void onSuccess() {
            LoadingDialog.getInstance().hideLoading();
            startRiskCheck(methodCode);
        }

        @Override
        public void onFail(String code, String msg) {
            LoadingDialog.getInstance().hideLoading();
            MessageToaster.show(msg);
            if (autoSelected) {
                finish();
            }
        }
    };

    private void startRiskCheck(String type) {
        KitsLog.log("RLPCheckMethodsActivity", "toRisk");
        // User and device values are set on the same manager instance before riskRLPCheck is
        // called.
        RiskCheckManager manger = RiskCheckManager.getInstance();
        manger.setUserInfo(UserInfoHolder.getIdNo(), UserInfoHolder.getUserName(), UserInfoHolder.getUserNo(),
                UserInfoHolder.getMobileNo());
        manger.setDeviceValues(DeviceInfo.getDeviceModel(), DeviceInfo.getOsVersion(), DeviceInfo.getNetworkType(),
                DeviceInfo.getCarrier(), DeviceInfo.getMacAddress(),
                DeviceInfo.getDeviceId(), DeviceInfo.getLatitude(), DeviceInfo.getLongitude());
        KitsLog.log("RLPCheckMethodsActivity", "call riskRLPCheck");
        // Passes the method code as the type, along with the token and secret held by
        // RLPPwdManager.
        manger.riskRLPCheck(DeviceInfo.getEnvironment(), DeviceInfo.getAppVersion(), this, riskListener, trackListener,
                logonRequest, type, RLPPwdManager.getInstance().getPwdToken(),
                RLPPwdManager.getInstance().getPwdSecret(), false);
    }

    private RiskCheckManager.RiskCheckListener riskListener = new RiskCheckManager.RiskCheckListener() {
    };

    private RiskCheckManager.TrackListener trackListener = new RiskCheckManager.TrackListener() {
    };

    private RcmLogonRequest.RcmLogonReq logonRequest = new RcmLogonRequest.RcmLogonReq() {
    };


    /**
     * null or "" gives an empty object, so sessionJson is "{}". Other text is parsed, and text
     * that is not valid JSON only toasts without opening the new screen.
     */
    private void goToNewPwd(String data) {
        try {
            JSONObject jObject;
            if (TextUtils.isEmpty(data)) {
                jObject = new JSONObject();
            } else {
                jObject = new JSONObject(data);
            }
            Intent intent = new Intent(RLPCheckMethodsActivity.this, RLPNewPwdActivity.class);
            intent.putExtra("code", methodCode);
            intent.putExtra("deviceId", DeviceInfo.getDeviceId());
            intent.putExtra("source", DeviceInfo.getSource());
            intent.putExtra("sessionJson", jObject.toString());
            startActivityForResult(intent, requestNewPwd);
        } catch (JSONException e) {
            MessageToaster.show("验证返回数据非法");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the new-password screen closes this one, and only an OK is passed up,
        // which RLPAccountActivity then finishes on.
        if (requestCode == requestNewPwd) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    /**
     * Set only after selectMethod returns in onCreate; userInfoCallback.onFail uses it to close a
     * screen that has no list to return to.
     */
    private boolean autoSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KitsLog.log("RLPCheckMethodsActivity", "onCreate");
        methods = getIntent().getParcelableArrayListExtra("methods");
        // Closes with a toast when the list is null or empty, so selectMethod never sees a missing
        // entry.
        if (methods == null || methods.size() == 0) {
            MessageToaster.show(this, "验证列表方式为空");
            finish();
        } else if (methods.size() == 1) {
            // No content view is set on this path, so the activity only routes the single method
            // and shows nothing of its own.
            selectMethod(methods.get(0).code);
            autoSelected = true;
        } else {
            setContentView(R.layout.rlp_sdk_activity_methods);
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears anything still queued on the handler when the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
