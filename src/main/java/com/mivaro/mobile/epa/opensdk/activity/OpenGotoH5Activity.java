/*
 * Shows an H5 page in a WebView, picked by the url and service extras. For userRegister it loads
 * the url with a source parameter, an encoded return address and a fragment, and for gotoProtocol
 * it loads the url as given. onCreate reads the extras and sets the title, then initWebView sets
 * up the settings and both clients before it loads the page. The back key walks the WebView's
 * history before the screen is left. Two static helpers take an activity: one logs a page title,
 * the other sets its pageLoaded flag.
 */
package com.mivaro.mobile.epa.opensdk.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.util.KitsLog;
import com.mivaro.mobile.epa.kits.util.ResourceUtils;
import com.mivaro.mobile.epa.kits.util.StringUtils;
import com.mivaro.mobile.epa.opensdk.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OpenGotoH5Activity extends Activity{
    WebView webView;
    private String url;
    String service;
    boolean pageLoaded = false;

    // Logs the page title; a long title that passes the check is cut to 8 characters plus "..."
    static void setHeadTitle(OpenGotoH5Activity activity, String title) {
        // Null or empty titles are logged unchanged, as are titles of 8 characters or fewer.
        KitsLog.log("OpenGotoH5Activity",
                "setHeadTitle:" + (!TextUtils.isEmpty(title) && title.length() > 8 && StringUtils.check(title)
                ? title.substring(0, 8).concat("...") : title));
    }

    /**
     * Sets pageLoaded on the given activity and returns true.
     */
    static boolean setPageLoaded(OpenGotoH5Activity activity, boolean loaded) {
        activity.pageLoaded = true;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            // Without extras, url and service stay null, and initWebView then loads an empty
            // string.
            url = bundle.getString("url");
            service = bundle.getString("service");
        }
        webView = (WebView) findViewById(R.id.l);
        ((LinearLayout) findViewById(R.id.y)).setOnClickListener(new BackClickListener(this));
        TextView title = (TextView) findViewById(R.id.x);
        // Any other service value keeps the layout's default title text.
        if(TextUtils.equals("userRegister",service)) {
            title.setText(ResourceUtils.getString(this, R.string.n));
        } else if(TextUtils.equals("gotoProtocol",service)) {
            title.setText(ResourceUtils.getString(this, R.string.l));
        }
        initWebView(webView);
    }

    private void initWebView(final WebView webView) {
        KitsLog.log("OpenRegisterAccountActivity", "initWebView");
        // Stays empty for any service other than the two handled here, so an empty URL is what
        // gets loaded.
        String reqUrl = "";
        try {
            if (TextUtils.equals("userRegister", service)) {
                // The return address is percent-encoded so that its colon and slashes stay inside
                // the single backUrl value, giving url?source=210&backUrl=<encoded>#quick.
                reqUrl = url + "?source=210&backUrl=" + URLEncoder.encode("https://www.shop.example/opasdk/authstatus/success.htm","utf-8") + "#quick";
            } else if (TextUtils.equals("gotoProtocol", service)) {
                reqUrl = url;
            }
        } catch (UnsupportedEncodingException e) {
            // On failure reqUrl stays empty.
            KitsLog.error(e);
        }
        KitsLog.log("OpenGotoH5Activity", "register req url: " + reqUrl);
        WebSettings webS = webView.getSettings();
        webS.setJavaScriptEnabled(true);
        webS.setUseWideViewPort(true);
        webS.setSupportZoom(true);
        // Each group of settings is guarded by the API level that added those setters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            webS.setDomStorageEnabled(true);
            webS.setLoadWithOverviewMode(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            webS.setBuiltInZoomControls(true);
            String ua = webS.getUserAgentString();
            // Appends a fixed SDK token to the default user agent.
            webS.setUserAgentString(ua.concat("; SNOPASDK/1.0"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Pages loaded from file URLs may not read other files or cross-origin content.
            webS.setAllowFileAccessFromFileURLs(false);
            webS.setAllowUniversalAccessFromFileURLs(false);
        }
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        // Both clients are built with this activity.
        webView.setWebViewClient(new H5WebViewClient(this));
        webView.setWebChromeClient(new H5ChromeClient(this));
        webView.loadUrl(reqUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键，返回上一个页面元素
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK
            && webView.canGoBack() && webView.isShown()) {
            webView.goBack();
            return true;
        }
        // Otherwise the default key handling runs, which for back gives the normal back behavior.
        return super.onKeyDown(keyCode, event);
    }
}
