package com.selviren.liveroom.base.http.params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as built by BaseParamHandler.Builder: base url, method path, parameters and the
 * request type ("get", "post" or "download").
 */
public class RequestParams {
    private String baseUrl = "";
    private String method = "";
    private String requestType = "get";
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method == null ? "" : method;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * The base url and the method joined with exactly one '/'.
     */
    public String getUrl() {
        if (baseUrl.endsWith("/") && method.startsWith("/")) {
            return baseUrl + method.substring(1);
        }
        if (!baseUrl.isEmpty() && !baseUrl.endsWith("/") && !method.isEmpty() && !method.startsWith("/")) {
            return baseUrl + "/" + method;
        }
        return baseUrl + method;
    }

    /**
     * Parameters as an url-encoded query ("a=1&b=x%20y"); null values are sent as "".
     */
    public String getQuery() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    /**
     * The full url of a GET request: the query is appended after '?' (or '&' when the url has one).
     */
    public String getGetUrl() {
        String url = getUrl();
        String query = getQuery();
        if (query.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
