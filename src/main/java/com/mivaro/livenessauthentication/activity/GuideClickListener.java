package com.mivaro.livenessauthentication.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mivaro.livenessauthentication.R;

/**
 * The guide's clicks: back asks whether to end the check, the agreement opens its page, confirm starts the face
 * capture once the agreement is ticked.
 */
class GuideClickListener implements View.OnClickListener {

    private final AuthGuideActivity activity;

    GuideClickListener(AuthGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.auth_sdk_back_icon) {
            activity.showExitDialog("确定要结束认证吗？");
        } else if (id == R.id.auth_sdk_protocal) {
            activity.startActivity(new Intent(activity, AuthProtocalActivity.class));
        } else if (id == R.id.auth_sdk_confirm) {
            if (activity.protocolChecked) {
                activity.startFaceDetect();
            } else {
                Toast.makeText(activity, "请先阅读并同意认证服务协议", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
