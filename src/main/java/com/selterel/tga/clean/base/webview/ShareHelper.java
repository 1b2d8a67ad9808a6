package com.selterel.tga.clean.base.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.selterel.basedomain.config.ApiConstants;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.update.AdResourceDownloader;
import com.selterel.utils.android.LogUtil2;

import org.json.JSONObject;

/**
 * The web page's helper: shares the page (through the system share sheet, as no share SDK is in
 * this build), hands app links on to the dispatcher and downloads files the page offers.
 */
public class ShareHelper {

    /**
     * Callbacks of the web pages' share and close actions.
     */
    public interface ShareCallback {
        void onClosePage();
    }

    private Activity activity;
    private final boolean enableShare;
    private final boolean enableLogin;
    private final String source;
    private ShareHelper.ShareCallback shareCallback;

    public ShareHelper(Activity activity, boolean enableShare, boolean enableLogin, String source) {
        this.activity = activity;
        this.enableShare = enableShare;
        this.enableLogin = enableLogin;
        this.source = source;
    }

    public void setShareCallback(ShareHelper.ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public boolean canShare(String url) {
        return enableShare && !TextUtils.isEmpty(url);
    }

    /**
     * data is the page's share information ({"title","desc","url"}); without it the page's own
     * title and address are shared.
     */
    public void share(String data, String title, String url, FragmentManager fragmentManager) {
        if (activity == null) return;
        String shareTitle = title;
        String shareText = url;
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject info = new JSONObject(data);
                shareTitle = info.optString("title", title);
                String link = info.optString("url", url);
                String desc = info.optString("desc", "");
                shareText = TextUtils.isEmpty(desc) ? link : desc + " " + link;
            }
        } catch (Exception e) {
            LogUtil2.error(e);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareTitle)
                .putExtra(Intent.EXTRA_TEXT, shareText);
        activity.startActivity(Intent.createChooser(send, shareTitle));
    }

    /**
     * Web addresses on the page's own domain or the app's web domain stay in the page, others open in the
     * browser; other links (app routes, stores, phone) are handed on.
     */
    public boolean shouldOverrideUrlLoading(String pageUrl, String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return openOffDomain(activity, pageUrl, url);
        }
        return AnalyticsDispatcher.dispatchUrl(activity, url);
    }

    /**
     * Opens a web address off the page's own domain and the app's web domain in the browser, out of reach of
     * the page's bridge; false keeps the address in the page.
     */
    public static boolean openOffDomain(Context context, String pageUrl, String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http://") && !url.startsWith("https://")
                || UrlUtils.matchDomain(pageUrl, url) || UrlUtils.matchDomain(ApiConstants.AppConfig.WEB_DOMAIN, url)) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            LogUtil2.error(e);
        }
        return true;
    }

    public void onPageFinished(String url) {
        LogUtil2.debug("page finished " + url + " from " + source + " login " + enableLogin);
    }

    public void onDownloadStart(String url) {
        if (TextUtils.isEmpty(url)) return;
        AdResourceDownloader.download(url);
    }

    public void release() {
        activity = null;
        shareCallback = null;
    }
}
