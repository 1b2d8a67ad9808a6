/*
 * Shows a web page inside a fragment. The URL gets fixed query parameters appended, and the
 * WebView is set up with a JavaScript bridge named "Android", login cookies and a client that
 * intercepts navigation. An intercepted link may close the host activity, go to the uri jump use
 * case or an external intent, start a background download for paths under /index or /i, or turn a
 * one-segment path under a configured jump domain into a room lookup. Back presses, the close
 * button and MainThreadEvent all go through goBack. RoomEvent and a pending bridge return URL
 * trigger refreshPage, which re-syncs cookies before reloading.
 */
package com.selterel.tga.clean.base.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.selterel.account.reset.ResetStep1Activity;
import com.selterel.basedata.codec.StringCodec;
import com.selterel.basedomain.biz.DomainToRoomUseCase;
import com.selterel.basedomain.biz.jump.UriJumpUseCase;
import com.selterel.basedomain.config.Constants.AppConfig;
import com.selterel.basedomain.config.Constants.StoragePaths;
import com.selterel.basedomain.entity.clean.DomainToRoom;
import com.selterel.basedomain.event.RoomEvent;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.cache.EtagCache;
import com.selterel.tga.clean.event.MainThreadEvent;
import com.selterel.tga.clean.event.WebViewStopEvent;
import com.selterel.tga.clean.stat.dispatch.StatDispatcher;
import com.selterel.tga.clean.stat.dispatch.builder.StatEventBuilder;
import com.selterel.tga.clean.view.share.PShareParams;
import com.selterel.tga.clean.view.share.ShareHelper;
import com.selterel.tga.component.UserSession;
import com.selterel.tga.navigation.ActivityNavigator;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.web.JsBridge;
import com.selterel.utils.android.FileUtils;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StreamUtils;
import com.loopj.android.http.HttpGet;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpStatus;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * <p>Title:我的web页面 </p>
 */
@SuppressLint("JavascriptInterface")
public class TbsWebViewFragment extends BaseFragment implements DomainToRoomUseCase.JumpCallback, UriJumpUseCase.JumpResultCallback {

    /**
     * Built from WebViewActivity rather than this fragment, and used only as the page name passed
     * to setPageName.
     */
    private final String tag = WebViewActivity.class.getSimpleName();
    /**
     * initView rewrites this in place with extraParams appended, so share and the title check read
     * the extended form.
     */
    String url;
    String title;

    /**
     * Only read by updateCache, which passes it to EtagCache.refresh.
     */
    String cachePath;
    /**
     * web view
     */
    private WebView webView = null;

    /**
     * When true, a finishing URL also starts ResetStep1Activity after the host activity is
     * finished.
     */
    boolean loginRedirect;
    /**
     * Turns off the built-in zoom controls and makes onStop post WebViewStopEvent.
     */
    boolean fullScreen;
    /**
     * While true, links that resolve to a jump-domain path show a toast instead of opening a room.
     */
    boolean liveRunning = false;

    /**
     * Written by the download thread and read by updateCache, both under eTagLock; a response
     * without X-ETag leaves the previous value in place.
     */
    private String eTag;
    private final Object eTagLock = new Object();

