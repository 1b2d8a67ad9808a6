package com.mivaro.livenessauthentication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivaro.livenessauthentication.R;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

/**
 * 协议页
 */
public class AuthProtocalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_activity_protocal);
        TextView titleText = (TextView) findViewById(R.id.auth_sdk_title);
        titleText.setText("示例钱包认证服务协议");
        WebView webView = (WebView) findViewById(R.id.auth_sdk_protocal_webview);
        loadProtocolWebView(webView);
        findViewById(R.id.auth_sdk_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   finish();   }
        });
    }


    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void loadProtocolWebView(WebView webview) {
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webview.setHorizontalFadingEdgeEnabled(true);
        webview.setHorizontalScrollBarEnabled(true);
        webview.loadDataWithBaseURL("", readAssetText("LivenessAuthProtocal.html"), "text/html", "utf-8", "");
    }

    /**
     * 读取assets下的protocal文件
     */
    public String readAssetText(String name) {
        String res="";
        InputStream in = null;
        try  {
            in = getResources().getAssets().open(name);
            int length = in.available();
            byte[]  buffer = new byte[length];
            in.read(buffer);
            res = EncodingUtils.getString(buffer, "utf-8");
        } catch (Exception e)  {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }
}
