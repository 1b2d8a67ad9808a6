package com.selterel.tga.clean.navigator;

import android.app.Activity;
import android.app.AlertDialog;

import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.basedomain.config.AppConfig;
import com.selterel.basedomain.entity.clean.AgreementBean;
import com.selterel.tga.activity.QtWebViewActivity;

import java.util.List;

/**
 * The way to the user agreement pages from the register screen.
 */
public class DaggerComponent {

    /** The built-in user agreement on the stark host. */
    public void showUserAgreement(Activity activity) {
        QtWebViewActivity.getInstance().setUrl2(ApiUrls.HostPrefix.starkPrefix + "userAgreement.html").start(activity);
    }

    /** Lets the user pick one of the configured agreement's parts, then opens it. */
    public void showAgreementChooser(final Activity activity) {
        AgreementBean agreement = AppConfig.instance.agreement;
        final List<AgreementBean> children = agreement == null ? null : agreement.getChildren();
        if (children == null || children.isEmpty()) {
            showUserAgreement(activity);
            return;
        }
        String[] names = new String[children.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = children.get(i).getName();
        }
        new AlertDialog.Builder(activity).setTitle(agreement.getName())
                .setItems(names, (dialog, which) ->
                        QtWebViewActivity.getInstance().setUrl2(children.get(which).getUrl()).start(activity))
                .show();
    }
}
