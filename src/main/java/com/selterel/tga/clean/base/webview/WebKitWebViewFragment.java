/*
 * Shows a web page inside a fragment using the platform android.webkit.WebView. initData calls
 * QtWebKitWebViewFragment.injectArgs, adds version, device and package parameters to url, prepares
 * the title bar, then creates the WebView and loads the page. A JsBridge exposed to scripts as
 * "Android" and a ShareHelper serve the load, share, download and navigation callbacks. Login
 * cookies are synced through CookieManager before the first load and before each reload. EventBus
 * login, login-state and share events lead to reloads, back steps or shares, and closing the page
 * is delegated to the ShareCallback.
 */
package com.selterel.tga.clean.base.webview;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.tga.R;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.jsbridge.JsBridge;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.base.webview.ShareHelper.ShareCallback;
import com.selterel.tga.clean.event.BindPhoneEvent;
import com.selterel.tga.clean.event.CloseWebEvent;
import com.selterel.tga.clean.event.LoginStateEvent;
import com.selterel.tga.clean.event.ShareEvent;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("JavascriptInterface")
public class WebKitWebViewFragment extends BaseFragment {

    /**
     * Used as the page name in initData; it is WebViewActivity's simple name, not this class's.
     */
    private final String TAG = WebViewActivity.class.getSimpleName();

    private WebView webView = null;
    private JsBridge jsBridge;

    boolean enableShare;
    boolean enableLogin = false;
    /**
     * Appended to url in initData; packageId is read from the app config.
     */
    String extraParams = "version=4.8.1&device=4&packageId=" + ApiConstants.AppConfig.PACKAGE_ID;
    /**
     * initData extends this with extraParams, and shouldOverrideUrlLoading and ShareHelper then
     * see the extended form.
     */
    String url;
    String title;
    String source;
    boolean hideZoom;
    private ShareHelper shareHelper;
    private ShareCallback shareCallback;
    /**
     * Set to true by updateTitleBar and never reset.
     */
    boolean titleWidthLimited = false;

