/*
 * Gives AgentWeb a WebView inflated from layout_web and returns that same view as both the layout
 * container and the web view.
 */
package com.selterel.module_web;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.IWebLayout;

public class WebLayout implements IWebLayout {

    private WebView webView = null;

    public WebLayout(Activity activity){

        // The view is inflated without a parent, and the cast throws ClassCastException if the
        // root of layout_web is not a WebView.
        webView = (WebView) LayoutInflater.from(activity).inflate(R.layout.layout_web,null);

    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return webView;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return webView;
    }
}
