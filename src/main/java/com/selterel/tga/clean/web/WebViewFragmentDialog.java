package com.selterel.tga.clean.web;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.webview.ShareHelper;
import com.selterel.tga.clean.base.webview.WebKitWebViewFragment;
import com.selterel.tga.clean.base.webview.WebViewFragmentProvider;

/**
 * 全屏显示网页的对话框
 */
public class WebViewFragmentDialog extends DialogFragment {

    /**
     * Package-private so QtWebViewFragmentDialog can write the arguments straight into these
     * fields.
     */
    String title;

    String url;

    boolean signFlag;

    boolean isPush;

    boolean isSpecialUrlShare;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must run before WebViewFragmentProvider.createFragment so that url, title and the flags hold the values
        // from the arguments.
        QtWebViewFragmentDialog.applyArgs(this);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_web_view, container, false);
        // A child web fragment is built and added only when none has been restored; a restored one
        // gets its close callback again. The state-loss commit still goes through after state has
        // been saved.
        Fragment restored = getChildFragmentManager().findFragmentByTag("webdialog");
        if (restored == null) {
            Fragment webViewFragment = new WebViewFragmentProvider().createFragment(url, title, "", isPush, signFlag, isSpecialUrlShare, new WebViewFragmentProvider.ShareCallback() {
                @Override
                public void onClose() {
                    // The state-loss variant lets the close callback dismiss the dialog even after
                    // state has been saved.
                    dismissAllowingStateLoss();
                }
            }, false);
            getChildFragmentManager().beginTransaction().add(R.id.content, webViewFragment, "webdialog").commitAllowingStateLoss();
        } else if (restored instanceof WebKitWebViewFragment) {
            ((WebKitWebViewFragment) restored).setShareCallback(new ShareHelper.ShareCallback() {
                @Override
                public void onClosePage() {
                    dismissAllowingStateLoss();
                }
            });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