    public WebKitWebViewFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webkit_view;
    }

    /**
     * Relies on initWebView having set webView whenever url is non-empty. An explicit title wins;
     * otherwise onReceivedTitle uses the page title.
     */
    public void loadContent() {
        if (title != null) {
            setTitle(title);
        }
        // Cookies are written inside initJsBridge before loadUrl, so the first request includes
        // them.
        if (!TextUtils.isEmpty(url)) {
            initJsBridge(url);
            webView.loadUrl(url);
        }
        updateTitleBar(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    private void updateTitleBar(String url) {
        if (!TextUtils.isEmpty(url)) {
            // A shareable url shows the more button and limits the title to 180dp.
            if (shareHelper.canShare(url)) {
                titleWidthLimited = true;
            }
            if (titleWidthLimited) {
                getTitleBar().showMoreView();
                getTitleBar().getTitleCtv().setMaxWidth(ScreenUtil.getInstance().dip2px(180.0F));//设置标题显示最大宽度
            }
        }
    }

    /**
     * Only the first call creates and registers the bridge, so reloads reuse one "Android"
     * interface. Cookies are synced on every call.
     */
    private void initJsBridge(String url) {
        if (jsBridge == null) {
            jsBridge = new JsBridge(getActivity());
            jsBridge.setView(webView, url);
            webView.addJavascriptInterface(jsBridge, "Android");
        }
        setCookies(url);
    }

    @Override
    public void onTitleBack() {
        // Unlike a check on isAdded, this runs unconditionally, so webView must already exist.
        goBackOrClose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStateEvent event) {
        // Any non-null login state event steps back once or closes the page.
        if (!ViewUtils.isNull(event)) {
            goBackOrClose();
        }
    }

    @Override
    public void share() {
        if (isAdded() && !getActivity().isFinishing()) {
            // evaluateJavascript is available from API 19; below that, sharing gets null data with
            // only the title and url.
            if (Build.VERSION.SDK_INT >= 19) {
                // getShareInfo() runs in the page, and its string result is passed to ShareHelper
                // as the share data.
                webView.evaluateJavascript("getShareInfo()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        onShareInfo(value);
                    }

                    public void onShareInfo(String data) {
                        // The script result arrives later, so the fragment and activity are
                        // checked again.
                        if (!isAdded() || getActivity().isFinishing()) return;
                        shareHelper.share(data, title, url, getChildFragmentManager());
                    }
                });
            } else {
                shareHelper.share(null, title, url, getChildFragmentManager());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShare(ShareEvent shareEvent) {
        // 全局事件,若要禁用分享,不处理就ok
        if (shareHelper == null) return;
        // Empty data is ignored, and events arriving before initData created shareHelper are
        // dropped by the null check above.
        if (!TextUtils.isEmpty(shareEvent.getData()))
            shareHelper.share(shareEvent.getData(), title, url, getChildFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhone(BindPhoneEvent bindEvent) {
    }

    @Override
    public void onMoreViewClick(View v) {
        super.onMoreViewClick(v);
        closeWebPage();
    }

    private void closeWebPage() {
        // Closing is left to the callback; without one this does nothing.
        if (shareCallback != null) shareCallback.onClosePage();
    }

    public void applyFaqStyle() {
        // Only this exact title applies the dark FAQ colors to the title bar and status bar.
        if ("贵族FAQ".equals(title)) {
            getTitleBar().setLeftDrawable(getResources().getDrawable(R.drawable.btn_back_white));
            getTitleBar().setTileBarBackgroundColor(Color.parseColor("#241E18"));
            getTitleBar().getTitleCtv().setTextColor(Color.parseColor("#DFB466"));
            ((BaseView) getActivity()).setStatusBarColor(Color.parseColor("#241E18"));
        }
    }

    public void goBackOrClose() {
        // Steps back through history while possible, and closes the page at the first entry.
        if (webView.canGoBack()) {
            webView.goBack();
            // onPageFinished calls updateCloseButton again once the previous page loads, which
            // brings the button in line with the new history.
            updateCloseButton();
        } else {
            closeWebPage();
        }
    }

    private void updateCloseButton() {
        // The close button shows only while history exists, giving a way out without stepping back
        // through every page.
        if (webView.canGoBack()) {
            getTitleBar().getRight2Ctv().setVisibility(View.VISIBLE); //显示关闭按钮
        } else {
            getTitleBar().getRight2Ctv().setVisibility(View.GONE); //隐藏关闭按钮
        }
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initData() {
        // Called before any of the fields below are read.
        QtWebKitWebViewFragment.injectArgs(this);
        shareHelper = new ShareHelper(getActivity(), enableShare, enableLogin, source);
        // Applies a callback that setShareCallback stored earlier.
        shareHelper.setShareCallback(shareCallback);
        /**把版本信息放到后面*/
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                if (url.endsWith("&") || url.endsWith("?")) {
                    url += extraParams;
                } else {
                    url += "&" + extraParams;
                }
            } else {
                if (url.endsWith("?")) {
                    url += extraParams;
                } else {
                    url += "?" + extraParams;
                }
            }
        }

        ((RelativeLayout.LayoutParams) getTitleBar().getRight2Ctv().getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, R.id.ctv_titlebar_left);
        // The close button is placed right of the back button and hidden until updateCloseButton
        // sees history.
        getTitleBar().getLeftCtv().setPadding(ScreenUtil.dpToPx(activity, 15.0F), 0, ScreenUtil.dpToPx(activity, 10.0F), 0);
        getTitleBar().setRight2Drawable(getResources().getDrawable(R.drawable.btn_h5_close_normal));
        getTitleBar().getRight2Ctv().setPadding(0, 0, 0, 0);
        getTitleBar().getRight2Ctv().setVisibility(View.GONE);

        setPageName(TAG);

        // The WebView must be set up before loadContent uses it; applyFaqStyle follows and only
        // recolors the title bar.
        initWebView();
        loadContent();
        applyFaqStyle();
    }

    protected void initWebView() {
        // Requires the fragment view to be inflated, because getView() is used without a check.
        webView = (WebView) getView().findViewById(R.id.webview);
        webView.requestFocusFromTouch();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                // 仅在传递activity.title为空时才取html的title显示(优先用传递的title显示)
                if (TextUtils.isEmpty(title)) {
                    setTitle(receivedTitle);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // ShareHelper compares the fragment's extended url with the requested one. When
                // the helper is null, false is returned and the WebView loads the url itself.
                return shareHelper != null && shareHelper.shouldOverrideUrlLoading(WebKitWebViewFragment.this.url, url); //返回false才会刷新,true不会刷新
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (shareHelper != null) {
                    shareHelper.onPageFinished(url);
                }
                // Keeps close button visibility in step with history after every load.
                updateCloseButton();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError); //交由默认处理,取消加载
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                LogUtil2.d("---onDownloadStart");
                if (shareHelper != null) {
                    // The download url goes to ShareHelper, and the page then closes.
                    shareHelper.onDownloadStart(url);
                }
                closeWebPage();
            }
        });
        //隐藏accessibility
        webView.removeJavascriptInterface("accessibility");
        // Removes these interface names from the WebView so page scripts cannot call them; the
        // app's bridge is registered as "Android".
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // No separator is inserted, so "Mozilla/5.0 …" becomes "TGA/2.0Mozilla/5.0 …".
        settings.setUserAgentString("TGA/2.0" + settings.getUserAgentString()); //user agent
        // hideZoom decides only whether built-in zoom controls are enabled; setSupportZoom is
        // always true.
        if (hideZoom)
            settings.setBuiltInZoomControls(false); // 关闭放大缩小按钮
        else settings.setBuiltInZoomControls(true); // 开启放大缩小按钮
        settings.setSupportZoom(true); /* 支持放大缩小 */
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true); //DOM Storage
        settings.setLoadsImagesAutomatically(true);
        settings.setSavePassword(false);

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Back on key-down is consumed only when history exists; everything else returns
                // false for the host to handle.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) { // 表示按返回键时的操作
                                goBackOrClose();
                                return true;   // 已处理
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A non-null webView means initData ran, so shareHelper was created as well.
        if (webView != null) {
            shareHelper.release();
            UiTools.safelyDestroyWebView(webView, WebView.class);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // CloseWebEvent is posted on stop only when hideZoom is set.
        if (hideZoom)
            EventBus.getDefault().post(new CloseWebEvent());
    }

    @Override
    public void onResume() {
        // A return url left by the bridge triggers reloadPage before the base onResume. reloadPage
        // clears it, so the reload happens once.
        if (jsBridge != null && !TextUtils.isEmpty(jsBridge.getReturnUrl())) {
            //存在待返回的地址时刷新页面
            reloadPage();
        }
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (webView == null) return;
        // Only types 0 and 1 reload; other login event types are ignored.
        if (event.getType() == 0 || event.getType() == 1) {
            reloadPage();
        }
    }

    /**
     * 同步cookie，并刷新当前页面
     */
    public synchronized void reloadPage() {
        if (webView != null) {
            String url = webView.getUrl();
            // The bridge's return url replaces the current one and is cleared, so it is loaded at
            // most once.
            if (jsBridge != null && !TextUtils.isEmpty(jsBridge.getReturnUrl())) {
                url = jsBridge.getReturnUrl();
                jsBridge.setReturnUrl(null);
            }
            setCookies(url);
            // TextUtils.equals treats two nulls as equal, so a WebView with no url also takes the
            // reload branch. A differing return url is loaded with loadUrl.
            if (TextUtils.equals(url, webView.getUrl())) {
                webView.reload();
            } else {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Returns true only if logged in, url is non-empty, curUrl has a domain, and matchDomain
     * accepts them.
     */
    private boolean syncCookies(CookieManager cookieManager, String url, String curUrl) {
        boolean result = false;
        //未登录
        if (!LoginHelper.isLogin()) {
            // When logged out, every cookie is removed and flushed, so the previous p1u_id is
            // gone.
            cookieManager.removeAllCookie();
            flushCookies(cookieManager);
        } else {
            String host = "";
            String puu = LoginHelper.getUserAccount().getPluID();
            // host is assigned in the condition; an empty domain for curUrl means no cookie for
            // the current page.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(host = UrlUtils.getDomain(curUrl))) {
                result = UrlUtils.matchDomain(url, curUrl);
                if (result) {
                    cookieManager.setCookie(curUrl, String.format("p1u_id=%s; domain=%s; path=/", puu, host));
                }
            }
            // Both fixed hosts receive p1u_id on every logged-in sync, whichever page is open.
            cookieManager.setCookie("web.example", String.format("p1u_id=%s; domain=%s; path=/", puu, "web.example"));
            cookieManager.setCookie("live.example", String.format("p1u_id=%s; domain=%s; path=/", puu, "live.example"));

            flushCookies(cookieManager);
        }
        return result;
    }

    private void flushCookies(CookieManager cookieManager) {
        // CookieManager.flush exists from API 21; earlier devices use CookieSyncManager.sync
        // instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    private void setCookies(String curUrl) {
        // CookieSyncManager.getInstance throws unless createInstance ran first, so this must come
        // before flushCookies.
        CookieSyncManager.createInstance(this.getActivity().getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        flushCookies(cookieManager);
        cookieManager.setAcceptCookie(true);
        // WEB_DOMAIN is matched against curUrl to decide whether the current page also gets the
        // login cookie.
        syncCookies(cookieManager, ApiConstants.AppConfig.WEB_DOMAIN, curUrl);
        // setAcceptThirdPartyCookies exists only from API 21.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    /**
     * Can be called before initData, which then applies the stored callback, or after it, when the
     * callback is forwarded at once.
     */
    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
        if (shareHelper != null) shareHelper.setShareCallback(shareCallback);
    }
}
