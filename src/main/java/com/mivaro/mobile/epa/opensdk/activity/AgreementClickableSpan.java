package com.mivaro.mobile.epa.opensdk.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * The agreement's title opens the agreement on the H5 page.
 */
class AgreementClickableSpan extends ClickableSpan {

    private final OpenAutoRegisterActivity activity;

    AgreementClickableSpan(OpenAutoRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, OpenGotoH5Activity.class).putExtra("service", "gotoProtocol")
                .putExtra("url", Environment_Config.getInstance().serviceUrl + "opensdk/protocol.htm"));
    }
}