    /**
     * Created on the first share and reused; the builder below is replaced on every share.
     */
    ShareHelper shareHelper;
    PShareParams.Builder shareParamsBuilder;
    String extraParams = "version=4.4.0&device=4&packageId=" + AppConfig.packageId;
    /**
     * Created once, by the first setupJsBridge call; a non-empty return URL on it makes onResume
     * refresh the page.
     */
    private JsBridge jsBridge;
    /**
     * May stay null, in which case closeFragment does nothing and the fragment stays open at the
     * root of its history.
     */
    private WebViewCallbacks.CloseListener closeListener;
    /**
     * Filled by addWhiteList and matched by substring in adjustTitleWidth.
     */
    private List<String> whiteList = new ArrayList<>();
    /**
     * Never reset, so once a whitelisted URL has been seen the close button stays requested.
     */
    boolean inWhiteList = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void initView() {
        // Runs first because the lines below read loginRedirect and url.
        QtTbsWebViewFragment.inject(this);
        Logger.info(loginRedirect + "----jumpToLogin");
        // Must precede loadContent, whose adjustTitleWidth reads the list; a second initView call
        // would add each entry again, which the contains check tolerates.
        addWhiteList();
        if (!TextUtils.isEmpty(url)) {

            if (url.contains("?")) {
                if (url.endsWith("&") || url.endsWith("?")) {
                    url = url + extraParams;
                } else
                    url = url + "&" + extraParams;
            } else {
                if (url.endsWith("?")) {
                    url = url + extraParams;
                } else
                    url = url + "?" + extraParams;
            }

        }

        ((RelativeLayout.LayoutParams) getTitleBar().getRight2Ctv().getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, R.id.ctv_titlebar_left);
        getTitleBar().getLeftCtv().setPadding(ScreenUtil.dp2px(context, 15f), 0, ScreenUtil.dp2px(context, 10f), 0);
        getTitleBar().setRight2Drawable(getResources().getDrawable(R.drawable.btn_h5_close_normal));
        getTitleBar().getRight2Ctv().setPadding(0, 0, 0, 0);
        // The second right button is the close button, hidden until updateRightButton finds web
        // history to go back to.
        getTitleBar().getRight2Ctv().setVisibility(View.GONE);
        setPageName(tag);
        // Must come before loadContent, which uses webView.
        initWebView();
        loadContent();
    }

    /**
     * An explicit title wins over page titles, because onReceivedTitle only applies when this
     * field is empty. The bridge and cookies are set up before loadUrl so the first request
     * already carries the login cookie. adjustTitleWidth is also called with an empty url and
     * simply does nothing then.
     */
    public void loadContent() {
        if (title != null) {
            setTitle(title);
        }

        if (!TextUtils.isEmpty(url)) {
            setupJsBridge(url);
            webView.loadUrl(url);
        }
        adjustTitleWidth(url);
    }

    private void addWhiteList() {
        whiteList.add("http://stark.live.example/userAgreement.html");
        whiteList.add("http://faq.live.example/faq.html");
        whiteList.add("http://h5.live.example/topic/signinh5");
        whiteList.add("http://m.live.example/i/topic/signinweekh5");
        whiteList.add("http://m.live.example/i/topic/signinmonthh5");
        whiteList.add("http://m.live.example/i/topic/signinh5");
        whiteList.add("http://q.url.cn/s/UsfOQvm?_type=wpa");
        whiteList.add("http://m.live.example/i/topic/grade");
        whiteList.add("http://m.live.example/i/topic/a2016gamecenter");
    }

