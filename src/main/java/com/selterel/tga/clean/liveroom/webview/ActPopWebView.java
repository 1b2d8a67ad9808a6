/*
 * A side panel that slides in from the right, 280dp wide and as tall as the screen, showing an
 * ActWebView with loading and error overlays. bindViews looks up the views and installs a listener
 * and a WebViewClient. onContentViewBound then hands the stored url to the web view and shows the
 * popup. The client callbacks drive the package-private loadState field and switch which overlay
 * is visible. setUrl has to be called before the content view is bound, because onContentViewBound
 * reads the field once.
 */
package com.selterel.tga.clean.liveroom.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.webview.ShareHelper;
import com.selterel.tga.clean.dagger.components.ActivityComponent2;
import com.selterel.tga.view.popup.PluPopupWindow;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

public class ActPopWebView extends PluPopupWindow {

    private String url;

    private ActWebView webView;
    /**
     * Load status shared by the client callbacks: 0 while loading (also the initial value), 1
     * after a successful finish, -1 after a main-frame error.
     */
    int loadState;
    private View loadingView;
    private View errorView;

    public ActPopWebView(Context context) {
        super(context);
        setWidth(ScreenUtil.getInstance().dpToPx(280.0F));
        setHeight(ScreenUtil.getInstance().getScreenHeight());
        setAnimationStyle(R.style.FullVideoRightAnimation);
    }

    @Override
    protected void setupComponent(ActivityComponent2 mActivityComponent) {
        super.setupComponent(mActivityComponent);
        mActivityComponent.inject(this);
    }


    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_sport_actwebview;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void bindViews(View view) {
        webView = (ActWebView) view.findViewById(R.id.web_actwebview);
        loadingView = view.findViewById(R.id.layout_loadingview);
        errorView = view.findViewById(R.id.layout_errorview);

        // Only onClose acts, by dismissing the popup; collapse, room-switch and page-loaded
        // notifications are ignored here.
        webView.setListener(new ActWebView.Listener() {
            @Override
            public void onCollapseChanged(boolean collapsed) {

            }

            @Override
            public void onClose() {
                dismiss();
            }

            @Override
            public void onSwitchRoom(String roomId) {

            }

            @Override
            public void onPageLoaded() {

            }
        });
        // -1 is the no-shrink value, so setCollapsed in ActWebView uses a height of -1
        // (MATCH_PARENT) for both states and the panel never shrinks.
        webView.setShrinkHeight(-1);

        // This replaces the client ActWebView installs in init, so that client's first-finish
        // handling (visibility, shrink height, onPageLoaded) does not run in this popup.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // The original url is passed as the reference for deciding whether link leaves its
                // domain; the return value tells the WebView whether to skip loading link itself.
                return ShareHelper.openOffDomain(view.getContext(), url, link);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Only a fresh or failed load shows the spinner. After state 1, later navigations
                // such as success pages loaded from events skip it, and onPageFinished sets 1
                // again.
                if(loadState == 0 || loadState == -1) {
                    loadState = 0;
                    buildComponent();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // onPageFinished also fires after a failed load, so the error state is kept
                // instead of being hidden by showContent.
                if(loadState != -1) {
                    loadState = 1;
                    showContent();
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts and other subresources leave the page as it is; only
                // a main-frame failure shows the error view.
                if (!request.isForMainFrame()) {
                    return;
                }
                showError();
                loadState = -1;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError();
                loadState = -1;
            }
        });

    }

    @Override
    public void onContentViewBound(View view) {
        super.onContentViewBound(view);
        LogUtil2.debug("2222");
        // Registers event handling if needed, syncs cookies and starts loading the url set
        // earlier.
        webView.setUrl(url);
        // Anchored to the right edge with no offset, which matches the right-side slide animation.
        showAtLocation(view, Gravity.RIGHT, 0, 0);
    }

    private void buildComponent() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    private void showError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

}
