package com.selterel.tga.clean.base.webview;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Domains of web addresses.
 */
public class UrlUtils {

    /**
     * The host of url, or "" when it has none.
     */
    public static String getDomain(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /**
     * Whether url lies in domain: its host is the domain or one of its sub-domains. domain may
     * be a bare host or a whole address.
     */
    public static boolean matchDomain(String domain, String url) {
        String host = getDomain(url);
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(host)) return false;
        String base = domain.contains("://") ? getDomain(domain) : domain;
        if (base.startsWith(".")) base = base.substring(1);
        return host.equals(base) || host.endsWith("." + base);
    }
}