    /**
     * Fetches the URL on a new thread, independent of the WebView; the WebView still loads the
     * page itself because this branch leaves shouldOverrideUrlLoading returning false. Non-200
     * responses are ignored, exceptions are only printed, and the connection manager is shut down
     * in every case.
     */
    private void downloadPage(final String url) {
        if (TextUtils.isEmpty(url))
            return;
        final HttpGet request = new HttpGet(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                DefaultHttpClient client = new DefaultHttpClient();
                try {
                    HttpResponse res = client.execute(request);
                    if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        String headerTag = null;
                        for (Header h : res.getAllHeaders()) {
                            // If several X-ETag headers arrive, the last one wins.
                            if (h.getName() != null && "X-ETag".equals(h.getName())) {
                                headerTag = h.getValue();
                            }
                        }
                        HttpEntity entity = res.getEntity();
                        String result = null;
                        if (entity != null) {
                            // The body is passed through StringCodec.encode before it is compared
                            // with the eTag.
                            result = StringCodec.encode(StreamUtils.readString(entity.getContent()));
                        }
                        // The lock covers both the write and updateCache, so the comparison sees
                        // the eTag written by this same download.
                        synchronized (eTagLock) {
                            if (headerTag != null) {
                                eTag = headerTag;
                            }
                            if (entity != null) {
                                updateCache(result, url);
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
     * Refreshes the cache entry for url only when eTag and result are both non-empty and differ;
     * it is only called while eTagLock is held.
     */
    private void updateCache(String result, String url) {
        if (!TextUtils.isEmpty(eTag) && !TextUtils.isEmpty(result)) {
            if (!eTag.equals(result)) {
                EtagCache.refresh(cachePath, url);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {       // 设置背景透明指定
        super.onCreate(savedInstanceState);
        // Applies to the host activity's whole window, not just this fragment.
        getActivity().getWindow().setFormat(PixelFormat.TRANSPARENT);
    }

    // 如果当前url是白名单网址，需要增加close按钮后对应的descTv宽度
    private void adjustTitleWidth(String url) {
        if (!TextUtils.isEmpty(url)) {
            for (String s : whiteList) {
                if (url.contains(s)) {
                    inWhiteList = true;
                    break;
                }
            }
            if (inWhiteList) {
                getTitleBar().showCloseButton();
                getTitleBar().getTitleCtv().setMaxWidth(ScreenUtil.getInstance().toPx(180.0F));
            }
        }
    }

    /**
     * The bridge is built and registered under "Android" only once, bound to the url of the first
     * call; later calls only re-sync cookies for the new url. Replies from the bridge are sent
     * back to the page by calling appgtcallback with the JSON object's text as its argument.
     */
    private void setupJsBridge(String url) {
        if (jsBridge == null) {
            jsBridge = new JsBridge(getActivity());
            jsBridge.setView(WebView.class, webView, url);
            webView.addJavascriptInterface(jsBridge, "Android");

            jsBridge.setListener(new JsBridge.JsBridgeListener() {
                @Override
                public void onCallback(JSONObject jsonObject) {
                    if (webView != null) {
                        Logger.debug("========" + jsonObject);
                        webView.loadUrl("javascript:appgtcallback(" + jsonObject + ")");
                    }
                }
            });
        }
        syncCookies(url);
    }

    @Override
    public void onBackPressed() {
        // The system back press follows the same path as the title bar and the key listener.
        goBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainThreadEvent e) {
        // Any non-null MainThreadEvent acts as a back press.
        if (!ObjectUtils.isNull(e)) {
            goBack();
        }
    }

    /**
     * On KitKat and later, the page's getShareInfo() is evaluated asynchronously and the dialog is
     * shown from the callback; on earlier versions the page title and URL are used at once.
     * Nothing happens when webView is null.
     */
    @Override
    public void share() {
        if (shareHelper == null) {
            shareHelper = new ShareHelper(context);
        }
        shareParamsBuilder = new PShareParams.Builder();
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("getShareInfo()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        SharedInfoFromH5 sharedInfoFromH5 = null;
                        Gson gson = new Gson();
                        try {
                            // evaluateJavascript returns the script's result as a JSON literal, so
                            // a string result arrives quoted and escaped. Example:
                            // "\"{\\\"title\\\":\\\"T\\\"}\"" loses its backslashes and outer
                            // quotes and becomes {"title":"T"}.
                            String str = value.replaceAll("\\\\", "");
                            if (str.startsWith("\"")) {
                                str = str.substring(1, str.length());
                            }
                            if (str.endsWith("\"")) {
                                str = str.substring(0, str.length() - 1);
                            }
                            // A null value, or text Gson cannot parse, ends in the catch, leaving
                            // sharedInfoFromH5 null so the fallback branch below is used.
                            sharedInfoFromH5 = gson.fromJson(str, SharedInfoFromH5.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (sharedInfoFromH5 != null) {
                            // An empty title or description falls back to the page title; both
                            // text fields use the page title as their fallback.
                            shareParamsBuilder.setTitle(TextUtils.isEmpty(sharedInfoFromH5.getTitle()) ? webView.getTitle() : sharedInfoFromH5.getTitle());
                            shareParamsBuilder.setText(TextUtils.isEmpty(sharedInfoFromH5.getDescription()) ? webView.getTitle() : sharedInfoFromH5.getDescription());
                            // URL priority: the page's shareUrl, then the url field with its
                            // appended parameters, then the WebView's current URL.
                            if (!TextUtils.isEmpty(sharedInfoFromH5.getShareUrl())) {
                                shareParamsBuilder.setUrl(sharedInfoFromH5.getShareUrl());
                            } else if (!TextUtils.isEmpty(url)) {
                                shareParamsBuilder.setUrl(url);
                            } else {
                                shareParamsBuilder.setUrl(webView.getUrl());
                            }
                            // A remote image URL from the page is used if given, otherwise the
                            // local share icon file.
                            if (!TextUtils.isEmpty(sharedInfoFromH5.getImageUrl())) {
                                shareParamsBuilder.setImageUrl(sharedInfoFromH5.getImageUrl());
                            } else {
                                shareParamsBuilder.setImagePath(FileUtils.
                                        getFilePath(context, StoragePaths.shareIcon));
                            }
                        } else {
                            shareParamsBuilder.setTitle(webView.getTitle());
                            shareParamsBuilder.setText(webView.getTitle());
                            if (!TextUtils.isEmpty(url)) {
                                shareParamsBuilder.setUrl(url);
                            } else {
                                shareParamsBuilder.setUrl(webView.getUrl());
                            }
                            shareParamsBuilder.setImagePath(FileUtils.getFilePath(context, StoragePaths.shareIcon));
                        }
                        // The same share type, source and dialog tag are used in the pre-KitKat
                        // branch, so both paths open an identical dialog.
                        shareParamsBuilder.setShareType(4);
                        shareHelper.setShareFrom(3);
                        shareHelper.show(getChildFragmentManager(), shareParamsBuilder, "webview", -1);
                    }
                });
            } else {
                shareParamsBuilder.setTitle(webView.getTitle());
                shareParamsBuilder.setText(webView.getTitle());
                if (!TextUtils.isEmpty(url)) {
                    shareParamsBuilder.setUrl(url);
                } else {
                    shareParamsBuilder.setUrl(webView.getUrl());
                }
                shareParamsBuilder.setImagePath(FileUtils.getFilePath(context, StoragePaths.shareIcon));
                shareParamsBuilder.setShareType(4);
                shareHelper.setShareFrom(3);
                shareHelper.show(getChildFragmentManager(), shareParamsBuilder, "webview", -1);
            }
        }
    }

    @Override
    public void onMoreViewClick(View anchor) {
        super.onMoreViewClick(anchor);
        // The more button doubles as a close action, run after the base class handling.
        closeFragment();
    }

    private void closeFragment() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * 加载前一页
     */
    public void goBack() {
        // Steps back through web history while any exists, and only closes through the listener at
        // the root. The close button is updated here and again in onPageFinished once the previous
        // page has loaded.
        if (webView.canGoBack()) {
            webView.goBack();
            updateRightButton();
        } else {
            closeFragment();
        }
    }


    /**
     * 控制右边close按钮的显示，隐藏
     */
    private void updateRightButton() {
        // The close button is visible exactly when the WebView has history to go back to.
        if (webView.canGoBack()) {
            getTitleBar().getRight2Ctv().setVisibility(View.VISIBLE);
        } else {
            getTitleBar().getRight2Ctv().setVisibility(View.GONE);
        }
    }

    /**
     * 处理返回键的入口
     */
    @Override
    public boolean handleBackPress() {
        // Always reports the back press as consumed, so the host never handles it; leaving the
        // root page happens only through closeListener.
        goBack();
        return true;
    }

    /**
     * web view
     */
    protected void initWebView() {
        // getView() must already exist, which holds because initView calls this.
        webView = (WebView) getView().findViewById(R.id.webview);

        webView.requestFocusFromTouch();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is only used when no explicit title was supplied.
                if (TextUtils.isEmpty(TbsWebViewFragment.this.title))
                    setTitle(title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String callUrl) {
                Logger.info("------" + callUrl);
                boolean handled = false;
                if (!TextUtils.isEmpty(callUrl)) {
                    // Finishes the host activity and, for a login redirect, opens
                    // ResetStep1Activity.
                    if (callUrl.equals("plu://finishSuningWebView") || callUrl.contains("https://aq.shop.example/asc/wap/index/show_1.do")) {
                        getActivity().finish();
                        if (loginRedirect) {
                            ActivityNavigator.start(ResetStep1Activity.class);
                        }
                        handled = true;
                    } else if (callUrl.startsWith("plulongzhulive://entirelive/openwith") ||
                            callUrl.startsWith("plulongzhulive://room/openwith")) {
                        // The use case reports back through onJumpSuccess or onError on this
                        // fragment.
                        Uri uri = Uri.parse(callUrl);
                        App.getAppComponent().uriJumpUseCase().execute(uri, TbsWebViewFragment.this);
                        handled = true;
                    } else if (callUrl.startsWith("planshow://") ||
                            callUrl.startsWith("ftlist://") ||
                            callUrl.startsWith("bklist://")) {
                        try {
                            // The host activity is finished after the intent starts. If no app can
                            // handle the intent, the exception is printed but the link still
                            // counts as handled, so the WebView never tries to load the custom
                            // scheme.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(callUrl));
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handled = true;
                    } else {
                        // Internal paths are downloaded in the background and also loaded
                        // normally, since handled stays false.
                        if (isInternalUrl(callUrl)) {
                            downloadPage(callUrl);
                        } else {
                            String path = getPathAfterDomain(callUrl);
                            if (!TextUtils.isEmpty(path)) {
                                if (liveRunning) {
                                    DialogUtil.showShortToast(getContext(), "直播过程中不能离开哦~");
                                    handled = true;
                                } else {
                                    App.getAppComponent().domainToRoomUseCase().execute(new DomainToRoomUseCase.JumpRequest(path), TbsWebViewFragment.this);
                                    handled = true;
                                }
                            }
                        }
                    }
                }
                return handled;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                updateRightButton();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                // Cancelling after the base call means a page with a certificate error is never
                // shown.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // 证书错误时不继续访问页面
                sslErrorHandler.cancel();
            }
        });

        // Downloads go to whichever app handles the URL, and the finally block closes the fragment
        // even when starting that app fails.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Logger.warn("---onDownloadStart");
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeFragment();
                }
            }
        });
        // Drops any JavaScript interfaces under these three names; the only interface this class
        // adds is "Android", in setupJsBridge.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The prefix is joined with no separator, e.g. "TGA/2.0Mozilla/5.0 ...".
        settings.setUserAgentString("TGA/2.0" + settings.getUserAgentString());

        // Zoom controls are off in full screen and on otherwise.
        if (fullScreen) {
            settings.setBuiltInZoomControls(false);
        } else {
            settings.setBuiltInZoomControls(true);
        }

        settings.setSupportZoom(true);
        // Together with overview mode, the page is laid out at its viewport width and then scaled
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 开启DOM storage API功能
        settings.setDomStorageEnabled(true);
        // 支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 不保存密码
        settings.setSavePassword(false);
        // Consumes a back key down only when history exists; otherwise it returns false so the
        // event reaches the host's own back handling.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
                    if (webView.canGoBack()) {
                        goBack();
                        handled = true;
                    }
                return handled;
            }
        });
    }

    /**
     * Example: path "/index/x" splits into ["", "index", "x"] and "/i/topic/grade" into ["", "i",
     * "topic", "grade"], so both count as internal. "/" splits into an empty array and is not
     * internal, and a null path throws inside the try, giving false.
     */
    private boolean isInternalUrl(String url) {
        boolean isInternal = false;
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                String[] pathPart = path.split("/");
                if (pathPart.length >= 2) {
                    if (pathPart[1].equals("index")) {
                        isInternal = true;
                    } else if (pathPart[1].equals("i")) {
                        isInternal = true;
                    }
                }
            } catch (Exception e) {
                isInternal = false;
            }
        }
        return isInternal;
    }

    /**
     * Extracts the URL's host and checks it against a comma-separated domain list; an unparsable
     * URL or one without a host never matches.
     */
    private boolean matchesHost(String allowDomain, String url) {
        boolean match = false;
        String host = getHost(url);
        if (!TextUtils.isEmpty(host)) {
            match = containsAnyDomain(allowDomain, host);
        }
        return match;
    }

    private String getPathAfterDomain(String url) {
        String path = "";
        if (TextUtils.isEmpty(url)) {

        } else if (TextUtils.isEmpty(AppConfig.jumpDomains)) {

        } else {
            try {
                Uri uri = Uri.parse(url);
                String hostPath = uri.getHost() + uri.getPath();
                Logger.info(hostPath);
                String[] domains = AppConfig.jumpDomains.split(",");
                for (String s : domains) {
                    if (!TextUtils.isEmpty(s)) {
                        if (!s.endsWith("/")) {
                            // Adding the slash keeps "m.live.example" from matching a host such as
                            // "m.live.example2".
                            s += "/";
                        }
                        if (hostPath.startsWith(s)) {
                            path = hostPath.replace(s, "");
                            Logger.info(path);
                            if (!path.contains("/")) {
                                return path;
                            }
                        }
                    }
                }
                // Resets path so a remainder that contained "/" is not returned.
                path = "";
            } catch (Exception e) {
                path = "";
            }
        }
        return path;
    }

    /**
     * Returns null when parsing fails or the URL has no host.
     */
    private String getHost(String url) {
        String host = null;
        try {
            Uri uri = Uri.parse(url);
            host = uri.getHost();
        } catch (Exception e) {

        }
        return host;
    }

    /**
     * A leading dot is stripped, so ".live.example" matches "live.example" and "m.live.example"
     * but not "xlive.example"; a lone "." entry is skipped.
     */
    private boolean containsAnyDomain(String allowDomain, String host) {
        boolean match = false;
        if (!TextUtils.isEmpty(allowDomain) && !TextUtils.isEmpty(host)) {
            String[] domains = allowDomain.split(",");
            for (String s : domains) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.startsWith(".")) {
                        if (s.length() > 1) {
                            s = s.substring(1, s.length());
                        } else {
                            continue;
                        }
                    }
                    if (host.equals(s) || host.endsWith("." + s)) {
                        match = true;
                        break;
                    }
                }
            }
        }
        return match;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Destruction goes through UiTools rather than calling the WebView directly.
            UiTools.safelyDestroyWebView(webView, WebView.class);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Only full-screen pages announce that they have stopped.
        if (fullScreen) {
            EventBus.getDefault().post(new WebViewStopEvent());
        }
    }

    @Override
    public void onResume() {
        // Refreshing before super.onResume reloads the bridge's return URL as soon as the fragment
        // comes back.
        if (jsBridge != null && !TextUtils.isEmpty(jsBridge.getReturnUrl())) {
            refreshPage();
        }
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomEvent roomEvent) {
        if (webView != null) {
            // Only RoomEvent types 0 and 1 trigger a refresh; other types are ignored.
            if (roomEvent.getType() == 0 ||
                    roomEvent.getType() == 1) {
                refreshPage();
            }
        }
    }

    /**
     * A pending bridge return URL takes precedence and is cleared, so it is used once and the next
     * onResume does not reload again. The current URL is reloaded in place; any other URL is
     * loaded. Nothing happens if no page has been loaded yet.
     */
    public synchronized void refreshPage() {
        if (webView != null) {
            String url = webView.getUrl();
            if (jsBridge != null && !TextUtils.isEmpty(jsBridge.getReturnUrl())) {
                url = jsBridge.getReturnUrl();
                jsBridge.setReturnUrl(null);
            }
            if (url == null) {
                return;
            }
            syncCookies(url);

            if (url.equals(webView.getUrl())) {
                webView.reload();
            } else {
                webView.loadUrl(url);
            }
        }
    }

    private boolean setCookies(CookieManager cookieManager, String domains, String currentUrl) {
        boolean match = false;
        if (!UserSession.isLogin()) {
            cookieManager.removeAllCookie();
            flushCookies(cookieManager);
        } else {
            String p1u_id = UserSession.getUserAccount().getPluID();
            String host = getHost(currentUrl);
            if (!TextUtils.isEmpty(domains) && !TextUtils.isEmpty(host)) {
                match = matchesHost(domains, currentUrl);
                if (match) {
                    cookieManager.setCookie(currentUrl, String.format("p1u_id=%s; domain=%s; path=/", p1u_id, host));
                }
            }
            cookieManager.setCookie("stream.example", String.format("p1u_id=%s; domain=%s; path=/", p1u_id, "stream.example"));
            cookieManager.setCookie("live.example", String.format("p1u_id=%s; domain=%s; path=/", p1u_id, "live.example"));
            flushCookies(cookieManager);
        }
        return match;
    }

    /**
     * Before Lollipop this depends on CookieSyncManager already existing, which syncCookies
     * ensures.
     */
    private void flushCookies(CookieManager cookieManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    private void syncCookies(String currentUrl) {
        // Must come before flushCookies, because the pre-Lollipop path calls
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(getActivity().getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        flushCookies(cookieManager);
        cookieManager.setAcceptCookie(true);
        setCookies(cookieManager, AppConfig.cookieDomains, currentUrl);
        if (Build.VERSION.SDK_INT >= 21) {
            // Third-party cookies are enabled only from API 21, where this method exists.
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
    }

    @Override
    public void onJumpSuccess(UriJumpUseCase.JumpInfo jumpInfo) {
        // Only records statistics; the navigation itself is done by the use case.
        StatDispatcher.dispatch(new StatEventBuilder()
                .setContext(context)
                .setRoomId(jumpInfo.getRoomId())
                .setType(jumpInfo.getType())
                .setFromHistory(false)
                .setSource(jumpInfo.getSource())
                .build());
    }

    @Override
    public void onJumpSuccess(UriJumpUseCase.JumpInfo jumpInfo, int statusType) {
        // statusType is recorded as the game id in text form, e.g. 2 becomes "2".
        StatDispatcher.dispatch(new StatEventBuilder()
                .setContext(context)
                .setRoomId(jumpInfo.getRoomId())
                .setType(jumpInfo.getType())
                .setFromHistory(false)
                .setGameId(String.valueOf(statusType))
                .setSource(jumpInfo.getSource())
                .build());
    }

    @Override
    public void onRoomResult(DomainToRoom domainToRoom) {
        // Records the room and game of the resolved domain path; no source or type is set.
        StatDispatcher.dispatch(new StatEventBuilder()
                .setContext(context)
                .setRoomId(domainToRoom.getRoomId())
                .setFromHistory(false)
                .setGameId(domainToRoom.getGameId())
                .build());
    }

    @Override
    public void onError(Throwable throwable) {
        // Failures from both use cases end in the same network error toast.
        DialogUtil.showToast(context, "网络连接错误");
    }

    /**
     * Without a listener, closing at the root of history, from the more button or after a download
     * does nothing.
     */
    public void setCloseListener(WebViewCallbacks.CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
