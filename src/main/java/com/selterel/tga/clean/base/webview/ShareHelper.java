package com.selterel.tga.clean.base.webview;

/**
 * Callbacks of the web pages' share and close actions.
 */
public class ShareHelper {

    public interface ShareCallback {
        void onClosePage();
    }
}
