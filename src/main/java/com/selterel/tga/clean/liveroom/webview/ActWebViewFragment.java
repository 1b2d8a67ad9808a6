/*
 * A status fragment that shows an ActWebView bound to R.id.content and uses loadState to switch
 * between loading, error and content states. The url comes from loadUrl, called by the hosting
 * activity, or from the sports room controller on first visibility. initView installs a client
 * that replaces ActWebView's own, and onDestroyView resets the web view.
 */
package com.selterel.tga.clean.liveroom.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.StatusFragment;
import com.selterel.tga.clean.base.webview.ShareHelper;
import com.selterel.tga.clean.sportsroom.SportRoomController;

public class ActWebViewFragment extends StatusFragment {
    @BindView(R.id.content)
    ActWebView actWebView;

    private String url;

    private SportRoomController sportsRoom;

    /**
     * 0 while loading (initial), 1 after a good finish, -1 after a main-frame error.
     */
    int loadState;

    public void setSportsRoom(SportRoomController sportsRoom) {
        this.sportsRoom = sportsRoom;
    }

    @Override
    protected void initData() {
        // Covers a url stored by loadUrl before the view existed; empty means nothing to load yet.
        if (TextUtils.isEmpty(url)) return;
        actWebView.setUrl(url);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // -1 keeps both collapse states at full height.
        actWebView.setShrinkHeight(-1);
        actWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                return ShareHelper.openOffDomain(view.getContext(), url, link);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Only fresh or failed loads show loading. After a successful load, later
                // navigations such as event success pages do not bring it back.
                if(loadState == 0 || loadState == -1) {
                    loadState = 0;
                    showLoading(true);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The finish that follows a failure must not hide the error state.
                if(loadState != -1) {
                    loadState = 1;
                    showContent();
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource failures are ignored.
                if (!request.isForMainFrame()) return;
                showError(true);
                loadState = -1;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError(true);
                loadState = -1;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters the view from EventBus and removes the bridge before the view goes away; a
        // later setUrl restores them.
        actWebView.reset();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sport_actwebview;
    }

    public void loadUrl(String url) {
        this.url = url;
        // Before the view is bound only the url is kept; initData loads it later.
        if(actWebView != null)
            actWebView.setUrl(url);
    }

    @Override
    public void onFirstVisible(boolean visible) {
        super.onFirstVisible(visible);
        loadUrlFromSportsRoom();
    }

    protected void loadUrlFromSportsRoom() {
        // With no controller, or an empty act url, the current page is left unchanged.
        if (sportsRoom != null) {
            String url = sportsRoom.getActUrl();
            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
            }

        }
    }


}
