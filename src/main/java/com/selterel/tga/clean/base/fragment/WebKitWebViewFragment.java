/*
 * Hosts a web page in a fragment with a title bar, a JavaScript bridge, login cookies and custom
 * link routing. initViews must run first: it appends fixed query parameters to url, builds the
 * WebView in setupWebView, and only then calls loadContent, which attaches the bridge, sets
 * cookies and loads the page. Link clicks pass through shouldOverrideUrlLoading. There they finish
 * the activity, go to the jump or room use cases, open an external viewer, start a background ETag
 * fetch, or load normally. Back handling walks the WebView history before calling the close
 * listener. refresh reloads the current page or a URL handed back by the bridge, re-applying
 * cookies each time.
 */
package com.selterel.tga.clean.base.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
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

import com.google.gson.Gson;
import com.selterel.account.reset.ResetStep1Activity;
import com.selterel.basedata.util.StringCodec;
import com.selterel.basedomain.biz.DomainToRoomUseCase;
import com.selterel.basedomain.biz.jump.UriJumpUseCase;
import com.selterel.basedomain.config.AppConfig;
import com.selterel.basedomain.event.RoomEvent;
import com.selterel.basedomain.entity.clean.DomainToRoom;
import com.selterel.tga.R;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.bridge.JsBridge;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.cache.EtagCache;
import com.selterel.tga.clean.stat.core.StatDispatcher;
import com.selterel.tga.clean.stat.core.builder.StatEventBuilder;
import com.selterel.tga.clean.event.MainThreadEvent;
import com.selterel.tga.clean.event.WebViewStopEvent;
import com.selterel.tga.clean.view.share.PShareParams;
import com.selterel.tga.clean.view.share.ShareHelper;
import com.selterel.tga.component.UserSession;
import com.selterel.tga.navigation.ActivityNavigator;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.FileUtils;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StreamUtils;
import com.loopj.android.http.HttpGet;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Results of the two jump use cases come back through the callback methods at the bottom. They
 * only dispatch statistics events or show an error prompt.
 */
@SuppressLint("JavascriptInterface")
public class WebKitWebViewFragment extends BaseFragment implements DomainToRoomUseCase.JumpCallback, UriJumpUseCase.JumpResultCallback {

    /**
     * Webview
     */
    private WebView webView = null;
    /**
     * 页面Url
     */
    String url;
    /**
     * 页面标题
     */
    String title;
    /**
     * Passed to EtagCache.invalidate together with a fetched URL when cacheIfChanged sees a
     * different value.
     */
    String cookieDomain;
    /**
     * 是否正在直播中
     */
    boolean liveInProgress = false;
    /**
     * Created lazily on the first share and then reused.
     */
    ShareHelper shareHelper;
    /**
     * Rebuilt on every share call, so values from an earlier share never carry over.
     */
    PShareParams.Builder shareParams;
    /**
     * 是否从重置密码进入
     */
    boolean fromResetPassword;
    /**
     * 附加参数
     */
    String extraParams = "version=4.4.0&device=4&packageId=" + AppConfig.Env.packageId;
    /**
     * 特殊浏览器
     */
    boolean noZoom;
    /**
     * Called whenever the page should close. While it is null, closing does nothing.
     */
    private WebViewListeners.CloseListener exitListener;
    /**
     * Created once in initBridge and exposed to page script as "Android". A non-empty return URL
     * on it makes onResume and refresh load that URL.
     */
    private JsBridge h5Bridge;
    private final String pageTag = WebViewActivity.class.getSimpleName();
    /**
     * Filled by initWhiteList and matched by substring in adjustTitleWidth. Each further initViews
     * call appends the same entries again, which only repeats the same checks.
     */
    private List<String> urlWhiteList = new ArrayList<>();
    /**
     * Written by the fetch thread and read in cacheIfChanged, both while holding eTagLock.
     */
    private String eTag;
    private final Object eTagLock = new Object();
    /**
     * Only ever set to true here, so once a whitelisted URL is seen it stays true for the
     * fragment's life.
     */
    boolean isSpecialUrl = false;

