package com.selterel.tga.clean.base.webview;

import androidx.fragment.app.Fragment;

/**
 * Builds the web page fragment that web screens host.
 */
public class WebViewFragmentProvider {

    /**
     * Called when the page asks its host to close.
     */
    public interface ShareCallback {
        void onClose();
    }

    public Fragment createFragment(String url, String title, String screenName, boolean isPush, boolean signFlag,
                                   boolean isSpecialUrlShare, final ShareCallback callback, boolean jumpToLogin) {
        WebKitWebViewFragment fragment = new WebKitWebViewFragment();
        fragment.setArguments(QtWebKitWebViewFragment.getInstance()
                .setUrl(url)
                .setActivityTitle(title)
                .setScreenName(screenName)
                .setIsPush(isPush)
                .setSignFlag(signFlag)
                .setIsSpecialUrlShare(isSpecialUrlShare)
                .setJumpToLogin(jumpToLogin)
                .toBundle());
        if (callback != null) {
            fragment.setShareCallback(new ShareHelper.ShareCallback() {
                @Override
                public void onClosePage() {
                    callback.onClose();
                }
            });
        }
        return fragment;
    }
}