    /**
     * The layout must contain R.id.webview, which setupWebView looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webkit_view;
    }

    /**
     * The bridge and cookies are set up before loadUrl, so the first request already carries the
     * login cookie and the page can reach the "Android" interface. adjustTitleWidth runs even with
     * an empty url and simply returns.
     */
    public void loadContent() {
        if (title != null)
            setTitleText(title);
        if (!TextUtils.isEmpty(url)) {
            initBridge(url);
            webView.loadUrl(url);
        }
        adjustTitleWidth(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Switches the host activity's window to a translucent pixel format before the views are
        // created.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    private void adjustTitleWidth(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        for (String str : urlWhiteList) {
            if (url.contains(str)) {
                isSpecialUrl = true;
                break;
            }
        }

        if (isSpecialUrl) {
            getTitleBar().alignTitleLeft();
            getTitleBar().getTitleCtv().setMaxWidth(ScreenUtil.getInstance().dpToPx(180.0F));
        }
    }

    /**
     * Only the first call creates and registers the bridge; later calls just re-apply cookies for
     * the given url.
     */
    private void initBridge(String url) {
        if (h5Bridge == null) {
            h5Bridge = new JsBridge(getActivity());
            h5Bridge.setView(WebView.class, webView, url);
            webView.addJavascriptInterface(h5Bridge, "Android");
            h5Bridge.setListener(new JsBridge.JsBridgeListener() {
                @Override
                public void onCallback(JSONObject package_datas) {
                    if (webView != null) {
                        Logger.debug("========" + package_datas);
                        // The JSONObject text is a valid JavaScript object literal, so the page's
                        // global appgtcallback receives an object rather than a string.
                        webView.loadUrl("javascript:" + "appgtcallback" + "(" + package_datas + ")");
                    }
                }
            });
        }
        setupCookies(url);
    }

    @Override
    public void onBackClick() {
        exitByBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainThreadEvent event) {
        // Any non-null MainThreadEvent behaves exactly like a back press.
        if (!ObjectUtils.isNull(event)) {
            exitByBack();
        }
    }

    /**
     * 分享
     */
    @Override
    public void share() {
        // When webView is null, nothing is shown, although shareHelper may still be created.
        if (shareHelper == null) {
            shareHelper = new ShareHelper(context);
        }
        shareParams = new PShareParams.Builder();
        if (webView != null) {
            // evaluateJavascript exists only from KitKat on. Older versions fall to the branch
            // that uses only the page title and URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("getShareInfo()", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        handleShareInfo((String) value);
                    }

                    // evaluateJavascript hands back the script result JSON-encoded, so a returned
                    // JSON string arrives wrapped in quotes with escaped inner quotes. For
                    // example, "\"{\\\"title\\\":\\\"A\\\"}\"" loses its backslashes and then its
                    // outer quotes, which leaves {"title":"A"} for Gson.
                    public void handleShareInfo(String value) {
                        Gson gson = new Gson();
                        SharedInfoFromH5 shareSource = null;
                        try {
                            value = value
                                    .replaceAll("\\\\", "");
                            if (value.startsWith("\"")) {
                                value = value.substring(1, value.length());
                            }
                            if (value.endsWith("\"")) {
                                value = value.substring(0,
                                        value.length() - 1);
                            }
                            // If the page has no getShareInfo, the value is "null", which Gson
                            // turns into null. A parse exception also leaves shareSource null, and
                            // both cases use the fallback branch below.
                            shareSource = gson.fromJson(value, SharedInfoFromH5.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (shareSource != null) {
                            shareParams.setTitle(!TextUtils.isEmpty(shareSource.getTitle())
                                    ? shareSource.getTitle() : webView.getTitle());
                            shareParams.setText(!TextUtils.isEmpty(shareSource.getContent())
                                    ? shareSource.getContent() : webView.getTitle());
                            // The URL is taken in order from the page's share URL, the fragment's
                            // url (which includes the appended parameters), and finally the
                            // WebView's current URL.
                            if (!TextUtils.isEmpty(shareSource.getShareUrl())) {
                                shareParams.setUrl(shareSource.getShareUrl());
                            } else {
                                if (!TextUtils.isEmpty(url)) {
                                    shareParams.setUrl(url);
                                } else {
                                    shareParams.setUrl(webView.getUrl());
                                }
                            }
                            // Without an image URL from the page, a local share image file path is
                            // used instead.
                            if (!TextUtils.isEmpty(shareSource.getImageUrl())) {
                                shareParams.setImageUrl(shareSource.getImageUrl());
                            } else {
                                shareParams.setImagePath(FileUtils.getFilePath(context,
                                        AppConfig.StoragePaths.shareImage));
                            }
                        } else {
                            shareParams.setTitle(webView.getTitle());
                            shareParams.setText(webView.getTitle());
                            if (!TextUtils.isEmpty(url)) {
                                shareParams.setUrl(url);
                            } else {
                                shareParams.setUrl(webView.getUrl());
                            }
                            shareParams.setImagePath(FileUtils.getFilePath(context,
                                    AppConfig.StoragePaths.shareImage));
                        }
                        // The same share type, mode, tag and -1 argument are used in every branch
                        // that shows the share sheet.
                        shareParams.setShareType(4);
                        shareHelper.setShareMode(3);
                        shareHelper.show(getChildFragmentManager(),
                                shareParams, "webview", -1);
                    }
                });
            } else {
                shareParams.setTitle(webView.getTitle());
                shareParams.setText(webView.getTitle());
                if (!TextUtils.isEmpty(url)) {
                    shareParams.setUrl(url);
                } else {
                    shareParams.setUrl(webView.getUrl());
                }
                shareParams.setImagePath(FileUtils.getFilePath(context,
                        AppConfig.StoragePaths.shareImage));
                shareParams.setShareType(4);
                shareHelper.setShareMode(3);
                shareHelper.show(getChildFragmentManager(), shareParams, "webview", -1);
            }
        }
    }

    @Override
    public void onMoreViewClick(View view) {
        // Closes the whole page at once, whatever the history holds, unlike the back button.
        super.onMoreViewClick(view);
        exitWebViewForward();
    }

    /**
     * 退出网页
     */
    private void exitWebViewForward() {
        if (exitListener != null) {
            exitListener.onClose();
        }
    }

    /**
     * 返回上一网页
     */
    public void exitByBack() {
        // Requires setupWebView to have run, because webView is dereferenced without a null check.
        if (webView.canGoBack()) {
            webView.goBack();
            updateCloseButton();
        } else {
            exitWebViewForward();
        }
    }

    /**
     * 更新关闭按钮状态
     */
    private void updateCloseButton() {
        // The close button is shown only when there is history. A user deep in the history can
        // then leave in one tap instead of stepping back.
        if (webView.canGoBack()) {
            getTitleBar().getRight2Ctv().setVisibility(View.VISIBLE);
        } else {
            getTitleBar().getRight2Ctv().setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back press, including when it ends in closing the page through the
        // listener.
        exitByBack();
        return true;
    }

    @Override
    protected void initViews() {
        // Must run before url or other fields are read below.
        QtWebKitWebViewFragment.inject(this);
        initWhiteList();
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                if (url.endsWith("&") || url.endsWith("?")) {
                    url = url + extraParams;
                } else {
                    url = url + "&" + extraParams;
                }
            } else {
                if (url.endsWith("?")) {
                    url = url + extraParams;
                } else {
                    url = url + "?" + extraParams;
                }
            }
        }
        // Places the close button directly to the right of the left title-bar button.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getTitleBar().getRight2Ctv().getLayoutParams();
        params.addRule(RelativeLayout.RIGHT_OF, R.id.ctv_titlebar_left);
        getTitleBar().getLeftCtv().setPadding(ScreenUtil.dip2px(context, 15.0F), 0, ScreenUtil.dip2px(context, 10.0F), 0);
        //添加关闭
        getTitleBar().setRight2Drawable(getResources().getDrawable(R.drawable.btn_h5_close_normal));
        getTitleBar().getRight2Ctv().setPadding(0, 0, 0, 0);
        // Hidden at start; updateCloseButton shows it once the WebView has history.
        getTitleBar().getRight2Ctv().setVisibility(View.GONE);
        setPageTag(pageTag);
        // setupWebView must come first, because loadContent and initBridge use webView.
        setupWebView();
        loadContent();
    }

    /**
     * Entries are matched as substrings of the loaded URL, not compared exactly.
     */
    private void initWhiteList() {
        urlWhiteList.add("http://stark.site.example/userAgreement.html");
        urlWhiteList.add("http://faq.site.example/faq.html");
        urlWhiteList.add("http://h5.site.example/topic/signinh5");
        urlWhiteList.add("http://m.site.example/i/topic/signinweekh5");
        urlWhiteList.add("http://m.site.example/i/topic/signinmonthh5");
        urlWhiteList.add("http://m.site.example/i/topic/signinh5");
        urlWhiteList.add("http://q.url.cn/s/UsfOQvm?_type=wpa");
        urlWhiteList.add("http://m.site.example/i/topic/grade");
        urlWhiteList.add("http://m.site.example/i/topic/a2016gamecenter");
    }

    /**
     * Runs a GET on a new thread with a new client for every call. Non-200 responses and
     * exceptions leave state unchanged apart from a stack trace. The connection manager is shut
     * down in the finally block on every path.
     */
    private void fetchUrl(final String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        final HttpGet get = new HttpGet(path);
        new Thread(new Runnable() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                try {
                    HttpResponse response = client.execute(get);
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String headerTag = null;
                        for (Header head : response.getAllHeaders()) {
                            // The header name is compared case-sensitively, and if the header
                            // repeats, the last value wins.
                            if (head.getName() != null && "X-ETag".equals(head.getName())) {
                                headerTag = head.getValue();
                            }
                        }
                        String result = null;
                        HttpEntity enb = response.getEntity();
                        if (enb != null) {
                            InputStream inputStream = enb.getContent();
                            try {
                                // The body is read fully and passed through StringCodec.encode.
                                // That encoded text, not the header, is what cacheIfChanged
                                // compares.
                                result = StringCodec.encode(StreamUtils.read(inputStream));
                            } finally {
                                inputStream.close();
                            }
                        }
                        // The lock keeps concurrent fetch threads from interleaving the tag update
                        // with the comparison in cacheIfChanged.
                        synchronized (eTagLock) {
                            if (headerTag != null) {
                                // The stored tag is replaced before the comparison, so
                                // cacheIfChanged sees the header value from this same response.
                                eTag = headerTag;
                            }
                            if (enb != null) {
                                cacheIfChanged(result, path);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    client.getConnectionManager().shutdown();
                }
            }
        }).start();
    }

    /**
     * Invalidates only when both values are non-empty and differ. An empty stored tag or empty
     * body result never invalidates. Callers hold eTagLock.
     */
    private void cacheIfChanged(String newEtag, String url) {
        if (!TextUtils.isEmpty(eTag) && !TextUtils.isEmpty(newEtag) && !eTag.equals(newEtag)) {
            EtagCache.invalidate(cookieDomain, url);
        }
    }

    /**
     * 设置WebView
     */
    protected void setupWebView() {
        // Needs the fragment view to exist, which is why it is called from initViews rather than
        // earlier.
        webView = (WebView) getView().findViewById(R.id.webview);
        webView.requestFocusFromTouch();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String rawTitle) {
                super.onReceivedTitle(view, rawTitle);
                // The page's own title is shown only when no explicit title was supplied.
                if (TextUtils.isEmpty(title)) {
                    setTitleText(rawTitle);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean ret = false;
                Logger.info("------" + url);
                if (!TextUtils.isEmpty(url)) {
                    if (url.equals("plu://finishSuningWebView") || url.contains("https://aq.account.example/asc/wap/index/show_1.do")) {
                        // Finishes the activity and, when reached from the password reset flow,
                        // opens the first reset step.
                        getActivity().finish();
                        if (fromResetPassword) {
                            ActivityNavigator.open(ResetStep1Activity.class);
                        }
                        return true;
                    }
                    // These two schemes go to UriJumpUseCase, which reports back through
                    // onJumpSuccess.
                    if (url.startsWith("plulongzhulive://entirelive/openwith") || url.startsWith("plulongzhulive://room/openwith")) {
                        Uri uri = Uri.parse(url);
                        App.getInstance().getUriJumpUseCase().jump(uri, WebKitWebViewFragment.this);
                        ret = true;
                    } else if (url.startsWith("planshow://") || url.startsWith("ftlist://") || url.startsWith("bklist://")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ret = true;
                    } else if (!matchesHostList(AppConfig.Env.cookieHosts, url) && TextUtils.isEmpty(extractTarget(url))) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ret = true;
                    } else if (isIndexPage(url)) {
                        // Starts the background fetch but returns false, so the WebView also loads
                        // the page itself.
                        fetchUrl(url);
                    } else {
                        String target = extractTarget(url);
                        // An empty target here means a cookie host with no router match, so ret
                        // stays false and the page loads normally.
                        if (!TextUtils.isEmpty(target)) {
                            ret = true;
                            // While live, leaving is refused with a prompt, and the load is still
                            // blocked.
                            if (liveInProgress) {
                                com.selterel.coreviews.dialog.PromptDialog.showTip(getContext(),"直播过程中不能离开哦~");
                            } else {
                                App.getInstance().getDomainToRoomUseCase().execute(new DomainToRoomUseCase.JumpRequest(target), WebKitWebViewFragment.this);
                            }
                        }
                    }
                }
                return ret;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Re-evaluated after every finished page, because navigation changes whether
                // history exists.
                updateCloseButton();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Defers to the base WebViewClient, which cancels the load on an SSL error.
                super.onReceivedSslError(view, handler, error);
            }
        });
        // Downloads go to the system viewer, and the page closes in the finally block whether or
        // not the viewer started.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Logger.warn("---onDownloadStart");
                Intent intent;
                try {
                    Uri uri = Uri.parse(url);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    exitWebViewForward();
                }
            }
        });
        // Removes these named interfaces if the platform WebView registered them. The bridge added
        // in initBridge is then the app's own object exposed to page script.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置UA
        webSettings.setUserAgentString("TGA/2.0" + webSettings.getUserAgentString());
        // noZoom only hides the on-screen zoom buttons; setSupportZoom below keeps pinch zoom.
        if (noZoom) { //无缩放按钮
            webSettings.setBuiltInZoomControls(false);
        } else {
            webSettings.setBuiltInZoomControls(true);
        }
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSavePassword(false);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean ret = false;
                // Back is consumed here only when there is history. Otherwise it returns false and
                // is left for the host to handle.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                exitByBack();
                                ret = true;
                            }
                            break;
                    }
                }
                return ret;
            }
        });
    }

    /**
     * The first path segment decides. "/index/x" splits into ["", "index", "x"] and
     * "/i/topic/grade" gives "i", so both return true. A URL with no path throws on split, and the
     * exception is swallowed, so the result is false.
     */
    private boolean isIndexPage(String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                String[] paths = path.split("/");
                if (paths.length >= 2) {
                    if (paths[1].equals("index")) {
                        result = true;
                    } else {
                        if (paths[1].equals("i")) {
                            result = true;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 判断URL是否在特定host列表中
     *
     * @param hosts 主机列表
     * @param url   链接
     */
    private boolean matchesHostList(String hosts, String url) {
        String urlHost = getHost(url);
        if (TextUtils.isEmpty(urlHost)) {
            return false;
        }
        return containsAny(hosts, urlHost);
    }

    /**
     * 从链接中获取主机名
     *
     * @param url 链接
     */
    private String getHost(String url) {
        String urlHost = null;
        try {
            Uri uri = Uri.parse(url);
            urlHost = uri.getHost();
        } catch (Exception e) {

        }
        return urlHost;
    }

    private String extractTarget(String url) {
        String result = "";
        if (TextUtils.isEmpty(url)) {
            return result;
        }
        if (TextUtils.isEmpty(AppConfig.Env.routerHosts)) {
            return result;
        }
        try {
            Uri uri = Uri.parse(url);
            // A null host turns into the text "null" here, which no router prefix matches.
            String host_path = uri.getHost() + uri.getPath();
            Logger.info(host_path);
            String[] routers = AppConfig.Env.routerHosts.split(",");
            for (String r : routers) {
                if (!TextUtils.isEmpty(r)) {
                    if (!r.endsWith("/")) {
                        r = r + "/";
                    }
                    if (host_path.startsWith(r)) {
                        // replace removes every occurrence of the prefix, not only the leading
                        // one.
                        String rest = host_path.replace(r, "");
                        Logger.info(rest);
                        if (!rest.contains("/")) {
                            result = rest;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * rules is a comma-separated list. A leading dot is stripped and a lone "." is skipped. A host
     * matches on equality or as a subdomain: ".site.example" matches "site.example" and
     * "m.site.example", but not "othersite.example".
     */
    private boolean containsAny(String rules, String host) {
        boolean result = false;
        if (!TextUtils.isEmpty(rules) && !TextUtils.isEmpty(host)) {
            String[] rule_split = rules.split(",");
            for (String rs : rule_split) {
                if (!TextUtils.isEmpty(rs)) {
                    if (rs.startsWith(".")) {
                        if (rs.length() <= 1) {
                            continue;
                        }
                        rs = rs.substring(1, rs.length());
                    }
                    if (host.equals(rs) || host.endsWith("." + rs)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Teardown goes through UiTools rather than calling destroy directly.
            UiTools.safelyDestroyWebView(webView, WebView.class);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (noZoom) {
            // Only pages opened with noZoom announce that they stopped.
            EventBus.getDefault().post(new WebViewStopEvent());
        }
    }

    @Override
    public void onResume() {
        // A return URL left by the bridge, for example after another screen, is loaded on resume
        // before the base class resumes.
        if (h5Bridge != null && !TextUtils.isEmpty(h5Bridge.getReturnUrl())) {
            refresh();
        }
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomEvent event) {
        if (webView == null) {
            return;
        }
        // Only event types 0 and 1 trigger a refresh; other types are ignored.
        if (event.getType() == 0
                || event.getType() == 1) {
            refresh();
        }
    }

    /**
     * The bridge's return URL takes priority and is cleared once used, so it is loaded only once.
     * Cookies are re-applied before loading. If the URL equals the current page, it reloads;
     * otherwise it loads the new URL.
     */
    public synchronized void refresh() {
        if (webView != null) {
            String url = webView.getUrl();
            if (h5Bridge != null && !TextUtils.isEmpty(h5Bridge.getReturnUrl())) {
                url = h5Bridge.getReturnUrl();
                h5Bridge.setReturnUrl(null);
            }
            if (url == null) {
                return;
            }
            setupCookies(url);
            if (url.equals(webView.getUrl())) {
                webView.reload();
            } else {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * When logged out, every cookie is removed. When logged in, a p1u_id cookie is set for the
     * URL's own host if that host matches the list, plus one for each of two fixed domains. For
     * example, with hosts ".site.example" and host m.site.example, the content is "p1u_id=<id>;
     * domain=m.site.example; path=/". The result is true only when the URL's host matched.
     */
    private boolean syncCookies(CookieManager cookieManager, String host, String url) {
        boolean ret = false;
        if (!UserSession.isLoggedIn()) {
            cookieManager.removeAllCookie();
            flushCookies(cookieManager);
        } else {
            String pluid = UserSession.getUser().getPluID();
            String urlHost = null;
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(urlHost = getHost(url))) {
                ret = matchesHostList(host, url);
                if (ret) {
                    String content = String.format("p1u_id=%s; domain=%s; path=/", pluid, urlHost);
                    cookieManager.setCookie(url, content);
                }
            }
            String that_cookie_domain = "media.example";
            String content = String.format("p1u_id=%s; domain=%s; path=/", pluid, that_cookie_domain);
            cookieManager.setCookie(that_cookie_domain, content);
            that_cookie_domain = "site.example";
            content = String.format("p1u_id=%s; domain=%s; path=/", pluid, that_cookie_domain);
            cookieManager.setCookie(that_cookie_domain, content);
            flushCookies(cookieManager);
        }
        return ret;
    }

    /**
     * flush exists from Lollipop on; older versions persist cookies through
     * CookieSyncManager.sync.
     */
    private void flushCookies(CookieManager cookieManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * CookieSyncManager.createInstance has to come before the getInstance call in flushCookies on
     * older versions. The return value of syncCookies is not used here.
     */
    private void setupCookies(String url) {
        CookieSyncManager.createInstance(getActivity().getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        flushCookies(cookieManager);
        cookieManager.setAcceptCookie(true);
        //插入 pluid
        syncCookies(cookieManager, AppConfig.Env.cookieHosts, url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are accepted for this WebView only from Lollipop on, where the
            // setting exists.
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
    }

    @Override
    public void onJumpSuccess(UriJumpUseCase.JumpInfo jumpInfo) {
        StatDispatcher.dispatch(new StatEventBuilder()
                .context(context)
                .roomId(jumpInfo.getRoomId())
                .roomType(jumpInfo.getRoomType())
                .landscape(false)
                .source(jumpInfo.getSource())
                .build());
    }

    @Override
    public void onJumpSuccess(UriJumpUseCase.JumpInfo jumpInfo, int playerHostType) {
        // The player host type is sent as the event's gameId, in text form.
        StatDispatcher.dispatch(new StatEventBuilder()
                .context(context)
                .roomId(jumpInfo.getRoomId())
                .roomType(jumpInfo.getRoomType())
                .landscape(false)
                .gameId(String.valueOf(playerHostType))
                .source(jumpInfo.getSource())
                .build());
    }

    @Override
    public void onRoomResult(DomainToRoom roomInfo) {
        StatDispatcher.dispatch(new StatEventBuilder()
                .context(context)
                .roomId(roomInfo.getRoomId())
                .landscape(false)
                .gameId(roomInfo.getGameId())
                .build());
    }

    @Override
    public void onError(Throwable e) {
        // Every failure reported by the use cases shows the same network error prompt.
        com.selterel.coreviews.dialog.PromptDialog.showError(context, "网络连接错误");
    }

    /**
     * Replaces any earlier listener; passing null turns closing off.
     */
    public void setExitListener(WebViewListeners.CloseListener exitListener) {
        this.exitListener = exitListener;
    }
}
